/*
 * Binds course rows that carry a variable list of colored tags. convert rebuilds the ll_label
 * container from scratch with one RoundTextView per tag, then sets the title, teacher name,
 * teacher position and cover. The text and background colors of each tag come from color strings
 * in its tag model.
 */
package com.cynotor.app.play.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.play.model.CourseLabelTagModel;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.RoundTextView;

import java.util.List;

public class CourseLabelAdapter extends BaseQuickAdapter<CourseLabelModel, BaseViewHolder> {

    public CourseLabelAdapter(@Nullable List<CourseLabelModel> data) {
        super(R.layout.item_course_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLabelModel item) {


        LinearLayout labelLayout = helper.getView(R.id.ll_label);
        // Clearing first is needed because a recycled holder still holds the tag views of the row
        // it last showed; without it, tags would pile up on each bind.
        labelLayout.removeAllViews();
        // getTags is looped over without a null check; an empty list leaves the container empty.
        for (CourseLabelTagModel tagModel : item.getTags()){
            // Each tag is 20dp tall, converted to pixels by UIUtils.dip2px, and gets a 10dp end
            // margin before the next tag.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(20));
            RoundTextView textView = new RoundTextView(mContext);
            textView.setText(tagModel.getTag_name());
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // so each tag color string must be in a form it accepts.
            textView.setTextColor(Color.parseColor(tagModel.getTag_text_color()));
            textView.setBackgroundColor(Color.parseColor(tagModel.getTag_color()));
            textView.setPadding(UIUtils.dip2px(5),UIUtils.dip2px(4),UIUtils.dip2px(5),UIUtils.dip2px(4));
            textView.setTextSize(UIUtils.dip2px(10));
            textView.setCorner(10);
            textView.setIsWithBorder(false);
            textView.setIsCirCle(false);
            params.setMarginEnd(UIUtils.dip2px(10));
            labelLayout.addView(textView, params);
        }

        helper.setText(R.id.tv_title, item.getCourse_lists_title())
                .setText(R.id.tv_name, item.getTeacher_name())
                .setText(R.id.tv_label, item.getTeacher_position());

        GlideLoader.loadUrlImage(mContext,item.getCover(),(ImageView) helper.getView(R.id.iv_cover));
    }
}

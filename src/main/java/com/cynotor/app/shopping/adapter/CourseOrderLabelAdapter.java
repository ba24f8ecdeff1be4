/*
 * Binds course label items to the item_course_label row. It rebuilds the row's tag strip from the
 * item's tags, then sets the course title, teacher name and teacher position and loads the cover
 * URL. The layout ids match those used by CoursePackageAdapter.
 */
package com.cynotor.app.shopping.adapter;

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

public class CourseOrderLabelAdapter extends BaseQuickAdapter<CourseLabelModel, BaseViewHolder> {
    public CourseOrderLabelAdapter(@Nullable List<CourseLabelModel> data) {
        super(R.layout.item_course_label,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLabelModel item) {
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_label);
        // The row may be recycled, so old tag views are cleared before the current item's tags are
        // added.
        linearLayout.removeAllViews();
        // One RoundTextView per tag, 20dp high with a 10dp end margin. Text and background colors
        // come from the tag's color strings, which must be in a format Color.parseColor accepts,
        // or it throws IllegalArgumentException.
        for (CourseLabelTagModel str : item.getTags()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dip2px(20));
            RoundTextView textView = new RoundTextView(mContext);
            textView.setText(str.getTag_name());
            textView.setTextColor(Color.parseColor(str.getTag_text_color()));
            textView.setBackgroundColor(Color.parseColor(str.getTag_color()));
            textView.setPadding(UIUtils.dip2px(5),UIUtils.dip2px(4),UIUtils.dip2px(5),UIUtils.dip2px(4));
            textView.setTextSize(UIUtils.dip2px(10));
            textView.setCorner(10);
            textView.setIsWithBorder(false);
            textView.setIsCirCle(false);
            params.setMarginEnd(UIUtils.dip2px(10));
            linearLayout.addView(textView,params);
        }
        helper.setText(R.id.tv_title,item.getCourse_lists_title())
                .setText(R.id.tv_name,item.getTeacher_name())
                .setText(R.id.tv_label,item.getTeacher_position());

        // The cover loads through loadUrlImage, without the custom placeholder the class-list
        // adapter passes.
        GlideLoader.loadUrlImage(mContext,item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

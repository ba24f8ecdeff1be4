/*
 * Renders course package items with the item_course_label layout, binding them the same way
 * CourseOrderLabelAdapter does. The tag strip is emptied and refilled with one rounded label per
 * tag, then the title, teacher name, teacher position and cover image are set.
 */
package com.cynotor.app.shopping.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseLabelTagModel;
import com.cynotor.app.shopping.model.CoursePackageModel;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.RoundTextView;

import java.util.List;

public class CoursePackageAdapter extends BaseQuickAdapter<CoursePackageModel, BaseViewHolder> {

    public CoursePackageAdapter(List<CoursePackageModel> data) {
        super(R.layout.item_course_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageModel item) {
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_label);
        // Clearing first keeps a recycled row from showing tags left from the item it held before.
        linearLayout.removeAllViews();
        // Each tag gets a 20dp-high borderless rounded label with 5dp/4dp padding and a 10dp end
        // margin. Color.parseColor throws IllegalArgumentException on a color string it cannot
        // parse.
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

        // The cover is loaded from the item's URL into iv_cover with no placeholder argument.
        GlideLoader.loadUrlImage(mContext,item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

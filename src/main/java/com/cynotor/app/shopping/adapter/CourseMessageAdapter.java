/*
 * Renders course messages as two row types, request and accept, each with its own layout chosen by
 * the item's type. Every row gets a title, a date, and delete and send click targets. When a
 * course is attached, the row also shows its cover, title, teacher name and position, and a strip
 * of colored tag labels. Accept rows also get an allocation label whose text and clickability
 * depend on the purchase and allotment flags. Clicks on the registered child views go to whatever
 * child-click listener the owner sets on the adapter.
 */
package com.cynotor.app.shopping.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseLabelTagModel;
import com.cynotor.app.shopping.model.CourseMessageInfoModel;
import com.cynotor.app.shopping.model.CourseMessageModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.RoundTextView;

import java.util.List;

public class CourseMessageAdapter extends BaseMultiItemQuickAdapter<CourseMessageModel, BaseViewHolder> {

    public CourseMessageAdapter(List<CourseMessageModel> data) {
        super(data);
        // Each item's getItemType() must return one of these two constants, because
        // BaseMultiItemQuickAdapter picks the layout by that value.
        addItemType(Constant.TYPE_REQUEST, R.layout.item_course_request);
        addItemType(Constant.TYPE_ACCEPT, R.layout.item_course_accept);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMessageModel item) {
        // Only accept rows have the allocation label; request rows go straight to the shared
        // fields below.
        switch (helper.getItemViewType()) {
            case Constant.TYPE_ACCEPT:
                // If is_buy_course is "0", the label shows a buy prompt and is clickable.
                // Otherwise, if is_allot_user is "0", it shows a clickable allocate prompt. Any
                // other value shows the allocated text in hint color with no click listener.
                if ("0".equals(item.getIs_buy_course())){
                    helper.setText(R.id.tv_allocation, "购买课程")
                            .setTextColor(R.id.tv_allocation, mContext.getResources().getColor(R.color.color_f98))
                            .addOnClickListener(R.id.tv_allocation);
                }else {
                    if ("0".equals(item.getIs_allot_user())){
                        helper.setText(R.id.tv_allocation, "分配课程")
                                .setTextColor(R.id.tv_allocation, mContext.getResources().getColor(R.color.color_f98))
                                .addOnClickListener(R.id.tv_allocation);
                    }else {
                        helper.setText(R.id.tv_allocation, "已分配")
                                .setTextColor(R.id.tv_allocation, mContext.getResources().getColor(R.color.text_hint));
                    }
                }
                break;
        }
        // These click targets are registered for both row types, so both layouts need the delete
        // and send views.
        helper.setText(R.id.tv_headline,item.getMessage_title())
                .setText(R.id.tv_date,item.getMessages_created_at())
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_send);
        CourseMessageInfoModel courseInfoModel = item.getCourse();
        if (CheckUtils.isNotEmpty(courseInfoModel)){
            GlideLoader.loadCustomImage(mContext, courseInfoModel.getCover(), R.drawable.img_loading_2, (ImageView) helper.getView(R.id.iv_cover));
            helper.setText(R.id.tv_title,courseInfoModel.getCourse_lists_title())
                .setText(R.id.tv_name,courseInfoModel.getTeacher_name())
                .setText(R.id.tv_label,courseInfoModel.getTeacher_position());
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_label);
            // Rows are recycled, so the previous item's tag labels are removed before this item's
            // tags are added; without this, tags would pile up.
            linearLayout.removeAllViews();
            // Each tag becomes a rounded, borderless label 20dp high, with 5dp horizontal and 4dp
            // vertical padding and a 10dp end margin. Color.parseColor needs strings such as
            // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException otherwise.
            for (CourseLabelTagModel str : courseInfoModel.getTags()) {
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
        }
    }
}

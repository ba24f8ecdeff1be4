/*
 * Binds each course item to a card showing a 16:9 cover image, a teacher line and the course
 * title.
 */
package com.cynotor.app.controller.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class CompanyCourseVideoAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public CompanyCourseVideoAdapter(List<CourseItemBean> datas) {
        super(R.layout.item_company_course, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        int mWindowW = mContext.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The cover fills the screen width minus 22dp at a 16:9 height. If dip2px(22) returns 66
        // on a 1080-pixel screen, the cover is 1014 by 570 pixels, since integer division drops
        // the fraction.
        params.width = mWindowW - UIUtils.dip2px(22);
        params.height = params.width * 9 / 16;
        imageView.setLayoutParams(params);
        GlideLoader.loadCustomImage(mContext, item.getCover(),R.drawable.img_loading_2, imageView);

        String teacherName = "";
        // The teacher line is the author name, followed by " | " and the position when one is set;
        // with no author name it stays blank even if a position exists.
        if (CheckUtils.isNotEmpty(item.getAuthor_name())) {
            if (CheckUtils.isEmpty(item.getAuthor_position())) {
                teacherName = item.getAuthor_name();
            } else {
                teacherName = item.getAuthor_name()+ " | " + item.getAuthor_position();
            }
        }
        // Only the first 10 characters are shown, so a long name plus position is cut mid-text
        // with no ellipsis.
        if (teacherName.length() > 10){
            helper.setText(R.id.tv_teach_name, teacherName.substring(0, 10));
        } else {
            helper.setText(R.id.tv_teach_name, teacherName);
        }
        helper.setText(R.id.tv_course_name, item.getTitle());
    }
}

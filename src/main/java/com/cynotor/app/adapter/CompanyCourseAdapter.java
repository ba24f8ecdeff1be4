/*
 * Binds course items into recommended-course cards: each bind sizes the cover to the screen width,
 * loads the image with a placeholder, and fills in author, title, lesson count and learner count.
 */
package com.cynotor.app.adapter;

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

/**
 * 强推课程列表
 */
public class CompanyCourseAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {
    public CompanyCourseAdapter(List<CourseItemBean> data) {
        super(R.layout.item_new_recommended_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        //获取屏幕宽度
        int width = mContext.getResources().getDisplayMetrics().widthPixels;


        //改变封面大小
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        // Cover spans the screen width minus a 22 dp margin with a 16:9 ratio in integer math; for
        // a width of 1024 px the height becomes 576 px.
        coverLayoutParams.width = (width - UIUtils.dip2px(22));
        coverLayoutParams.height = (coverLayoutParams.width * 9 / 16);
        iv_cover.setLayoutParams(coverLayoutParams);

        GlideLoader.loadCustomImage(mContext, item.getCover(), R.drawable.img_loading_2, iv_cover);

        // Stays empty when there is no author name; the position is appended after a bar only when
        // present, as in "Name | Title".
        String author_name = "";
        if (CheckUtils.isNotEmpty(item.getAuthor_name())) {
            if (CheckUtils.isEmpty(item.getAuthor_position())) {
                author_name = item.getAuthor_name();
            } else {
                author_name = item.getAuthor_name() + " | " + item.getAuthor_position();
            }
        }
        //讲者名称
        if (author_name.length() > 10) {
            helper.setText(R.id.tv_teach_name, author_name.substring(0, 10));
        } else {
            helper.setText(R.id.tv_teach_name, author_name);
        }
        helper.setText(R.id.tv_course_name, item.getTitle())
                .setText(R.id.tv_course_num, "共" + item.getCourse_num() + "课时")
                .setText(R.id.tv_study_num, item.getStudy_num() + "人学习过");

    }

}

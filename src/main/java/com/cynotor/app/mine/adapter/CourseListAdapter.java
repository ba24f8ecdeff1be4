/*
 * Binds each course item from a course list reply to a row showing its title, author line, lesson
 * count, learner count and cover image. The author line joins the name and the author position.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.CourseListModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListModel.DataBeanX.DataBean, BaseViewHolder> {
    public CourseListAdapter(@Nullable List<CourseListModel.DataBeanX.DataBean> data) {
        super(R.layout.item_course_classification, data);
    }

    /**
     * The name and the author position are joined with " | " when both are non-empty. Otherwise
     * whichever one is present is used, and an empty string when neither is, e.g. only a position
     * of Lecturer gives "Lecturer".
     */
    private String getName(CourseListModel.DataBeanX.DataBean item) {
        if (CheckUtils.isNotEmpty(item.getName()) && CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getName() + " | " + item.getAuthor_position();
        } else if (CheckUtils.isNotEmpty(item.getName())) {
            return item.getName();
        } else if (CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getAuthor_position();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListModel.DataBeanX.DataBean item) {
        // The counts are shown with fixed labels appended, e.g. 8 lessons become "8课时". This row
        // registers no child clicks, so only whole-row clicks reach the host.
        helper.setText(R.id.tv_title, item.getCourse_lists_title())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");
        // The cover is loaded through GlideLoader into iv_cover on every bind, so a recycled row
        // gets the image for its current item.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

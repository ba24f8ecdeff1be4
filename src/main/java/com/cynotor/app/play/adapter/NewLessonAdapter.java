/*
 * Binds each course entry into the shared course row layout, filling the title, author line,
 * lesson count and learner count, and loading the cover image. The list library calls convert once
 * for each row it binds, and convert builds the author line through getName.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseNewListModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class NewLessonAdapter extends BaseQuickAdapter<CourseNewListModel, BaseViewHolder> {
    public NewLessonAdapter(@Nullable List<CourseNewListModel> data) {
        super(R.layout.item_course_classification, data);
    }

    /**
     * Joins author name and position as "name | position" when both pass the non-empty check,
     * falls back to whichever one passes, and returns an empty string when neither does, so a
     * recycled row's name view is overwritten rather than kept.
     */
    private String getName(CourseNewListModel item) {
        if (CheckUtils.isNotEmpty(item.getAuthor_name()) && CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getAuthor_name() + " | " + item.getAuthor_position();
        } else if (CheckUtils.isNotEmpty(item.getAuthor_name())) {
            return item.getAuthor_name();
        } else if (CheckUtils.isNotEmpty(item.getAuthor_position())) {
            return item.getAuthor_position();
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewListModel item) {
        // Both counts are concatenated straight into a fixed suffix, so a course_num of 12 shows
        // as 12 followed by that suffix.
        helper.setText(R.id.tv_title, item.getCourse_lists_title())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        // The cover loads with the context from UIUtils, not the adapter's own context.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

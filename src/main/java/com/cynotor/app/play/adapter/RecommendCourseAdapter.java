/*
 * Binds recommended course entries into the shared course row layout, filling the title, author
 * line, lesson count and learner count, and loading the cover image. The list library calls
 * convert for each bound row, and convert gets the author line from getName.
 */
package com.cynotor.app.play.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.RecommendCourseModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class RecommendCourseAdapter extends BaseQuickAdapter<RecommendCourseModel, BaseViewHolder> {

    public RecommendCourseAdapter(@Nullable List<RecommendCourseModel> data) {
        super(R.layout.item_course_classification, data);
    }

    /**
     * Both author fields present gives "name | position". Only one present gives that one. Neither
     * gives an empty string, which clears the name view on a recycled row.
     */
    private String getName(RecommendCourseModel item) {
        if (CheckUtils.isNotEmpty(item.getAuthorName()) && CheckUtils.isNotEmpty(item.getAuthorPosition())) {
            return item.getAuthorName() + " | " + item.getAuthorPosition();
        } else if (CheckUtils.isNotEmpty(item.getAuthorName())) {
            return item.getAuthorName();
        } else if (CheckUtils.isNotEmpty(item.getAuthorPosition())) {
            return item.getAuthorPosition();
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseModel item) {
        // Title and author come through camel-case getters, while the counts use the model's
        // underscore-named getters.
        helper.setText(R.id.tv_title, item.getCourseListsTitle())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        // The cover loads with the context from UIUtils, not the adapter's own context.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

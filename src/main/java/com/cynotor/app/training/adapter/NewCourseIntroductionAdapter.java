/*
 * Binds a recommended course card: title, author line, lesson count followed by "课时", learner
 * count followed by "人学习过", and a cover image loaded through GlideLoader.
 */
package com.cynotor.app.training.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.training.model.RecommendCourseListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class NewCourseIntroductionAdapter extends BaseQuickAdapter<RecommendCourseListBean.DataBean, BaseViewHolder> {
    public NewCourseIntroductionAdapter(@Nullable List<RecommendCourseListBean.DataBean> data) {
        super(R.layout.item_course_introduction, data);
    }

    /**
     * Builds the author line from whichever parts CheckUtils reports as non-empty. Name N with
     * position P gives "N | P"; only one of them gives that part alone; neither gives "".
     * Returning "" clears the text view instead of leaving a recycled row's author.
     */
    private String getName(RecommendCourseListBean.DataBean dataBean) {
        if (CheckUtils.isNotEmpty(dataBean.getAuthor_name()) && CheckUtils.isNotEmpty(dataBean.getAuthor_position())) {
            return dataBean.getAuthor_name() + " | " + dataBean.getAuthor_position();
        }
        if (CheckUtils.isNotEmpty(dataBean.getAuthor_name())) {
            return dataBean.getAuthor_name();
        }
        if (CheckUtils.isNotEmpty(dataBean.getAuthor_position())) {
            return dataBean.getAuthor_position();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        // The cover loads with the application context from UIUtils rather than the row's context.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));

    }
}

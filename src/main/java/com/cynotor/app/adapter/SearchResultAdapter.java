package com.cynotor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public SearchResultAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_course_classification, data);
    }

    /**
     * Builds the author line. When both name and position are non-empty they are joined with " |
     * ", and either one alone is used otherwise. Otherwise it returns an empty string, so a reused
     * row shows no stale text.
     */
    private String getName(CourseItemBean courseItemBean){
        if(CheckUtils.isNotEmpty(courseItemBean.getAuthor_name()) && CheckUtils.isNotEmpty(courseItemBean.getAuthor_position())){
            return courseItemBean.getAuthor_name() + " | " + courseItemBean.getAuthor_position();
        }else if(CheckUtils.isNotEmpty(courseItemBean.getAuthor_name())){
            return courseItemBean.getAuthor_name();
        }else if(CheckUtils.isNotEmpty(courseItemBean.getAuthor_position())){
            return courseItemBean.getAuthor_position();
        }else{
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        // The counts are concatenated with fixed suffixes, e.g. course_num 12 shows as "12课时".
        // Each setText returns the same holder, which allows the chain.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name,getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        // This image request uses the application context from UIUtils rather than the adapter's
        // mContext.
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}

/*
 * Shows company videos in the general course-item layout: the title, the creation time in the
 * duration slot, and the cover image. setGone with false collapses the teacher-name line, so it
 * takes no space.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseItemBean;

import java.util.List;

public class CompanyVideoAdapter extends BaseQuickAdapter<CourseItemBean,BaseViewHolder>{

    public CompanyVideoAdapter(List<CourseItemBean> data) {
        super(R.layout.item_coursefragment_course, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemBean data) {
        holder.setText(R.id.tv_course_name,data.getTitle())
                .setText(R.id.tv_time_long,data.getCreated_at());
        holder.setGone(R.id.tv_teach_name,false);
        GlideLoader.loadCustomImage(mContext,data.getCover(),R.drawable.img_loading_2, (ImageView) holder.getView(R.id.courseImg));
    }

}

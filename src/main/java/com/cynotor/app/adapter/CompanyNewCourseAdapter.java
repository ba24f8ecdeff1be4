/*
 * Binds course entries to full-width cards. Each cover is sized to the screen at 16:9 and loaded
 * through GlideLoader, then the title, author caption, lesson count and learner count are filled
 * in. BaseQuickAdapter calls convert for each row it binds.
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

public class CompanyNewCourseAdapter extends BaseQuickAdapter<CourseItemBean,BaseViewHolder>{

    public CompanyNewCourseAdapter(List<CourseItemBean> data) {
        super(R.layout.item_new_recommended_course, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemBean data) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        // The cover spans the screen minus 22dp of margin and keeps a 16:9 ratio. With a 1080px
        // screen and dip2px(22) giving 66, the width is 1014 and the height is 1014*9/16 = 570.
        layoutParams.width = screenWidth - UIUtils.dip2px(22);
        layoutParams.height = layoutParams.width * 9 / 16;
        iv_cover.setLayoutParams(layoutParams);
        GlideLoader.loadCustomImage(mContext,data.getCover(),R.drawable.img_loading_2,iv_cover);

        holder.setText(R.id.tv_course_name,data.getTitle());

        String position = "";//职务

        // The caption stays empty when the author name is empty, even if a position exists.
        // Otherwise it is the name alone or "name | position".
        if (CheckUtils.isNotEmpty(data.getAuthor_name())){
            if (CheckUtils.isEmpty(data.getAuthor_position())){
                position = data.getAuthor_name();
            }else {
                position = data.getAuthor_name()+" | "+data.getAuthor_position();
            }
        }

        // The caption is cut to its first 10 characters. A 4-char name plus " | " plus an 8-char
        // position makes 15 characters, so only the first 10 show.
        if (position.length() > 10){
            holder.setText(R.id.tv_teach_name,position.substring(0,10));
        }else {
            holder.setText(R.id.tv_teach_name,position);
        }
        holder.setText(R.id.tv_course_num,"共"+data.getCourse_num()+"课时")
                .setText(R.id.tv_study_num,data.getStudy_num()+"人学习过");

    }
}

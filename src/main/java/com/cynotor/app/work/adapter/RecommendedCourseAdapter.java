/*
 * Binds each recommended course row. It sizes the cover image to a 16:9 box that spans the screen
 * width less a margin, loads the cover through Glide with a loading drawable, and fills in the
 * author label, lesson count, learner count and title.
 */
package com.cynotor.app.work.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.work.model.WorkModel;

import java.util.List;

/*
* 功能：为你推荐的课程
*  */
public class RecommendedCourseAdapter extends BaseQuickAdapter<WorkModel.DataBean.RecommendBean, BaseViewHolder> {

    public RecommendedCourseAdapter( @Nullable List<WorkModel.DataBean.RecommendBean> data) {
        super(R.layout.item_new_recommended_course, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, WorkModel.DataBean.RecommendBean item) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        ImageView viewCover = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewCover.getLayoutParams();
        // The width is the screen width in pixels minus 22dp, and the height follows by integer
        // math. On a 1080px screen where dip2px(22) gives 66, the width is 1014 and the height is
        // 1014*9/16 = 570.
        layoutParams.width = (screenWidth - UIUtils.dip2px(22));
        layoutParams.height = (layoutParams.width * 9 / 16);
        viewCover.setLayoutParams(layoutParams);

        GlideLoader.loadCustomImage(mContext,item.getCover(),R.drawable.img_loading_2,viewCover);
        // The label is "name | position", or just the name when the position is empty, or "" when
        // the name is empty. A label longer than 10 characters is cut to its first 10 plus "...".
        String nikiName=CheckUtils.isNotEmpty(item.getAuthor_name())?(CheckUtils.isEmpty(item.getAuthor_position())?item.getAuthor_name():item.getAuthor_name()+" | "+item.getAuthor_position()):"";
        if(nikiName.length()>10){
            helper.setText(R.id.tv_teach_name,nikiName.substring(0,10)+"...");
        }else{
            helper.setText(R.id.tv_teach_name,nikiName);
        }
        helper.setText(R.id.tv_course_num,"共"+item.getCourse_num()+"课时")
                .setText(R.id.tv_study_num,item.getStudy_num()+"人学习过")
                .setText(R.id.tv_course_name,item.getTitle());
    }

}

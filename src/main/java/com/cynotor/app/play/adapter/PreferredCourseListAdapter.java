/*
 * Binds premium course entries into the new recommended course row: title, teacher line, total
 * lesson count, learner count and cover image. The list library calls convert for each bound row,
 * and a null item leaves the row unbound.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.PreferredCourseListBean;

import java.util.List;

//新推荐课程  精品课程列表
public class PreferredCourseListAdapter extends BaseQuickAdapter<PreferredCourseListBean.DataBeanX.DataBean, BaseViewHolder> {


    public PreferredCourseListAdapter(List<PreferredCourseListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_new_recommended_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferredCourseListBean.DataBeanX.DataBean item) {
        // A null item skips every setter, so a recycled row keeps its previous text and image.
        if (item != null) {
            helper.setText(R.id.tv_course_name, item.getTitle());

            // Presence here means non-null, so an empty name or position still counts and can
            // yield a line such as " | position". With neither present, the teacher view is
            // hidden. Each other branch sets it visible again, because a recycled row may have
            // been hidden earlier.
            if (item.getUser_name() != null && item.getPosition() != null) {
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getUser_name() + " | " + item.getPosition());
            } else if (item.getUser_name() != null) {
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getUser_name());
            } else if (item.getPosition() != null) {
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getPosition());
            } else {
                helper.setVisible(R.id.tv_teach_name, false);
            }

            // The lesson count is wrapped in a prefix and a suffix, while the learner count comes
            // from user_num.
            helper.setText(R.id.tv_course_num, "共"+item.getCourse_num()+"课时")
                    .setText(R.id.tv_study_num,item.getUser_num()+"人学习过");

            // Unlike the other adapters, this one passes a drawable resource to the loader along
            // with the cover URL.
            GlideLoader.loadCustomImage(mContext,item.getCover(),R.drawable.img_loading_2, (ImageView) helper.getView(R.id.iv_cover));

        }
    }
}

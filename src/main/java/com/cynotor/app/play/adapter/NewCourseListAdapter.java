/*
 * Fills recommended-course rows with a title, an optional teacher line, a purchased badge, the
 * total lesson count, the learner count and a cover. tv_teach_name is hidden only when both
 * teacher fields are null.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.NewCourseListBean;

import java.util.List;

public class NewCourseListAdapter extends BaseQuickAdapter<NewCourseListBean.DataBeanX.DataBean, BaseViewHolder> {

    public  NewCourseListAdapter(List<NewCourseListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_new_recommended_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCourseListBean.DataBeanX.DataBean item) {
        // A null item leaves the recycled row as it was, with no view touched.
        if (item != null){


            helper.setText(R.id.tv_course_name, item.getCourse_lists_title());
            // Presence is a null test only, so an empty string counts as present: a name "" with
            // position "CEO" shows "  CEO". The parts are joined by two spaces.
            if (item.getTeacher_name() != null && item.getTeacher_position() != null){
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getTeacher_name() + "  " + item.getTeacher_position());

            }else if (item.getTeacher_name() != null){
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getTeacher_name());

            }else if (item.getTeacher_position() != null) {
                helper.setVisible(R.id.tv_teach_name, true);
                helper.setText(R.id.tv_teach_name, item.getTeacher_position());
            }else {
                helper.setVisible(R.id.tv_teach_name, false);
            }

            // Only an is_buy equal to the string "1" shows the badge, and the else branch hides
            // one left over from a reused row.
            if ("1".equals(item.getIs_buy())) {
                helper.setVisible(R.id.img_already_purchased, true);
            }else {
                helper.setVisible(R.id.img_already_purchased, false);
            }

            // The lesson count is wrapped as 共N课时; for example, 8 gives "共8课时".
            helper.setText(R.id.tv_course_num, "共" + item.getCourse_num() + "课时")
                    .setText(R.id.tv_study_num, item.getStudy_num() + "人学习过");

            GlideLoader.loadCustomImage(mContext,item.getCover(),R.drawable.img_loading_2,(ImageView) helper.getView(R.id.iv_cover));
        }
    }
}

/*
 * Binds course cards in the item_newall_course_classi_fication layout. convert writes the title, a
 * teacher line from getName, lesson and learner counts and the cover, then toggles the purchased
 * badge.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class NewAllCourseClassificationListAdapter extends BaseQuickAdapter<CourseLabelModel, BaseViewHolder> {

    public NewAllCourseClassificationListAdapter(List<CourseLabelModel> data) {
        super(R.layout.item_newall_course_classi_fication, data);
    }

    /**
     * Builds "name | position" when both pass CheckUtils.isNotEmpty, else the single one that
     * passes, else "", so tv_name is always overwritten; for example, a position "Coach" with no
     * name yields "Coach".
     */
    private String getName(CourseLabelModel model){
        if (CheckUtils.isNotEmpty(model.getTeacher_name()) && CheckUtils.isNotEmpty(model.getTeacher_position())){
            return model.getTeacher_name() + " | " + model.getTeacher_position();
        }else if (CheckUtils.isNotEmpty(model.getTeacher_name())){
            return model.getTeacher_name();
        }else if (CheckUtils.isNotEmpty(model.getTeacher_position())){
            return model.getTeacher_position();
        }else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLabelModel item) {

        helper.setText(R.id.tv_title, item.getCourse_lists_title())
                .setText(R.id.tv_name, getName(item))
                .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

        GlideLoader.loadUrlFixImage(mContext,item.getCover(),(ImageView) helper.getView(R.id.iv_cover));

        // The badge shows only for the exact string "1"; both branches set the visibility because
        // holders are reused.
        if ("1".equals(item.getIs_buy())) {
            helper.setVisible(R.id.img_already_purchased, true);
        }else {
            helper.setVisible(R.id.img_already_purchased, false);
        }
    }
}

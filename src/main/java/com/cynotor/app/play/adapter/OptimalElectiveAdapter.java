/*
 * Binds elective course entries into one of two row layouts chosen per item. Type 0 reuses the
 * shared course row, and type 1 uses a dedicated elective row. Both branches show the same title,
 * teacher line, lesson count and learner count. They differ in the view id that holds the lesson
 * count and in the image loader call. The teacher line comes from getName.
 */
package com.cynotor.app.play.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.play.model.OptimalElectiveModel;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class OptimalElectiveAdapter extends BaseMultiItemQuickAdapter<OptimalElectiveModel, BaseViewHolder> {
    public OptimalElectiveAdapter(List<OptimalElectiveModel> data) {
        super(data);
        // The layout for each row follows the item's own type value, so only items reporting 0 or
        // 1 map to these layouts.
        addItemType(0, R.layout.item_course_classification);
        addItemType(1, R.layout.item_course_optimal_elective);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimalElectiveModel item) {
        // A type value other than 0 or 1 matches no case, so nothing is bound for it here.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getCourse_lists_title())
                        .setText(R.id.tv_name, getName(item))
                        .setText(R.id.tv_class_hour, item.getCourse_num() + "课时")
                        .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

                GlideLoader.loadUrlFixImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getCourse_lists_title())
                        .setText(R.id.tv_name, getName(item))
                        .setText(R.id.tv_num, item.getCourse_num() + "课时")
                        .setText(R.id.tv_number, item.getStudy_num() + "人学习过");

                // Type 1 covers go through the crop loader, and type 0 covers through the fixed
                // loader.
                GlideLoader.loadUrlCropImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
                break;
        }
    }

    /**
     * Joins teacher name and position by the same rule as the other adapters. Both present gives
     * "name | position", one present gives that one alone, and neither gives an empty string.
     */
    private String getName(OptimalElectiveModel item) {
        if (CheckUtils.isNotEmpty(item.getTeacher_name()) && CheckUtils.isNotEmpty(item.getTeacher_position())) {
            return item.getTeacher_name() + " | " + item.getTeacher_position();
        } else if (CheckUtils.isNotEmpty(item.getTeacher_name())) {
            return item.getTeacher_name();
        } else if (CheckUtils.isNotEmpty(item.getTeacher_position())) {
            return item.getTeacher_position();
        } else {
            return "";
        }
    }
}

/*
 * Binds exercise rows with title and to-do time, and shows img_status only when answer_status is
 * exactly "3". Every other value, null included, hides it.
 */
package com.cynotor.app.training.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ExercisesModel;

import java.util.List;

public class TrainingExercisesAdapter extends BaseQuickAdapter<ExercisesModel,BaseViewHolder>{

    public TrainingExercisesAdapter(List<ExercisesModel> data) {
        super(R.layout.item_training_exercises, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExercisesModel item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_duration_time,item.getTo_do_time());
        if ("3".equals(item.getAnswer_status())){
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // status marker.
            helper.setGone(R.id.img_status, true);
        }else {
            helper.setGone(R.id.img_status, false);
        }
    }
}

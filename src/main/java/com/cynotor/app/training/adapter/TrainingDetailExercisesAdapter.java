/*
 * Binds each exercise row of a training detail to its title and to-do time, both taken straight
 * from the ExercisesModel getters without formatting.
 */
package com.cynotor.app.training.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ExercisesModel;

import java.util.List;

public class TrainingDetailExercisesAdapter extends BaseQuickAdapter<ExercisesModel, BaseViewHolder> {

    public TrainingDetailExercisesAdapter(List<ExercisesModel> data) {
        super(R.layout.item_training_detail_exercises, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExercisesModel item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_duration_time, item.getTo_do_time());
    }
}

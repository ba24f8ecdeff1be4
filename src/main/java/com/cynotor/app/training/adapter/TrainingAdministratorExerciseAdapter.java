/*
 * Binds administrator exercise rows: title, total assigned users as "共计N人", completed users as
 * "已完成N人", and a progress bar whose value CynoTorUtils.getProgress derives from the completed and
 * total counts.
 */
package com.cynotor.app.training.adapter;

import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.TrainingExercisesModel;
import com.cynotor.app.utils.CynoTorUtils;

import java.util.List;

public class TrainingAdministratorExerciseAdapter extends BaseQuickAdapter<TrainingExercisesModel, BaseViewHolder> {

    public TrainingAdministratorExerciseAdapter(@Nullable List<TrainingExercisesModel> data) {
        super(R.layout.item_training_administrator_detail_exercises, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingExercisesModel item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_duration_time, "共计" + item.getUser_num() + "人")
                .setText(R.id.tv_suggest, "已完成"+item.getDone_count()+"人");
        //设置进度
        ProgressBar progressBox = helper.getView(R.id.progress);
        // The bar reads the same done and total counts as the texts, so both reflect one pair of
        // numbers after each bind.
        progressBox.setProgress(CynoTorUtils.getProgress(item.getDone_count(), item.getUser_num()));
    }
}

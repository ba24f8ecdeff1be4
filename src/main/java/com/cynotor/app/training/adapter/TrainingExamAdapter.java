/*
 * Binds exam rows with title, to-do time and total score. The score is passed through HTML so the
 * unit renders small; a score of 85 becomes "85<small>分</small>", shown with a smaller "分".
 */
package com.cynotor.app.training.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ExamsModel;

import java.util.List;

public class TrainingExamAdapter extends BaseQuickAdapter<ExamsModel,BaseViewHolder>{

    public TrainingExamAdapter(List<ExamsModel> data) {
        super(R.layout.item_training_exam, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsModel item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_duration_time,item.getTo_do_time())
                .setText(R.id.tv_score, Html.fromHtml(item.getTotal_score() + "<small>分</small>"));
    }
}

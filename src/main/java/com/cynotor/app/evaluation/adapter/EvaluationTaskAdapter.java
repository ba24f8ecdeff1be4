/*
 * Lists published evaluation tasks, filling each item_evaluation_task row with the task title and
 * creation date from its IssueInfo.
 */
package com.cynotor.app.evaluation.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.evaluation.model.IssueInfo;

import java.util.List;

public class EvaluationTaskAdapter extends BaseQuickAdapter<IssueInfo, BaseViewHolder> {

    public EvaluationTaskAdapter(@Nullable List<IssueInfo> data) {
        super(R.layout.item_evaluation_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IssueInfo issueInfo) {
        // Each setter returns the holder, so both text updates chain in one statement.
        holder.setText(R.id.tv_title, issueInfo.getEval_title())
                .setText(R.id.tv_date, issueInfo.getCreated_at());
    }
}

/*
 * Lists staff who have not yet completed an evaluation task. Unlike the finished list, each row
 * shows only the nickname and avatar, with no date.
 */
package com.cynotor.app.evaluation.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.evaluation.model.IssueDetailStaffModel;
import com.cynotor.app.glide.GlideLoader;

import java.util.List;

public class EvaluationTaskUnFinishedAdapter extends BaseQuickAdapter<IssueDetailStaffModel, BaseViewHolder> {

    public EvaluationTaskUnFinishedAdapter(@Nullable List<IssueDetailStaffModel> data) {
        super(R.layout.item_evaluation_task_unfinished, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IssueDetailStaffModel issueInfo) {
        holder.setText(R.id.tv_name, issueInfo.getNickname());

        // Uses the same avatar loader and the same iv_avatar view id as the finished-staff
        // adapter, so both row layouts must define that id.
        GlideLoader.loadAvatarImage(mContext, issueInfo.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
    }
}

/*
 * Lists staff who have completed an evaluation task, showing each person's nickname, completion
 * date and avatar in an item_evaluation_task_finished row.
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

public class EvaluationTaskFinishedAdapter extends BaseQuickAdapter<IssueDetailStaffModel, BaseViewHolder> {

    public EvaluationTaskFinishedAdapter(@Nullable List<IssueDetailStaffModel> data) {
        super(R.layout.item_evaluation_task_finished, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IssueDetailStaffModel issueInfo) {
        holder.setText(R.id.tv_name, issueInfo.getNickname())
                .setText(R.id.tv_date, issueInfo.getComplete_date());

        // Image loading goes through the shared GlideLoader helper rather than calling Glide
        // directly, so avatars are handled the same way as in the unfinished-staff list.
        GlideLoader.loadAvatarImage(mContext, issueInfo.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
    }
}

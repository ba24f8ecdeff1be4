/*
 * Lists evaluation tasks the user has received, showing title, user name and creation time. A
 * status badge takes its background, label and text color from the task's status code.
 */
package com.cynotor.app.evaluation.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.evaluation.model.ReceiveInfo;
import com.cynotor.app.utils.CynoTorUtils;

import java.util.List;

public class StaffEvaluationListAdapter extends BaseQuickAdapter<ReceiveInfo, BaseViewHolder> {

    public StaffEvaluationListAdapter(List<ReceiveInfo> list) {
        super(R.layout.item_staff_eveluation_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiveInfo item) {
        holder.setText(R.id.tv_title, item.getEval_title())
                .setText(R.id.tv_projects, item.getUser_name())
                .setText(R.id.tv_time, item.getCreated_at());
        // Only codes 1 to 4 restyle the badge. Any other code leaves the recycled view's current
        // background, text and color as they were.
        TextView tvCondition = holder.getView(R.id.tv_condition);

        String status = item.getStatus();
        // Each branch sets three things together: the background shape; the text, passed to
        // CynoTorUtils.showText as the server's status name plus a fixed label for that code; and
        // the text color. Codes are compared as the strings 1, 2, 3 and 4.
        if (status.equals("1")) {
            tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.shape_evaluation_unfinished));
            CynoTorUtils.showText(tvCondition, item.getStatus_name(), "未完成");
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.score_1));
        } else if (status.equals("2")) {
            tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.shape_evaluation_finished));
            CynoTorUtils.showText(tvCondition, item.getStatus_name(), "已完成");
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.color_72b));

        } else if (status.equals("3")) {
            tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.shape_evaluation_underway));
            CynoTorUtils.showText(tvCondition, item.getStatus_name(), "进行中");
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.score_3));

        } else if (status.equals("4")) {
            tvCondition.setBackground(mContext.getResources().getDrawable(R.drawable.shape_evaluation_out_of_date));
            CynoTorUtils.showText(tvCondition, item.getStatus_name(), "已过期");
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.text_gray));

        }
    }
}

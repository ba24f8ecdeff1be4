/*
 * Binds one exam result row: publish time, publisher, exam time, bank title, score, and rank over
 * the task's user count, plus a pass/fail tag icon and a score colour. Only an exam_is_pass of
 * exactly "0" selects the fail look; any other value, null included, gets the pass look.
 */
package com.cynotor.app.training.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.training.model.ExamBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ExaminationCenterListAdapter extends BaseQuickAdapter<ExamBean.DataBeanX.DataBean, BaseViewHolder> {

    public ExaminationCenterListAdapter(ArrayList<ExamBean.DataBeanX.DataBean> data) {
        super(R.layout.item_examination_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamBean.DataBeanX.DataBean item) {
        // Rescales the row's dimensions through AutoUtils on every bind, before any text is set.
        AutoUtils.autoSize(helper.itemView);

        TextView tvScore = helper.getView(R.id.tv_score);
        // tv_fenzi and tv_fenmu read together as rank over total, so a rank of "3" with a count of
        // 20 shows "3" and "/20".
        helper.setText(R.id.tv_time, "发布时间: " + item.getTask_created_at())
                .setText(R.id.tv_name, "发布者: " + item.getTask_user_name())
                .setText(R.id.tv_hour, item.getExam_time())
                .setText(R.id.tv_title, item.getBanks_title())
                .setText(R.id.tv_score, item.getExam_fraction())
                .setText(R.id.tv_fenzi, item.getExam_rank())
                .setText(R.id.tv_fenmu, "/" + item.getTask_user_count());

        ImageView icon = helper.getView(R.id.iv_tag);
        if ("0".equals(item.getExam_is_pass())) {
            icon.setImageResource(R.mipmap.ic_tag_no);
        } else {
            icon.setImageResource(R.mipmap.ic_tag_yes);
        }

        // Both branches set the colour, so a recycled row never keeps the other state's colour.
        if ("0".equals(item.getExam_is_pass())) {
            tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.color_red_ff));
        } else {
            tvScore.setTextColor(ContextCompat.getColor(tvScore.getContext(), R.color.color_6e));
        }
    }
}

/*
 * Fills one completed-task card from a MoreBean: avatar, name, completion date, title, status
 * text, an optional face-authentication badge, a task-type chip and two optional text sections.
 * The task type decides the two section headings and whether the watch-progress block appears.
 * status_key then decides the status background colour. Because RecyclerView reuses holders, the
 * badge, the progress block and both sections get their visibility set on every path, so a
 * previous row's state cannot carry over.
 */
package com.cynotor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.MoreBean;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoreTaskListAdapter extends BaseQuickAdapter<MoreBean, BaseViewHolder> {

    public MoreTaskListAdapter(List<MoreBean> data) {
        super(R.layout.item_completed_task_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreBean item) {
        //调整所以元素大小
        AutoUtils.autoSize(helper.itemView);
        // A null item leaves the row with only its AutoUtils sizing applied, since the guard comes
        // after autoSize.
        if (item == null) return;
        //控件获取
        TextView tvTaskType = helper.getView(R.id.tv_task_type);
        LinearLayout llLearningSituation = helper.getView(R.id.ll_learning_situation);
        TextView tvXindeOrWancheng = helper.getView(R.id.tv_xinde_or_wancheng);
        TextView tvGaijinOrChengguo = helper.getView(R.id.tv_gaijin_or_chengguo);
        TextView tvTaskState = helper.getView(R.id.tv_task_state);

        LinearLayout llEye = helper.getView(R.id.ll_eye);
        TextView tvEyeState = helper.getView(R.id.tv_eye_state);

        // The status text comes straight from the bean, and its background colour is set further
        // down from status_key.
        tvTaskState.setText(item.getStatus_value());
        GlideLoader.loadAvatarImage(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_time,item.getComplete_date());
        helper.setText(R.id.tv_task_title,item.getTask_title());

        //人脸显示
        if("1".equals(item.getIs_auth_face())){
            // The badge shows only when is_auth_face is exactly "1". face_auth_status "0" and "1"
            // both render as not authenticated (orange), "2" as success (green) and "3" as failure
            // (red). Any other value leaves the badge text and background as they were.
            llEye.setVisibility(View.VISIBLE);
             String face_auth_status = item.getFace_auth_status();
            if(face_auth_status.equals("0")){
                tvEyeState.setText("未认证");
                tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
            }else if(face_auth_status.equals("1")){
                tvEyeState.setText("未认证");
                tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
            }else if(face_auth_status.equals("2")){
                tvEyeState.setText("认证成功");
                tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_light_green_bg_shape));
            }else if(face_auth_status.equals("3")){
                tvEyeState.setText("认证失败");
                tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_red_bg_shape));
            }
        }else{
            llEye.setVisibility(View.GONE);
        }

        // 任务类型
        llLearningSituation.setVisibility(View.GONE);
        // The progress block was hidden just above and is re-shown only for learning tasks, so it
        // cannot leak into a reused work-task row. Any task_type other than "1", including null,
        // is treated as a work task.
        if ("1".equals(item.getTask_type())) {//学习任务
            tvTaskType.setBackground(mContext.getResources().getDrawable(R.drawable.task_learning_bulletin));
            tvTaskType.setTextColor(UIUtils.getColor(R.color.text_learning));
            tvTaskType.setText("学习任务");
            // Only an exact "0" hides the progress block, so a null is_show_study still shows it
            // with course time, watch time and progress.
            if(!"0".equals(item.getIs_show_study())){
                tvXindeOrWancheng.setText("学习心得");
                tvGaijinOrChengguo.setText("改进计划");
                llLearningSituation.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_total_time,item.getCourse_time());
                helper.setText(R.id.tv_learning_time,item.getWatch_time());
                helper.setText(R.id.tv_completed_progress,item.getWatch_process());
            }
        } else {//工作任务
            tvXindeOrWancheng.setText("完成进度");
            tvGaijinOrChengguo.setText("成果汇报");
            tvTaskType.setBackground(mContext.getResources().getDrawable(R.drawable.task_work_bulletin));
            tvTaskType.setTextColor(UIUtils.getColor(R.color.task_work));
            tvTaskType.setText("工作任务");
        }
        // Status keys 1 and 2 share the green background, 3 is red and 4 is orange. Other keys
        // match no case and leave the background unchanged.
        switch (item.getStatus_key()) {
            case 1:
            case 2:
                tvTaskState.setBackground(mContext.getResources().getDrawable(R.drawable.all_light_green_bg_shape));
                break;
            case 3:
                tvTaskState.setBackground(mContext.getResources().getDrawable(R.drawable.all_red_bg_shape));
                break;
            case 4:
                tvTaskState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
                break;
        }

        //是否有心得
        if (item.getIs_experience()!=null&&"1".equals(item.getIs_experience())) {
            // The first section appears only when is_experience is exactly "1". Its heading was
            // already set by the task-type branch above.
            helper.setGone(R.id.ll_xinde_or_wancheng, true);
            helper.setText(R.id.tv_xinde_or_wancheng_content,item.getExperience());
        } else {
            helper.setGone(R.id.ll_xinde_or_wancheng, false);

        }
        //是否有计划
        if (item.getIs_plan() == null||!"1".equals(item.getIs_plan())) {
            // The second section is hidden unless is_plan is exactly "1"; null or any other value
            // hides it.
            helper.setGone(R.id.ll_gaijin_or_chengguo, false);
        } else {
            helper.setGone(R.id.ll_gaijin_or_chengguo, true);
            helper.setText(R.id.tv_gaijin_or_chengguo_content,item.getPlan());
        }
    }
}

/*
 * Binds task cards. Left and right arrow icons are hidden at the ends of the list, the text fields
 * come from the task, and a type badge is recolored and relabeled according to task_type.
 */
package com.cynotor.app.work.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.work.model.WorkModel;

import java.util.List;

/*
* 任务列表item
*  */
public class WorkTaskAdapter extends BaseQuickAdapter<WorkModel.DataBean.TaskBean, BaseViewHolder> {

    public WorkTaskAdapter(@Nullable List<WorkModel.DataBean.TaskBean> data) {
        super(R.layout.item_work_company_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel.DataBean.TaskBean item) {
        if(helper==null){
            return;
        }
        // With a single task, both arrows are hidden. The position checks below give the same
        // result, since position 0 is also the last position.
        if(mData.size()==1){
            helper.setGone(R.id.iv_left,false)
            .setGone(R.id.iv_right,false);
        }
        // With 3 tasks, position 0 shows only the right arrow, position 1 shows both arrows, and
        // position 2 shows only the left arrow.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.iv_left,false);
        }else{
            helper.setGone(R.id.iv_left,true);
        }
        if(helper.getLayoutPosition()==mData.size()-1){
            helper.setGone(R.id.iv_right,false);
        }else{
            helper.setGone(R.id.iv_right,true);
        }
        helper.setText(R.id.tv_title, item.getTask_title());
        helper.setText(R.id.tv_content,item.getTask_desc());
        helper.setText(R.id.tv_name,item.getAuthor_name());
        helper.setText(R.id.tv_time,item.getCreated_at());
        TextView textView= (TextView) helper.getView(R.id.stv_icon);
        // Only the string "1" gets the learning badge. Any other value, null included, gets the
        // work badge.
        if("1".equals(item.getTask_type())){
            // mutate() gives this view its own drawable state, so recoloring one badge does not
            // change other views that share the same background resource.
            GradientDrawable shape = (GradientDrawable) textView.getBackground().mutate();
            shape.setColor(UIUtils.getColor(R.color.background_learning)) ;
            textView.setTextColor(UIUtils.getColor(R.color.text_learning)) ;
            textView.setText("学习任务");
        }else{
            GradientDrawable shape = (GradientDrawable) textView.getBackground().mutate();
            shape.setColor(UIUtils.getColor(R.color.background_work)) ;
            textView.setTextColor(UIUtils.getColor(R.color.task_work)) ;
            textView.setText("工作任务");
        }
    }
}

/*
 * Binds task rows: the creator's nickname and avatar, the title, the completed and uncompleted
 * counts, the end date, and a coloured tag. The tag marks a learning task when task_type is 1 and
 * a work task for any other value.
 */
package com.cynotor.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.TaskBean;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompanyTaskAdapter extends BaseQuickAdapter<TaskBean,BaseViewHolder>{

    public CompanyTaskAdapter(List<TaskBean> data) {
        super(R.layout.item_new_company_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskBean data) {
        // Auto-sizing runs before the null check, so even a row with a null item is scaled. A null
        // item then returns early and leaves the recycled views as they were.
        AutoUtils.autoSize(holder.itemView);

        if(data == null){
            return;
        }
        holder.setText(R.id.tv_name,data.getNickname()) //昵称
                .setText(R.id.tv_title,data.getTask_title()) //任务标题
                .setText(R.id.tv_complete_num,data.getComplete_count()) //完成人数
                .setText(R.id.tv_nocomplete_num,data.getUncompleted_count()) //未完成人数
                .setText(R.id.tv_company_time,data.getEnd_date());//时间
        GlideLoader.loadAvatarImage(mContext,data.getAvatar(), (ImageView) holder.getView(R.id.img));


        TextView tv_company_condition = holder.getView(R.id.tv_company_condition);

        if (data.getTask_type() == 1){

            // mutate() gives this row its own copy of the background's state. Recolouring the tag
            // here therefore does not recolour other views built from the same drawable resource.
            // The cast requires the background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable)tv_company_condition.getBackground().mutate();
            drawable.setColor(UIUtils.getColor(R.color.background_learning));
            tv_company_condition.setTextColor(UIUtils.getColor(R.color.text_learning));
            tv_company_condition.setText("学习任务");

        }else{

            // Both branches set the background, text colour and text. A recycled row needs all
            // three, because its previous item may have been of the other type.
            GradientDrawable drawable = (GradientDrawable)tv_company_condition.getBackground().mutate();
            drawable.setColor(UIUtils.getColor(R.color.background_work));
            tv_company_condition.setTextColor(UIUtils.getColor(R.color.task_work));
            tv_company_condition.setText("工作任务");
        }

    }
}

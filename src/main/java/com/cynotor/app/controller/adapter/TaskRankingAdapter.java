/*
 * Binds each unranked member's nickname, position, avatar and completion value into a ranking row,
 * with a fixed caption for the progress figure.
 */
package com.cynotor.app.controller.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.controller.model.TaskDetailRankingBean;
import com.cynotor.app.glide.GlideLoader;

import java.util.List;

public class TaskRankingAdapter extends BaseQuickAdapter<TaskDetailRankingBean.DataBean.UnRankBean, BaseViewHolder> {

    public TaskRankingAdapter(@Nullable List<TaskDetailRankingBean.DataBean.UnRankBean> data) {
        super(R.layout.item_work_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskDetailRankingBean.DataBean.UnRankBean data) {
        // The name text is set to text_black on every bind, so a reused row always ends with that
        // colour.
        holder.setText(R.id.tv_name, data.getNickname())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_black))
                .setText(R.id.tv_position, data.getPosition())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_black))
                .setText(R.id.tv_progress, data.getPlay_completion())
                .setText(R.id.tv_introduce, "学习完成度");
        // This avatar loader takes the view first and the URL second, unlike the context-first
        // loaders in the other adapters.
        GlideLoader.loadAvatarImageUrl((ImageView) holder.getView(R.id.iv_avatar), data.getAvatar());
    }
}

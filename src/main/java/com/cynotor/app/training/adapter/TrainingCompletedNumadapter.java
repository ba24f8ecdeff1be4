/*
 * Binds one avatar tile for a staff member who finished a training: the avatar image, with
 * work_head as the fallback, and the user's name, made visible on every bind.
 */
package com.cynotor.app.training.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.training.model.TrainingDoneBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class TrainingCompletedNumadapter extends BaseQuickAdapter<TrainingDoneBean.DataBean, BaseViewHolder> {

    public TrainingCompletedNumadapter(ArrayList<TrainingDoneBean.DataBean> data) {
        super(R.layout.item_staff_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingDoneBean.DataBean item) {
        AutoUtils.autoSize(helper.itemView);
        // A null item returns after sizing, so a recycled tile keeps its previous avatar and name.
        if (item == null) return;

        GlideLoader.loadImageUrlAndDefRes((ImageView) helper.getView(R.id.iv_item_title),
                item.getAvatar(), R.drawable.work_head);
        helper.setText(R.id.tv_item_name, item.getUser_name())
                .setVisible(R.id.tv_item_name, true);
    }
}

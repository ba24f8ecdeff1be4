/*
 * Shows one row per TrainingDoneBean entry in item_staff_avatar: the user's avatar, with the
 * work_head drawable passed as the default image, and the user name under it.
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

public class TrainingNoCompletedNumadapter extends BaseQuickAdapter<TrainingDoneBean.DataBean, BaseViewHolder> {

    public TrainingNoCompletedNumadapter(ArrayList<TrainingDoneBean.DataBean> arrayList) {
        super(R.layout.item_staff_avatar, arrayList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrainingDoneBean.DataBean item) {
        AutoUtils.autoSize(helper.itemView);
        if (item == null) return;

        GlideLoader.loadImageUrlAndDefRes((ImageView) helper.getView(R.id.iv_item_title), item.getAvatar(), R.drawable.work_head);
        // The name view is set visible on every bind, so a reused row shows it whatever state the
        // layout or an earlier bind left it in.
        helper.setText(R.id.tv_item_name, item.getUser_name()).setVisible(R.id.tv_item_name, true);
    }
}

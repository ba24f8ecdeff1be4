/*
 * Binds each training task entry to a row of item_training_list. It scales the row with AutoUtils
 * and fills in the time, title, description, sharer nickname and done and undone counts. It then
 * loads the sharer avatar and the cover image through GlideLoader. TrainingFragment creates it
 * with a null list and later replaces or extends the data with each page the server returns.
 */
package com.cynotor.app.training.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.training.model.TrainingBean;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TrainingListAdapter extends BaseQuickAdapter<TrainingBean.DataBeanX.DataBean, BaseViewHolder> {


    public TrainingListAdapter(List<TrainingBean.DataBeanX.DataBean> data) {
        super(R.layout.item_training_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingBean.DataBeanX.DataBean item) {
        // Scaling runs before the null check, so even a row with no item keeps its auto-layout
        // sizes.
        AutoUtils.autoSize(helper.itemView);
        if (item == null) return;
        helper.setText(R.id.tv_sharing_time, item.getCreated_at())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDescription())
                .setText(R.id.tv_sharing_name, item.getNickname())
                .setText(R.id.tv_done_num, item.getDone_num())
                .setText(R.id.tv_undone_num, item.getUndone_num())
        ;
        // 加载头像
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.img_head));
        // 加载封面图片
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), item.getTrain_cover(), (ImageView) helper.getView(R.id.iv_cover));

    }

}

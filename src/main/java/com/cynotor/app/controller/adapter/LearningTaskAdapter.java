/*
 * Binds each selected staff member to a row with an avatar and a name, using a layout chosen by
 * the caller.
 */
package com.cynotor.app.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.work.model.SelectorStaffModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LearningTaskAdapter extends BaseQuickAdapter<SelectorStaffModel, BaseViewHolder> {

    /**
     * The caller's layout must contain iv_item_title and tv_item_name, which convert looks up on
     * every bind.
     */
    public LearningTaskAdapter(int layoutResId, @Nullable List<SelectorStaffModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorStaffModel item) {
        // Rescales the item view through the autolayout library before binding.
        AutoUtils.autoSize(helper.itemView);
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_item_title));
        helper.setText(R.id.tv_item_name, item.getName())
                .setVisible(R.id.tv_item_name, true);
    }

}

/*
 * Adapter for a strip of staff avatars using the fixed item_staff_avatar layout. Each cell loads
 * the StaffInfo avatar through GlideLoader with work_head as the default image, and shows the
 * nickname.
 */
package com.cynotor.app.permission.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SelectStaffRecyclerViewImgAdapter extends BaseQuickAdapter<StaffInfo, BaseViewHolder> {

    public SelectStaffRecyclerViewImgAdapter(ArrayList<StaffInfo> list) {
        super(R.layout.item_staff_avatar, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffInfo item) {
        AutoUtils.autoSize(helper.itemView);
        // work_head is passed to GlideLoader as the default resource for this avatar.
        GlideLoader.loadImageUrlAndDefRes((ImageView) helper.getView(R.id.iv_item_title),
                item.getAvatar(), R.drawable.work_head);
        // The name text is set and made visible on every bind, whatever state the recycled cell
        // had.
        helper.setText(R.id.tv_item_name, item.getNickname()).setVisible(R.id.tv_item_name, true);
    }
}

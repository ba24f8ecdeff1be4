/*
 * Binds each staff member in a group detail view to an avatar cell with the nickname shown beneath
 * it.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.work.model.StaffModel;

import java.util.List;

public class GroupDetailStaffAdapter extends BaseQuickAdapter<StaffModel, BaseViewHolder> {

    public GroupDetailStaffAdapter(@Nullable List<StaffModel> data) {
        super(R.layout.item_staff_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffModel item) {
        // The avatar is loaded on every bind, so a recycled cell always shows its current member.
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), (ImageView)helper.getView(R.id.iv_item_title));
        helper.setText(R.id.tv_item_name, item.getNickname())
                .setVisible(R.id.tv_item_name, true);
    }
}

/*
 * Binds each StaffInfo entry to an avatar cell showing the member's picture and nickname.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;

import java.util.List;

public class GroupStaffAdapter extends BaseQuickAdapter<StaffInfo, BaseViewHolder> {
    public GroupStaffAdapter(@Nullable List<StaffInfo> data) {
        super(R.layout.item_staff_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffInfo item) {
        // The avatar is reloaded on every bind so that recycled cells never keep an earlier
        // member's image.
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), (ImageView)helper.getView(R.id.iv_item_title));
        helper.setText(R.id.tv_item_name, item.getNickname())
                .setVisible(R.id.tv_item_name, true);
    }
}

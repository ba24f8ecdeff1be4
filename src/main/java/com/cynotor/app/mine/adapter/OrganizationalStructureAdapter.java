/*
 * Shows an organisation tree as one mixed list of department rows and staff rows.
 * BaseMultiItemQuickAdapter picks each row's layout from the item's type. convert fills only the
 * fields each type shows: a department row gets its name, and a staff row gets name, department,
 * phone, position and avatar.
 */
package com.cynotor.app.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.OrganizationalInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizationalStructureAdapter extends BaseMultiItemQuickAdapter<OrganizationalInfo, BaseViewHolder> {
    public OrganizationalStructureAdapter(List<OrganizationalInfo> data) {
        super(data);
        // 0: department row, 1: staff row
        addItemType(0, R.layout.item_department);
        addItemType(1, R.layout.item_enterprise_organizational);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationalInfo item) {
        // Rescales the inflated row with AutoUtils before filling it, so sizes follow the screen.
        AutoUtils.autoSize(helper.itemView);
        // Switches on the view type the row was created with, so each row's id lookups match its
        // own layout.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_department_name, item.getName());
                break;
            case 1:
                helper.setText(R.id.tv_user_name, item.getName())
                        .setText(R.id.tv_department, item.getOrgName())
                        .setText(R.id.tv_phone, item.getPhone())
                        .setText(R.id.tv_position, item.getPosition());

                // Only staff rows have iv_avatar, so the avatar is loaded only in this branch.
                ImageView imageView = helper.getView(R.id.iv_avatar);
                GlideLoader.loadAvatarImage(mContext, item.getAvatar(), imageView);
                break;
        }
    }
}

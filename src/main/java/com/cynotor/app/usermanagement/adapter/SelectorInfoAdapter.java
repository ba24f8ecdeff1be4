/*
 * Lists staff who are already chosen, showing name, department, phone, position and avatar.
 * ll_delete is registered as a child click target so the host can remove a person. The caller's
 * layout must contain each of these ids.
 */
package com.cynotor.app.usermanagement.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;

import java.util.List;

/**
 * @description 已选员工-适配器
 */
public class SelectorInfoAdapter extends BaseQuickAdapter<StaffInfo, BaseViewHolder> {

    public SelectorInfoAdapter(int layoutResId, @Nullable List<StaffInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffInfo item) {
        holder.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_department, item.getOrg_name())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_position, item.getPosition());

        final ImageView img = holder.getView(R.id.iv_avatar);
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), img);

        // Only ll_delete reports clicks; taps elsewhere on the row trigger no child-click event.
        holder.addOnClickListener(R.id.ll_delete);
    }

}

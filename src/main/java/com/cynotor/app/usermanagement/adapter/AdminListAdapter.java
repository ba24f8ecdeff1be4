/*
 * Shows member and admin rows grouped by first letter, with a check mark, contact text and an
 * avatar on each row. convert finds the first row that has the current row's letter and shows the
 * letter header only on that row. getFirstPositionByChar lets a caller jump to where a letter's
 * rows begin. Rows with the same letter must sit next to each other; otherwise only the first of
 * them gets a header.
 */
package com.cynotor.app.usermanagement.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

/**
 * @description 成员/管理员 列表-适配器
 */
public class AdminListAdapter extends BaseQuickAdapter<AdminListModel.DataBean, BaseViewHolder> {

    public AdminListAdapter(int layoutResId, @Nullable List<AdminListModel.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Scans from the top and returns the index of the first row whose upper-cased first letter
     * equals section, or -1 when the data is null, empty or has no match. For example, with
     * letters B, B, C and section 'C', the result is 2.
     */
    private int getPositionForSection(int section) {
        if (mData != null && !mData.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = String.valueOf(mData.get(i).getFirstLetter()).toUpperCase();
                char firstChar = sortStr.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        // The section is the row's own first letter, used as a char code.
        return mData.get(position).getFirstLetter();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AdminListModel.DataBean item) {
        int position = helper.getAdapterPosition();
        int section = getSectionForPosition(position);
        // 每组首字母的第一项显示分组标题
        if (position == getPositionForSection(section)) {
            // setGone with true makes ll_head visible; with false it removes the header from the
            // layout.
            helper.setGone(R.id.ll_head, true).setText(R.id.tv_head, String.valueOf(item.getFirstLetter()));
        } else {
            helper.setGone(R.id.ll_head, false);
        }
        // Both states are set on every bind because rows are recycled and would otherwise keep the
        // previous item's icon.
        if (item.ischeck()) {
            helper.setImageResource(R.id.iv_check, R.drawable.is_select);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.is_unchecked);
        }
        helper.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_identity, item.getRole_name())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_position, item.getPosition());
        final ImageView img = helper.getView(R.id.iv_avatar);
        // An empty avatar first cancels any Glide request still bound to this recycled ImageView,
        // so an older image cannot land in it.
        if (CheckUtils.isEmpty(item.getAvatar())) {
            Glide.clear(img);
        }
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), img);
    }

    /**
     * Unlike getPositionForSection, this compares the exact char without upper-casing and returns
     * -1 when no row matches.
     */
    public int getFirstPositionByChar(char firstChar) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getFirstLetter() == firstChar) {
                return i;
            }
        }
        return -1;
    }

}

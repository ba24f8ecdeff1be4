/*
 * Shows an employee directory grouped by the first letter of each entry, with a letter header
 * shown only above the first row of each group. The rows show name, department, full phone number,
 * position and avatar. getFirstPositionByChar lets a caller find the first row for a letter.
 * Grouping depends on the data already being sorted by first letter.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class EnterpriseCommunicationAdapter extends BaseQuickAdapter<EmployeeModel.EmployeeInfo, BaseViewHolder> {
    public EnterpriseCommunicationAdapter(int layoutResId, @Nullable List<EmployeeModel.EmployeeInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first letter equals
     * section, or -1 when the list is null, empty or has no match.
     */
    private int getPositionForSection(int section) {
        if (mData == null || mData.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = String.valueOf(mData.get(i).getFirstLetter());
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the item's first letter as a char code, which is the section number used for the
     * comparison.
     */
    private int getSectionForPosition(int position) {
        return mData.get(position).getFirstLetter();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeModel.EmployeeInfo item) {
        int position = helper.getAdapterPosition();
        int section = getSectionForPosition(position);
        int i = getPositionForSection(section);
        // The header shows only when this row is the first of its letter. For example, with
        // letters A, A, B the rows at 0 and 2 get headers and row 1 does not. With setGone, true
        // means visible and false hides the header.
        if (position == i) {
            helper.setGone(R.id.ll_head, true);
            helper.setText(R.id.tv_head, String.valueOf(item.getFirstLetter()));
        } else {
            helper.setGone(R.id.ll_head, false);
        }
        helper.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_department, item.getOrg_name())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_position, item.getPosition());

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // Clears any image Glide has queued or shown on the recycled view when the avatar is null,
        // before the loader runs.
        if (CheckUtils.isNull(item.getAvatar())) {
            Glide.clear(imageView);
        }
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), imageView);
    }

    /**
     * Matches the first letter exactly, with no case folding, and returns the first matching index
     * or -1.
     */
    public int getFirstPositionByChar(char ch) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getFirstLetter() == ch) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Works like the full-phone directory adapter: entries are grouped by first letter, with a header
 * on the first row of each letter. The one difference is that the phone column shows the hidden
 * form of the number from getHide_phone. Grouping assumes the list is already sorted by first
 * letter.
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

public class EnterpriseCommunicationHidePhoneAdapter extends BaseQuickAdapter<EmployeeModel.EmployeeInfo,
        BaseViewHolder> {

    public EnterpriseCommunicationHidePhoneAdapter(int layoutResId, @Nullable List<EmployeeModel.EmployeeInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the index of the first entry whose upper-cased first letter equals section. It
     * returns -1 for a null or empty list, or when no entry matches.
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
     * Returns the first letter of the item at position as an int, so it can be compared with the
     * chars in getPositionForSection.
     */
    private int getSectionForPosition(int position) {
        return mData.get(position).getFirstLetter();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeModel.EmployeeInfo item) {
        int position = helper.getAdapterPosition();
        int section = getSectionForPosition(position);
        int i = getPositionForSection(section);
        // Only the first row of each letter run shows the header. For example, entries starting B,
        // C, C show headers at rows 0 and 1 only. setGone(true) makes the header visible.
        if (position == i) {
            helper.setGone(R.id.ll_head, true);
            helper.setText(R.id.tv_head, String.valueOf(item.getFirstLetter()));
        } else {
            helper.setGone(R.id.ll_head, false);
        }
        helper.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_department, item.getOrg_name())
                .setText(R.id.tv_phone, item.getHide_phone())
                .setText(R.id.tv_position, item.getPosition());

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // An empty avatar clears what Glide holds for the recycled view, so the previous row's
        // picture does not linger before the loader runs.
        if (CheckUtils.isEmpty(item.getAvatar())) {
            Glide.clear(imageView);
        }
        GlideLoader.loadAvatarImage(mContext, item.getAvatar(), imageView);
    }

    /**
     * Finds the first row whose first letter equals ch exactly, or returns -1 when none matches.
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

/*
 * Adapter for selectable staff rows. Each row shows name, department, phone, position, avatar and
 * a check icon driven by the item's ischeck flag. A letter header is shown only above the first
 * row of each first-letter group, which presumes the data is sorted by first letter.
 * getFirstPositionByChar lets the activity's side bar jump to a letter.
 */
package com.cynotor.app.permission.adapter;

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

public class SelectStaffAdapter extends BaseQuickAdapter<EmployeeModel.EmployeeInfo, BaseViewHolder> {

    public SelectStaffAdapter(int layoutResId, @Nullable List<EmployeeModel.EmployeeInfo> data) {
        super(layoutResId, data);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    private int getPositionForSection(int section) {
        // Returns the index of the first row whose upper-cased first letter equals section, or -1
        // for empty or null data.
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
    /**
     * 获取列表中首字母的ASCII值
     */
    private int getSectionForPosition(int position) {
        return mData.get(position).getFirstLetter();
    }


    @Override
    protected void convert(BaseViewHolder helper, EmployeeModel.EmployeeInfo item) {
        int position = helper.getAdapterPosition();
        int section = getSectionForPosition(position);
        // setGone(id, true) shows the header, so only the first row of its letter gets one. For
        // example, letters B,B,C,C give headers at rows 0 and 2.
        if (position == getPositionForSection(section)) {
            helper.setGone(R.id.ll_head, true);
            helper.setText(R.id.tv_head, String.valueOf(item.getFirstLetter()));
        } else {
            helper.setGone(R.id.ll_head, false);
        }
        // The icon is redrawn from the flag every time, so a recycled row never keeps another
        // row's check state.
        if(item.ischeck()){
            helper.setImageResource(R.id.iv_check, R.drawable.is_select);
        }else {
            helper.setImageResource(R.id.iv_check, R.drawable.is_unchecked);
        }
        helper.setText(R.id.tv_user_name, item.getNickname())
                .setText(R.id.tv_department,item.getOrg_name())
                .setText(R.id.tv_phone,item.getPhone())
                .setText(R.id.tv_position,item.getPosition());
        ImageView imageView = helper.getView(R.id.iv_avatar);
        // When CheckUtils judges the avatar empty, any earlier Glide request on this recycled
        // ImageView is cleared before GlideLoader runs.
        if (CheckUtils.isNull(item.getAvatar()))
            Glide.clear(imageView);
        GlideLoader.loadAvatarImage(mContext,item.getAvatar(),imageView);
    }

    /**
     * Case-sensitive exact match on the first letter. -1 tells the caller not to scroll.
     */
    public int getFirstPositionByChar(char c) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getFirstLetter() == c) {
                return i;
            }
        }
        return -1;
    }
}

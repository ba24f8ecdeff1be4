/*
 * Shows a mixed list of departments, staff and selected data, where each item's type chooses its
 * layout and how convert casts it. Department and data rows share item_select_department, show a
 * name and report taps on ll_left. Staff rows use item_select_admin, show contact details and an
 * avatar, and report taps on ll_root. The check icon is set after the switch for all three types.
 */
package com.cynotor.app.usermanagement.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.BaseDataInfo;
import com.cynotor.app.mine.model.DepartmentInfo;
import com.cynotor.app.mine.model.SelectorDataInfo;
import com.cynotor.app.mine.model.StaffInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 选择部门/员工-适配器
 */
public class SelectorAdapter extends BaseMultiItemQuickAdapter<BaseDataInfo, BaseViewHolder> {

    public SelectorAdapter(List<BaseDataInfo> data) {
        super(data);
        // 0: 部门, 1: 员工, 2: 已选部门
        addItemType(Constant.TYPE_DEPARTMENT, R.layout.item_select_department);
        addItemType(Constant.TYPE_STAFF, R.layout.item_select_admin);
        // TYPE_DATA reuses the department layout, so convert fills the same tv_department_name
        // view for it.
        addItemType(Constant.TYPE_DATA, R.layout.item_select_department);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseDataInfo item) {
        AutoUtils.autoSize(holder.itemView);
        // The holder's view type is the item type registered above, so each case can safely cast
        // item to its matching class.
        switch (holder.getItemViewType()) {
            case Constant.TYPE_DEPARTMENT:
                final DepartmentInfo departmentInfo = (DepartmentInfo) item;
                holder.setText(R.id.tv_department_name, departmentInfo.getName());
                holder.addOnClickListener(R.id.ll_left);
                break;
            case Constant.TYPE_STAFF:
                final StaffInfo staffInfo = (StaffInfo) item;
                holder.setText(R.id.tv_user_name, staffInfo.getNickname())
                        .setText(R.id.tv_department, staffInfo.getOrg_name())
                        .setText(R.id.tv_phone, staffInfo.getPhone())
                        .setText(R.id.tv_position, staffInfo.getPosition());

                final ImageView img = holder.getView(R.id.iv_avatar);
                GlideLoader.loadAvatarImage(mContext, staffInfo.getAvatar(), img);
                // The whole staff row reports clicks, while the other two types report clicks only
                // on their left area.
                holder.addOnClickListener(R.id.ll_root);
                break;
            case Constant.TYPE_DATA:
                final SelectorDataInfo selectorDataInfo = (SelectorDataInfo) item;
                holder.setText(R.id.tv_department_name, selectorDataInfo.getName());
                holder.addOnClickListener(R.id.ll_left);
                break;
        }

        // This runs for every type, so both layouts must contain iv_check; both icon states are
        // set so recycled rows do not keep an old mark.
        if (item.isCheck()) {
            holder.setImageResource(R.id.iv_check, R.drawable.is_select);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.is_unchecked);
        }
    }

}

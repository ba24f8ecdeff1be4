/*
 * Shows selectable departments in item_select_department, with each row's check icon taken from
 * the item's check flag and its name as the label. ll_left is registered as a child click target,
 * so the host's child-click listener handles taps there.
 */
package com.cynotor.app.usermanagement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @description 选择部门-适配器
 */
public class SelectDepartmentAdapter extends BaseQuickAdapter<OrganizationalStructureModel.DataBean, BaseViewHolder> {

    public SelectDepartmentAdapter(@Nullable List<OrganizationalStructureModel.DataBean> data) {
        super(R.layout.item_select_department, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrganizationalStructureModel.DataBean item) {
        // Both icons are set explicitly because recycled rows would otherwise keep the last item's
        // state.
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.drawable.is_select);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.is_unchecked);
        }
        // The row is rescaled for the screen before its content is filled.
        AutoUtils.autoSize(helper.itemView);
        helper.setText(R.id.tv_department_name, item.getName());
        helper.addOnClickListener(R.id.ll_left);
    }

}

/*
 * Shows OrganizationalStructureModel.DataBean items in a list, one row per item, using the layout
 * id given to the constructor. The base adapter calls convert for each row it binds.
 */
package com.cynotor.app.departmentmanagement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizationalStructureManageAdapter extends BaseQuickAdapter<OrganizationalStructureModel.DataBean, BaseViewHolder> {

    public OrganizationalStructureManageAdapter(int layoutResId, @Nullable List<OrganizationalStructureModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationalStructureModel.DataBean item) {
        // Rescale the row view through AutoLayout before the department name is written into
        // tv_department_name.
        AutoUtils.autoSize(helper.itemView);
        helper.setText(R.id.tv_department_name,item.getName());
    }
}

/*
 * Adapter that shows the nickname, position and role name of each permission entry, one per row.
 */
package com.cynotor.app.permission.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.permission.model.PermissionListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PermissionManagementListAdapter extends BaseQuickAdapter<PermissionListBean.DataBeanX.DataBean, BaseViewHolder> {

    public PermissionManagementListAdapter(int layoutResId, List<PermissionListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionListBean.DataBeanX.DataBean item) {
        // AutoLayout rescales the sizes in the row for the current screen.
        AutoUtils.autoSize(helper.itemView);

        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_position, item.getPosition());
        helper.setText(R.id.type, item.getRole_name());

    }
}

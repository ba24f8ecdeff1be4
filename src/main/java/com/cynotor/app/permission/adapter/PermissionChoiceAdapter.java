/*
 * Adapter for a list of roles: each row shows the role name and a check icon. The icon is drawn as
 * selected or unchecked from the item's ischeck flag. The flag lives on the item, so a change only
 * shows after the caller notifies the adapter.
 */
package com.cynotor.app.permission.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.permission.model.AdminListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PermissionChoiceAdapter extends BaseQuickAdapter<AdminListBean.DataBean, BaseViewHolder> {

    public PermissionChoiceAdapter(int layoutResId, List<AdminListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminListBean.DataBean item) {
        // AutoLayout rescales the sizes in the recycled row for the current screen.
        AutoUtils.autoSize(helper.itemView);

        if(item.ischeck()){
            helper.setImageResource(R.id.img_check, R.drawable.is_select);
        }else {
            helper.setImageResource(R.id.img_check, R.drawable.is_unchecked);
        }
        helper.setText(R.id.tv_name, item.getRole_name());
    }


}

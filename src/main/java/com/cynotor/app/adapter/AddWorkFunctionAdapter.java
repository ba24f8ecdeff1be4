/*
 * Binds TitleIcon items into a list row showing icon, title and detail text, plus an add or delete
 * toggle button whose click is forwarded to the adapter's child click listener.
 */
package com.cynotor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.model.TitleIcon;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 过时的
 */
@Deprecated
public class AddWorkFunctionAdapter extends BaseQuickAdapter<TitleIcon, BaseViewHolder> {
    public AddWorkFunctionAdapter(List<TitleIcon> data) {
        super(R.layout.item_addworkfunction_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleIcon item) {
        AutoUtils.autoSize(helper.itemView);
        //是否可以移删除
        if (item.isDefault()) {
            helper.setVisible(R.id.iv_is_add, false);
        } else {
            helper.setVisible(R.id.iv_is_add, true);
            // isAdd picks the delete image for items already added and the add image otherwise.
            if (item.isAdd()) {
                helper.setImageResource(R.id.iv_is_add, R.drawable.btn_work_function_delete);
            } else {
                helper.setImageResource(R.id.iv_is_add, R.drawable.btn_work_function_add);
            }

            helper.addOnClickListener(R.id.iv_is_add);
        }

        helper.setImageResource(R.id.iv_workfunction_icon, item.getIcon());
        helper.setText(R.id.tv_workfunction_title, item.getTitle());
        helper.setText(R.id.tv_workfunction_content, item.getDatail());
    }
}

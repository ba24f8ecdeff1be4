/*
 * Lists groups as rows labelled with the group name and its member count, each with a delete
 * button.
 */
package com.cynotor.app.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.work.model.GroupModel;

import java.util.List;

public class GroupsListAdapter extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    public GroupsListAdapter(@Nullable List<GroupModel> data) {
        super(R.layout.item_groups_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModel item) {
        // The label is the name followed by the staff list size in brackets, e.g. a group named
        // Sales with three members reads "Sales(3)".
        helper.setText(R.id.tv_name, item.getGroup_name() + "(" + CynoTorUtils.getArrayListSize(item.getStaff()) + ")")
                .addOnClickListener(R.id.tv_delete);
    }
}

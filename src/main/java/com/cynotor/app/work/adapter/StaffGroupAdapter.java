/*
 * Shows staff groups as expandable rows, each with a check icon, a member count, a name and a
 * nested seven-column grid of the group's staff. The grid is visible only while the group model's
 * expanded flag is set. Tapping a row flips that flag and updates the grid and arrow right away,
 * without a rebind. Taps on the check icon go to the adapter's child-click listener; this adapter
 * only reads the checked state from the model.
 */
package com.cynotor.app.work.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.work.model.GroupModel;
import com.cynotor.app.work.model.StaffModel;

import java.util.ArrayList;
import java.util.List;

public class StaffGroupAdapter extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    public StaffGroupAdapter(ArrayList<GroupModel> data) {
        super(R.layout.item_type_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModel item) {


        if(item.isCheck())
            helper.setImageResource(R.id.iv_check,R.drawable.is_select);
        else
            helper.setImageResource(R.id.iv_check,R.drawable.is_unchecked);

        // The count shows the number of staff, or "0" when the group has none.
        List<StaffModel> staffList= item.getStaff();
        if(CheckUtils.isNotEmpty(staffList)){
            CynoTorUtils.showText((TextView) helper.getView(R.id.tv_count),String.valueOf(staffList.size()),"0");
        } else {
            helper.setText(R.id.tv_count,"0");
        }
        helper.setText(R.id.tv_name, item.getGroup_name());
        // setGone shows the view when its flag is true, so an expanded group displays its staff
        // grid and a collapsed one hides it.
        helper.setGone(R.id.rv_group,item.isExpanded());
        helper.setImageResource(R.id.iv_ico,item.isExpanded()?R.drawable.icon_down_arrow:R.drawable.btn_more);
        // The listener is attached again on each bind, so it acts on the item the row currently
        // shows. Because the expanded state lives on the model, a recycled row binds with the
        // correct state.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isExpanded()) {
                    item.setExpanded(false);
                    helper.setGone(R.id.rv_group,false);
                    helper.setImageResource(R.id.iv_ico,R.drawable.btn_more);
                } else {
                    item.setExpanded(true);
                    helper.setGone(R.id.rv_group,true);
                    helper.setImageResource(R.id.iv_ico,R.drawable.icon_down_arrow);
                }

            }
        });
        // A fresh layout manager and StaffAdapter are built on every bind, so the grid always
        // reflects the current item's staff list.
        RecyclerView recyclerView = helper.getView(R.id.rv_group);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,7));

        StaffAdapter adapter = new StaffAdapter(item.getStaff());
        recyclerView.setAdapter(adapter);

        helper.addOnClickListener(R.id.iv_check);
    }


    /**
     * Nested grid adapter: one cell per staff member, with the nickname and an avatar loaded
     * through Glide.
     */
    private class StaffAdapter extends BaseQuickAdapter<StaffModel,BaseViewHolder>{

        private StaffAdapter(List<StaffModel> data) {
            super(R.layout.item_type_staff, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StaffModel item) {
            helper.setText(R.id.tv_item_name,item.getNickname());
            ImageView ivAvatar = helper.getView(R.id.iv_item_title);
            GlideLoader.loadAvatarImage(mContext,item.getAvatar(),ivAvatar);
        }
    }
}

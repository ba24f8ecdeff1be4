/*
 * Binds StaffBean items into item_staff_avatar cells, choosing the cell's look by item type. Type
 * 0 shows the person's avatar, with work_head as the fallback, and their nickname. Type 1 shows
 * the task_btn_add image with the name hidden.
 */
package com.cynotor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.StaffBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class TaskDetailsRecyclerViewImgAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {
    public TaskDetailsRecyclerViewImgAdapter(ArrayList<StaffBean> data) {
        super(R.layout.item_staff_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        // Scaling runs before the null check, so even a null item's cell is resized by AutoUtils.
        AutoUtils.autoSize(helper.itemView);
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_item_title);
        // Any type other than 0 or 1 changes nothing, so the cell keeps whatever the view last
        // displayed.
        if (item.getType() == 0) {
            GlideLoader.loadImageUrlAndDefRes(imageView, item.getAvatar(), R.drawable.work_head);
            helper.setText(R.id.tv_item_name, item.getNickname()).setVisible(R.id.tv_item_name, true);
        } else if (item.getType() == 1) {
            // The add cell loads a local drawable rather than a URL, and hides the name so no text
            // shows under the button.
            GlideLoader.loadAvatarImageResAndDefRes(imageView, R.drawable.task_btn_add);
            helper.setVisible(R.id.tv_item_name, false);
        }

    }



}

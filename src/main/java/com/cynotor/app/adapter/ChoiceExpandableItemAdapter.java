/*
 * Renders a two-type expandable tree of organization groups and staff members, each row indented
 * by its level and carrying a checkbox. Group rows toggle their own expansion on tap through the
 * base adapter's expand and collapse. Checkbox and staff-row taps go to the adapter's child click
 * listener for the caller to handle. Checkbox state is read from each item's isClickable flag on
 * every bind.
 */
package com.cynotor.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.view.choexbox.SmoothCheckBox;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 过时的
 */
@Deprecated
public class ChoiceExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ChoiceExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_choice_expandable_lv0);
        addItemType(TYPE_PERSON, R.layout.item_choice_expandable_lv1);
    }

    /**
     * These values must match the item type each entry reports, because the constructor maps them
     * to layouts and convert casts items based on them.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_PERSON = 1;

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        AutoUtils.autoSize(holder.itemView);
        // Indent widths in percent-scaled units: level 1 gets none, level 2 gets 30 and level 3
        // gets 60; any other level skips setPadding and keeps the view's existing padding.
        int paddingSpacing = AutoUtils.getPercentWidthSize(30);
        int paddingSpacing2 = AutoUtils.getPercentWidthSize(60);
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupDataBean lv0 = (GroupDataBean) item;
                switch (lv0.getLevel()) {
                    case 1:
                        holder.itemView.setPadding(0, 0, 0, 0);
                        break;
                    case 2:
                        holder.itemView.setPadding(paddingSpacing, 0, 0, 0);
                        break;
                    case 3:
                        holder.itemView.setPadding(paddingSpacing2, 0, 0, 0);
                        break;
                }
                // Group label is the name followed by the count in brackets, for example
                // Sales(12).
                holder.setText(R.id.tv_organize_name, lv0.getName() + "(" + lv0.getNum() + ")");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, since
                        // expanding or collapsing rows above shifts it.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                holder.addOnClickListener(R.id.cb_connect);
                SmoothCheckBox smoothCheckBox = holder.getView(R.id.cb_connect);
                // The checkbox is redrawn from isClickable, so it only changes after the caller
                // updates the item and refreshes the list.
                smoothCheckBox.setChecked(lv0.isClickable());
                break;
            case TYPE_PERSON:
                final StaffBean lv1 = (StaffBean) item;
                switch (lv1.getLevel()) {
                    case 1:
                        holder.itemView.setPadding(0, 0, 0, 0);
                        break;
                    case 2:
                        holder.itemView.setPadding(paddingSpacing, 0, 0, 0);
                        break;
                    case 3:
                        holder.itemView.setPadding(paddingSpacing2, 0, 0, 0);
                        break;
                }
                // Staff label joins position and nickname with two spaces.
                holder.setText(R.id.tv_person_name, lv1.getPosition() + "  " + lv1.getNickname());
                GlideLoader.loadIMAvatar(mContext, lv1.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
                holder.addOnClickListener(R.id.cb_connect);
                holder.addOnClickListener(R.id.ll_staff);
                SmoothCheckBox smoothCheckBox2 = holder.getView(R.id.cb_connect);
                smoothCheckBox2.setChecked(lv1.isClickable());
                break;

        }
    }
}

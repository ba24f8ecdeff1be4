/*
 * Renders an org chart as an expandable list with two row types. Group rows (GroupDataBean) expand
 * or collapse their children when tapped, and person rows (StaffBean) open EmployeeInfoActivity.
 * Both types are indented by their level. BaseMultiItemQuickAdapter's expand and collapse insert
 * or remove the child rows; convert only reflects the state through the arrow icon.
 */
package com.cynotor.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.R;
import com.cynotor.app.controller.activity.EmployeeInfoActivity;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.StaffBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

@Deprecated
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the view-type keys registered with addItemType. An item of any other type falls to
     * convert's default branch, which binds nothing.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_PERSON = 1;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);

        addItemType(TYPE_PERSON, R.layout.item_expandable_lv1);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        AutoUtils.autoSize(helper.itemView);

        // These are the indent steps for levels 2 and 3; level 1 has none. Levels outside 1 to 3
        // keep whatever padding the recycled view already had.
        int paddingW = AutoUtils.getPercentWidthSize(30);
        int paddingD = AutoUtils.getPercentWidthSize(60);
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast holds only if every TYPE_LEVEL_0 item is a GroupDataBean. The label
                // appends the count in brackets: name "Sales" with num 12 shows "Sales(12)".
                final GroupDataBean lv0 = (GroupDataBean) item;
                helper.setText(R.id.tv_organize_name, lv0.getName()+"("+lv0.getNum()+")")
                        .setImageResource(R.id.iv_is_open, lv0.isExpanded() ? R.drawable.work_btn_list_down : R.drawable.work_btn_list);
                switch (lv0.getLevel()) {

                    case 1://一级
                        helper.itemView.setPadding(0, 0, 0, 0);
                        break;
                    case 2://二级
                        //左边间距
                        helper.itemView.setPadding(paddingW, 0, 0, 0);
                        break;
                    case 3://三级
                        //左边间距
                        helper.itemView.setPadding(paddingD, 0, 0, 0);
                        break;
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time. Expanding or
                        // collapsing earlier groups shifts later rows after they were bound.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_PERSON:
                // The cast holds only if every TYPE_PERSON item is a StaffBean. The indentation
                // mirrors the group rows so people line up under their group.
                final StaffBean lv1 = (StaffBean) item;
                switch (lv1.getLevel()) {

                    case 1://一级
                        helper.itemView.setPadding(0, 0, 0, 0);
                        break;
                    case 2://二级
                        helper.itemView.setPadding(paddingW, 0, 0, 0);
                        break;
                    case 3://三级
                        helper.itemView.setPadding(paddingD, 0, 0, 0);
                        break;
                }
                helper.setText(R.id.tv_person_name,lv1.getPosition()+"  "+lv1.getNickname());

                GlideLoader.loadIMAvatar(mContext, lv1.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(mContext, EmployeeInfoActivity.class);
                        intent.putExtra("StaffBean", lv1);
                        // NEW_TASK lets startActivity succeed when mContext is not an Activity
                        // context. The tapped StaffBean travels as an extra under the key
                        // "StaffBean".
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }
}

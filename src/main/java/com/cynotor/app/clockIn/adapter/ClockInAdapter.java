/*
 * Binds each clock-in record to one row of the item_new_clockin layout; BaseQuickAdapter inflates
 * the row and calls convert with the item for that position. The record's type code chooses the
 * colours of the type label and of the remarks line. The text fields are then filled the same way
 * for every type.
 */
package com.cynotor.app.clockIn.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.clockIn.model.ClockInListBean;
import com.cynotor.app.utils.CheckUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ClockInAdapter extends BaseQuickAdapter<ClockInListBean.DataBeanX.DataBean, BaseViewHolder> {
    public ClockInAdapter(List<ClockInListBean.DataBeanX.DataBean> dataBean) {
        super(R.layout.item_new_clockin, dataBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClockInListBean.DataBeanX.DataBean item) {
        // Scales the row's sizes through AutoLayout before any child view is styled or filled.
        AutoUtils.autoSize(holder.itemView);
        TextView tvType=holder.getView(R.id.tv_clock_type);
        tvType.setText(item.getType_name());
        // A null or empty type, or any code other than "1", "2" or "3", leaves both label and
        // remarks colours as they already are.
        if (!CheckUtils.isEmpty(item.getType())){
            String type = item.getType();
            if (type.equals("1")) {
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_72b));
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.item_btn_green));
                // Remarks turn red only when is_late is exactly "1"; calling equals on the literal
                // keeps a null flag on the non-red path instead of throwing.
                if ("1".equals(item.getIs_late())) {
                    holder.setTextColor(R.id.tv_remarks, mContext.getResources().getColor(R.color.text_red));
                }else {
                    holder.setTextColor(R.id.tv_remarks, mContext.getResources().getColor(R.color.color_72b));
                }
            } else if (type.equals("2")) {
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_72b));
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.item_btn_green));
                // Same rule as type "1", but keyed on is_retreat instead of is_late.
                if ("1".equals(item.getIs_retreat())) {
                    holder.setTextColor(R.id.tv_remarks, mContext.getResources().getColor(R.color.text_red));
                }else {
                    holder.setTextColor(R.id.tv_remarks, mContext.getResources().getColor(R.color.color_72b));
                }
            }else if (type.equals("3")){
                // Type "3" uses the red palette and marks remarks red with no flag checked.
                tvType.setTextColor(mContext.getResources().getColor(R.color.color_check));
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.item_btn_red));
                holder.setTextColor(R.id.tv_remarks, mContext.getResources().getColor(R.color.text_red));
            }
        }

        // Runs after the colour branch for every type, so these texts are set even when the type
        // is empty or unknown.
        holder.setText(R.id.tv_name,item.getNickname())
              .setText(R.id.tv_position,item.getPosition())
                .setText(R.id.tv_time,item.getCreated_at())
                .setText(R.id.tv_location,item.getLocation())
                .setText(R.id.tv_remarks,item.getClock_title());
    }
}

/*
 * Fills each course order row with its creation time and the buyer's nickname, shown after a fixed
 * label prefix. Null items are skipped, so the row's text views are not touched for them.
 */
package com.cynotor.app.shopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.shopping.model.CourseOrderListBean;

import java.util.List;

public class CourseOrderListAdapter extends BaseQuickAdapter<CourseOrderListBean.DataBeanX.DataBean, BaseViewHolder> {
    public CourseOrderListAdapter(List<CourseOrderListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_course_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseOrderListBean.DataBeanX.DataBean item) {
        if (item!= null) {
            holder.setText(R.id.tv_time,item.getCreated_at());
            holder.setText(R.id.tv_name,"购买人: "+item.getNickname());
        }
    }
}

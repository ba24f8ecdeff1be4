/*
 * Fills the user's question order rows with order number, question text, SKU title and lecturer
 * name, and turns the order status code into a status label.
 */
package com.cynotor.app.teacheronline.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.teacheronline.bean.OrderLisrInfo;

import java.util.List;

public class QuestionOrderListAdapter extends BaseQuickAdapter<OrderLisrInfo.DataBeanX.DataBean, BaseViewHolder> {
    public QuestionOrderListAdapter(List<OrderLisrInfo.DataBeanX.DataBean> data) {
        super(R.layout.my_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLisrInfo.DataBeanX.DataBean item) {
        // A null item leaves the row unbound.
        if(item==null)return;
        helper.setText(R.id.tv_order_num, item.getOrder_sn())
                .setText(R.id.tv_my_question,item.getProblem_content())
                .setText(R.id.tv_question_type,item.getSku_title())
                .setText(R.id.tv_teacher_name,item.getLecturer_name());
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        // Codes "0", "1" and "2" map to unpaid, paid and cancelled; any other value, null
        // included, falls through to the expired label.
        if("0".equals(item.getOrder_status())){
            tv_order_status.setText("未支付");
        }else if("1".equals(item.getOrder_status())){
            tv_order_status.setText("已支付");
        }else if("2".equals(item.getOrder_status())){
            tv_order_status.setText("已取消");
        }else{
            tv_order_status.setText("已过期");
        }
    }
}

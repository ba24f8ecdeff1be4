/*
 * Binds each order row to its order number, the offline item's title and cover, and a name line
 * built from the offline item's user name and position; the row layout is scaled for screen size
 * before any data is set.
 */
package com.cynotor.app.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.pay.model.OrderListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PayOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBeanX.DataBean, BaseViewHolder> {

    public PayOrderListAdapter(List<OrderListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_pay_list, data);
    }

    /**
     * Joins whichever of user name and position are non-empty, e.g. "Ann" and "Lead" give "Ann |
     * Lead", only "Ann" gives "Ann", and neither gives an empty string.
     */
    private String getName(OrderListBean.DataBeanX.DataBean.OfflineBean offlineBean) {
        if (CheckUtils.isNotEmpty(offlineBean.getUser_name())&&CheckUtils.isNotEmpty(offlineBean.getPosition())){
            return offlineBean.getUser_name()+" | "+offlineBean.getPosition();
        }else if (CheckUtils.isNotEmpty(offlineBean.getUser_name())){
            return offlineBean.getUser_name();
        }else if (CheckUtils.isNotEmpty(offlineBean.getPosition())){
            return offlineBean.getPosition();
        }else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DataBeanX.DataBean dataBean) {
        // Scaling runs before the null check, so a row bound with a null bean is still sized.
        AutoUtils.autoSize(baseViewHolder.itemView);
        if (dataBean == null) {
            return;
        }
        // Title, name line and cover all come from the order's offline sub-object.
        baseViewHolder.setText(R.id.tv_order_no, "订单编号："+dataBean.getOrder_sn())
                .setText(R.id.tv_title, dataBean.getOffline().getTitle())
                .setText(R.id.tv_name,getName(dataBean.getOffline()));
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), dataBean.getOffline().getCover(), (ImageView) baseViewHolder.getView(R.id.iv_cover));
    }
}

/*
 * Extends ResponseBean with a DataBean whose only part is an OrderInfoBean holding order_sn.
 * Reaching it takes getData().getOrder_info().getOrder_sn(), and each step returns null if that
 * level was never set. The nested type names match MyOrderDetailsInfo's, but the classes are
 * separate and carry none of those other fields.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

public class OrderDetailsInfo extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public static class OrderInfoBean {

            private String order_sn;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }
        }
    }
}

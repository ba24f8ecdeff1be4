/*
 * Response wrapper whose data payload carries a single order_sn string; getData is null when no
 * payload was set.
 */
package com.cynotor.app.pay.model;

import com.cynotor.app.model.ResponseBean;

public class OrderBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as text, so the value is kept exactly as set, leading zeros included.
         */
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}

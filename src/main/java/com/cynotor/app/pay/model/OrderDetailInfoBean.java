/*
 * Response wrapper for one order's details: data holds the creation time, order_sn, order_status
 * and a nested OfflineBean with price and title. Every value is a String, so the caller must
 * compare status text and parse the price before doing arithmetic.
 */
package com.cynotor.app.pay.model;

import com.cynotor.app.model.ResponseBean;

public class OrderDetailInfoBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String created_at;
        private String order_sn;
        /**
         * A String, so status checks compare text; an unset status is null.
         */
        private String order_status;
        /**
         * Null when no offline object was set, so check it before reading price or title.
         */
        private OfflineBean offline;

        public String getCreated_at() {
            return created_at;
        }

        public OfflineBean getOffline() {
            return offline;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setOffline(OfflineBean offline) {
            this.offline = offline;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public static class OfflineBean {

            /**
             * Price as text; parsing it as a double cannot hold amounts such as 0.1 exactly, while
             * BigDecimal keeps them exact.
             */
            private String price;
            private String title;

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

/*
 * Response wrapper for a paged list of orders: data holds a DataBeanX with a String maxPage and a
 * list of DataBean entries. Each entry pairs an order_sn with a nested OfflineBean whose cover,
 * position, title and user_name are Strings. That OfflineBean is a separate type from the one in
 * OrderDetailInfoBean and has different fields, so neither can be assigned to the other.
 */
package com.cynotor.app.pay.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class OrderListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Text, so it needs Integer.parseInt before any comparison with a page number, and that
         * call throws NumberFormatException on null or non-numeric values.
         */
        private String maxPage;
        /**
         * Null until setData is called.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public static class DataBean {

            private String order_sn;
            /**
             * Null when no offline object was set, so check it before reading its fields.
             */
            private OfflineBean offline;

            public OfflineBean getOffline() {
                return offline;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOffline(OfflineBean offline) {
                this.offline = offline;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public static class OfflineBean {

                private String cover;
                private String position;
                private String title;
                private String user_name;

                public String getCover() {
                    return cover;
                }

                public String getPosition() {
                    return position;
                }

                public String getTitle() {
                    return title;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}

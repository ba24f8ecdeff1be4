/*
 * Extends ResponseBean with a paged wrapper: DataBeanX pairs a maxPage string with a list of
 * DataBean rows. Each row carries lecturer_name, order_sn, order_status, problem_content and
 * sku_title. A row holds only these text values and has no lecturer id or sku id. All values are
 * strings, returned as set or null.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class OrderLisrInfo extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Text, so paging code must parse it before comparing; Integer.parseInt throws
         * NumberFormatException on null or on text such as "2.0".
         */
        private String maxPage;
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

            private String lecturer_name;
            private String order_sn;
            /**
             * Held as text with no values defined in this class; code that branches on it compares
             * strings with equals.
             */
            private String order_status;
            private String problem_content;
            private String sku_title;

            public String getLecturer_name() {
                return lecturer_name;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getProblem_content() {
                return problem_content;
            }

            public String getSku_title() {
                return sku_title;
            }

            public void setLecturer_name(String lecturer_name) {
                this.lecturer_name = lecturer_name;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setProblem_content(String problem_content) {
                this.problem_content = problem_content;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }
        }
    }
}

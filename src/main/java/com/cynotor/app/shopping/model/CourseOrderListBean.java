/*
 * Extends ResponseBean with a two-level data wrapper: DataBeanX holds a maxPage string and a list
 * of DataBean rows, each with created_at, nickname and order_id. The row shape is
 * CourseOrderInfoBean.DataBean plus order_id, but the two are separate classes. A row from one
 * therefore cannot be passed where the other is expected.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CourseOrderListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Text, not a number, so a caller must parse it before comparing it to a page index;
         * Integer.parseInt throws NumberFormatException on null.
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

            private String created_at;
            private String nickname;
            private String order_id;

            public String getCreated_at() {
                return created_at;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}

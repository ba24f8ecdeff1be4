/*
 * Models a paged list response: data holds a DataBeanX with a maxPage string and the page's items,
 * each carrying inter_id, inter_title, inter_cover and created_at as strings. Callers reach the
 * items through getData().getData(), and each level may be null until set. The setters and getters
 * keep the references as given.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class InterviewListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Held as text, so numeric use needs parsing; Integer.parseInt("5") yields 5, while
         * non-numeric text throws NumberFormatException.
         */
        private String maxPage;
        private List<DataBean> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String inter_id;
            private String inter_title;
            private String inter_cover;
            /**
             * Kept as the raw string; no date handling happens here.
             */
            private String created_at;

            public String getInter_id() {
                return inter_id;
            }

            public String getInter_title() {
                return inter_title;
            }

            public String getInter_cover() {
                return inter_cover;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setInter_id(String inter_id) {
                this.inter_id = inter_id;
            }

            public void setInter_title(String inter_title) {
                this.inter_title = inter_title;
            }

            public void setInter_cover(String inter_cover) {
                this.inter_cover = inter_cover;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}

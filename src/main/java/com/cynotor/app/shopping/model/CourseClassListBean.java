/*
 * Extends ResponseBean with a two-level data field: the outer DataBeanX carries a page count and a
 * list of entries, and each entry is a DataBean of four text fields (cover, pack_id,
 * pack_introduce, pack_name). An entry is reached through getData().getData().get(i). Every getter
 * returns its field exactly as stored, so any field that was never set comes back null.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CourseClassListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Kept as text, so paging code must parse it first: Integer.parseInt("4") gives 4, while
         * null or non-digit text throws NumberFormatException.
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

            private String cover;
            private String pack_id;
            private String pack_introduce;
            private String pack_name;

            public String getCover() {
                return cover;
            }

            public String getPack_id() {
                return pack_id;
            }

            public String getPack_introduce() {
                return pack_introduce;
            }

            public String getPack_name() {
                return pack_name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setPack_id(String pack_id) {
                this.pack_id = pack_id;
            }

            public void setPack_introduce(String pack_introduce) {
                this.pack_introduce = pack_introduce;
            }

            public void setPack_name(String pack_name) {
                this.pack_name = pack_name;
            }
        }
    }
}

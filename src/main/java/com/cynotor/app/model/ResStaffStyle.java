/*
 * Response wrapper for a paged list of staff-style posts: data holds a DataBeanX with an int
 * maxPage and a list of DataBean entries, and each entry reuses every field of CompanyNewsBean.
 */
package com.cynotor.app.model;

import java.util.List;

public class ResStaffStyle extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Defaults to 0 when never set.
         */
        private int maxPage;
        /**
         * Null until set.
         */
        private List<DataBean> data;

        public int getMaxPage() {
            return maxPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /** A staff-style post: the same record as a company news item. */
        public static class DataBean extends CompanyNewsBean {
        }
    }
}

/*
 * Response wrapper for a paged list of LiveBean items: data holds an int maxPage and the list.
 */
package com.cynotor.app.model;

import java.util.List;

public class LiveListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when never set, which cannot be told apart from an explicit zero.
         */
        private int maxPage;
        private List<LiveBean> data;

        public int getMaxPage() {
            return maxPage;
        }

        public List<LiveBean> getData() {
            return data;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<LiveBean> data) {
            this.data = data;
        }
    }
}

/*
 * Response wrapper for a paged list of CourseItemBean entries, with data holding maxPage and the
 * list.
 */
package com.cynotor.app.model;

import java.util.List;

public class VideoImgBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String here, unlike the int maxPage in ResCompanyVideo, so callers must parse it;
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String maxPage;
        private List<CourseItemBean> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<CourseItemBean> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<CourseItemBean> data) {
            this.data = data;
        }
    }
}

/*
 * Extends ResponseBean with a DataBean that pairs a maxPage string with a list of
 * CoursePackageModel items, a top-level model class rather than a nested type. getData().getData()
 * yields that list, or null when either level was never set.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CoursePackageBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String maxPage;
        private List<CoursePackageModel> data;

        public List<CoursePackageModel> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<CoursePackageModel> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }
    }
}

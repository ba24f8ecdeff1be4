/*
 * Describes a paged response: data holds a maxPage string and a list of CourseLabelModel items,
 * reached through getData().getData().
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class CourseLabelBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, so numeric page checks must parse it first.
         */
        private String maxPage;
        /**
         * Null until set; the getter hands back this same list object.
         */
        private List<CourseLabelModel> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<CourseLabelModel> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<CourseLabelModel> data) {
            this.data = data;
        }
    }
}

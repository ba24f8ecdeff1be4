/*
 * Reply for the favourites list. Its data wrapper carries the maximum page number and the
 * favourite courses on the requested page; both stay null unless set.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class CollectionCourseBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * maxPage is held as text, so comparing it with a page number needs parsing first.
         */
        private String maxPage;
        private List<CollectionCourseModel> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<CollectionCourseModel> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<CollectionCourseModel> data) {
            this.data = data;
        }
    }
}

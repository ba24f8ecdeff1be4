/*
 * Extends ResponseBean with a paged payload: the nested DataBean holds one page of IssueInfo items
 * together with the page count.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class IssueBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The page count is kept as a String, so a caller must parse it before comparing it with a
         * page number.
         */
        private String maxPage;
        private List<IssueInfo> data;

        public List<IssueInfo> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<IssueInfo> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }
    }
}

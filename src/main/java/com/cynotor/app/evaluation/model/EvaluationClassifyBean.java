/*
 * ResponseBean subclass for a paged list: data holds maxPage and a list of EvaluationClassifyInfo
 * items. It has plain accessors only, and every field is null until set.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class EvaluationClassifyBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * maxPage arrives as a String, so callers must parse it before comparing it with a page
         * index.
         */
        private String maxPage;
        private List<EvaluationClassifyInfo> data;

        public List<EvaluationClassifyInfo> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<EvaluationClassifyInfo> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }
    }
}

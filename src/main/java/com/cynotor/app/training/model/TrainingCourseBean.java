/*
 * Wraps a paged course list on ResponseBean. DataBean carries maxPage as text and a list of
 * TrainingCourseModel, and both stay null until set.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TrainingCourseBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The nested list reuses TrainingCourseModel, so each course item carries its own isCheck
         * flag.
         */
        private String maxPage;
        private List<TrainingCourseModel> data;

        public List<TrainingCourseModel> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<TrainingCourseModel> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }
    }
}

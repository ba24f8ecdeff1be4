/*
 * Describes a paged response whose data holds a maxPage string and a list of OptimalElectiveModel
 * items, reached through getData().getData().
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class OptimalElectiveBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text rather than a number, so page comparisons need a parse first.
         */
        private String maxPage;
        /**
         * Null until setData is called.
         */
        private List<OptimalElectiveModel> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<OptimalElectiveModel> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<OptimalElectiveModel> data) {
            this.data = data;
        }
    }
}

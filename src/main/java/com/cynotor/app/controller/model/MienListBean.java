/*
 * ResponseBean subclass for paged results: data wraps a maxPage string and a list of MienListInfo
 * items. It has accessors only, and fields stay null until set.
 */
package com.cynotor.app.controller.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class MienListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object pairing one page of MienListInfo items with maxPage.
     */
    public static class DataBean {

        /**
         * maxPage is held as a String, so callers must parse it before comparing it with a page
         * number.
         */
        private String maxPage;
        private List<MienListInfo> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<MienListInfo> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<MienListInfo> data) {
            this.data = data;
        }
    }
}

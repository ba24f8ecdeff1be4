/*
 * Help reply for one page of entries. data wraps the maximum page number as a string and the list
 * of HelpAndSupprotModel items.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class HelpAndSupprotBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so callers must parse it before comparing page numbers.
         */
        private String maxPage;
        private List<HelpAndSupprotModel> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<HelpAndSupprotModel> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<HelpAndSupprotModel> data) {
            this.data = data;
        }
    }
}

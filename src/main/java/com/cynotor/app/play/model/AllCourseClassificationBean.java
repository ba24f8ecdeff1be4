/*
 * Carries a response whose payload is a list of entries, each with category_id, category_name, an
 * icon_url string and an isshow flag, on top of what ResponseBean holds. The accessors store and
 * return what they are given, without copying or checking.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class AllCourseClassificationBean extends ResponseBean {

    /**
     * Null until setData runs, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String category_id;
        private String category_name;
        private String icon_url;
        /**
         * False until setIsshow is called, and it is read through isIsshow.
         */
        private boolean isshow;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }
    }
}

/*
 * Carries a single detail object as the response payload, with id, title, description, url, sgin
 * and share_image, all strings, beside whatever ResponseBean holds.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class PreferredCourseDetailBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is null until its setter runs, and the accessors neither copy nor check values.
     */
    public static class DataBean {

        /**
         * Stored as a string, not a number, so numeric use needs a parse.
         */
        private String id;
        private String title;
        private String description;
        private String url;
        /**
         * Its accessors keep this spelling: getSgin and setSgin.
         */
        private String sgin;
        private String share_image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getSgin() {
            return sgin;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSgin(String sgin) {
            this.sgin = sgin;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }
    }
}

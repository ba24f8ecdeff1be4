/*
 * Response wrapper whose data payload holds one url string; getData returns null when no payload
 * was set.
 */
package com.cynotor.app.model;

public class AboutUsBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

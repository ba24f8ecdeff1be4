/*
 * Response wrapper whose data payload carries images and avatar values as Strings. Either value
 * may be null when absent, and getData itself is null when no payload was set.
 */
package com.cynotor.app.model;

public class UpLoadImg extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single String, not a list.
         */
        private String images;
        private String avatar;

        public String getImages() {
            return images;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

/*
 * Models a paged response: data holds a DataBeanX carrying maxPage and the page's items, each with
 * a title, a url, an image_url and a created_at value, all strings. Readers reach the items
 * through getData().getData(), and either step may be null until set.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class BossCourseListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Kept as a string, so comparing it with a numeric page needs a parse;
         * Integer.parseInt("3") gives 3, while non-numeric text throws NumberFormatException.
         */
        private String maxPage;
        private List<DataBean> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String title;
            private String url;
            private String image_url;
            /**
             * Stored as received text; no date parsing happens here.
             */
            private String created_at;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}

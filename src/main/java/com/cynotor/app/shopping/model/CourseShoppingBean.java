/*
 * Extends ResponseBean with a paged wrapper, DataBeanX, whose list holds DataBean entries made of
 * a title and a type_id. Both levels expose plain getters and setters with no checks. A list, page
 * count or entry field that is absent stays null when read.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CourseShoppingBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String maxPage;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public static class DataBean {

            private String title;
            /**
             * Held as a string even when its values are numeric; comparing two ids needs equals,
             * not ==, because distinct String objects with the same text differ by reference.
             */
            private String type_id;

            public String getTitle() {
                return title;
            }

            public String getType_id() {
                return type_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }
    }
}

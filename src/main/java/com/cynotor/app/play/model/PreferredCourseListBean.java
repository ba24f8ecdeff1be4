/*
 * Holds a parsed response for a paged list of courses: the envelope inherited from ResponseBean
 * carries one DataBeanX, which pairs a page count with the rows of the current page. Every field
 * is a String with a plain getter and setter, so numeric values such as the page count and the
 * counts on each row reach callers as text and have to be parsed by them.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class PreferredCourseListBean extends ResponseBean {

    /**
     * Payload of the response; null until setData is called.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The page count as text, null until set; comparing it with a page index takes a parse
         * first.
         */
        private String maxPage;
        /**
         * Rows of this page; null until setData is called, so a caller iterating it should check
         * for null.
         */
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

        /**
         * One course row: id, title, cover, user name, position and two counts, each kept as text.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String cover;
            private String user_name;
            private String position;
            /**
             * A count held as text; not parsed here.
             */
            private String course_num;
            private String user_num;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPosition() {
                return position;
            }

            public String getCourse_num() {
                return course_num;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }
        }
    }
}

/*
 * Extends ResponseBean with a DataBeanX wrapper around a list of DataBean rows made of
 * course_lists_title, cover and id strings. The wrapper has no maxPage, so this shape carries no
 * page count. Here cover is a single string, while the teacheronline bean classes that hold a
 * cover, such as TeacherInfo and QuestionInfoBean, use a list.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TeacherCouseListInfo extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Returned by getData().getData(); null if either level was never set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String course_lists_title;
            private String cover;
            private String id;

            public String getCourse_lists_title() {
                return course_lists_title;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public void setCourse_lists_title(String course_lists_title) {
                this.course_lists_title = course_lists_title;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}

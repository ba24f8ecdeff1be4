/*
 * Extends ResponseBean with one DataBean of title, content and created_at strings plus a nested
 * LecturerBean with name, position and a cover list of strings. Neither level has an id field.
 * Getters return fields as set and do no checks, so nested reads need a null test at each step.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class QuestionInfoBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String created_at;
        private String title;
        /**
         * This LecturerBean differs from MyOrderDetailsInfo's LecturerBean: it has no id and no
         * lecturer_types list.
         */
        private LecturerBean lecturer;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public LecturerBean getLecturer() {
            return lecturer;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setLecturer(LecturerBean lecturer) {
            this.lecturer = lecturer;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class LecturerBean {

            /**
             * May be null or empty; read index 0 only after checking the size, or get(0) throws.
             */
            private List<String> cover;
            private String name;
            private String position;

            public List<String> getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}

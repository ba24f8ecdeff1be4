/*
 * Extends ResponseBean with a DataBean whose fields sit directly at the top level rather than in a
 * nested LecturerBean. They are name, position, a cover list, a support_json list and a
 * lecturer_types list of single-name entries. Unlike TeacherInfo rows, there is no id and no
 * company_name here.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TeacherDetailInfo extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list may be null or empty; check its size before reading index 0.
         */
        private List<String> cover;
        private List<LecturerTypesBean> lecturer_types;
        private String name;
        private String position;
        /**
         * A list of plain strings; this class does no parsing of the elements.
         */
        private List<String> support_json;

        public List<String> getCover() {
            return cover;
        }

        public List<LecturerTypesBean> getLecturer_types() {
            return lecturer_types;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public List<String> getSupport_json() {
            return support_json;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public void setLecturer_types(List<LecturerTypesBean> lecturer_types) {
            this.lecturer_types = lecturer_types;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSupport_json(List<String> support_json) {
            this.support_json = support_json;
        }

        public static class LecturerTypesBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

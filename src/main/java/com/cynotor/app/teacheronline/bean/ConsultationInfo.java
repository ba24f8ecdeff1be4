/*
 * Extends ResponseBean with a DataBeanX that wraps only a list and has no maxPage field, so this
 * shape gives callers no page count to stop on. Each DataBean row carries avatar, created_at,
 * phone, problem_content and problem_title, all strings that are set and read without checks.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class ConsultationInfo extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The only field at this level, returned by getData().getData(). It is null if either the
         * wrapper or the list was never set, so test both levels before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String avatar;
            /**
             * Kept as raw text; any date handling must parse it.
             */
            private String created_at;
            private String phone;
            private String problem_content;
            private String problem_title;

            public String getAvatar() {
                return avatar;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPhone() {
                return phone;
            }

            public String getProblem_content() {
                return problem_content;
            }

            public String getProblem_title() {
                return problem_title;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProblem_content(String problem_content) {
                this.problem_content = problem_content;
            }

            public void setProblem_title(String problem_title) {
                this.problem_title = problem_title;
            }
        }
    }
}

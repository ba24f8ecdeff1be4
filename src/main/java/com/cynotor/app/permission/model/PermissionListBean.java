/*
 * Describes a response whose payload nests twice: the outer data field holds a DataBeanX, whose
 * own data field holds the list of entries, each with nickname, position and role_name strings.
 * Readers go through getData().getData() to reach the list, and either step can be null until its
 * setter runs.
 */
package com.cynotor.app.permission.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class PermissionListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Named data like the outer field, so the list sits one level below the response's own
         * data.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String nickname;
            private String position;
            private String role_name;

            public String getNickname() {
                return nickname;
            }

            public String getPosition() {
                return position;
            }

            public String getRole_name() {
                return role_name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }
        }
    }
}

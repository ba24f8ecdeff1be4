/*
 * Holds a response whose payload is a list of entries, each with role_id and role_name strings and
 * a checked flag, on top of whatever ResponseBean carries.
 */
package com.cynotor.app.permission.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class AdminListBean extends ResponseBean {

    /**
     * Null until setData runs, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String role_id;
        private String role_name;
        /**
         * Starts false until setIscheck is called, and it is read through ischeck(), not
         * isIscheck().
         */
        private boolean ischeck;

        public boolean ischeck() {
            return ischeck;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }
    }
}

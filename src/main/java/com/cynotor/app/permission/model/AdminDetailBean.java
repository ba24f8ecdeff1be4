/*
 * Serializable response for one admin's details: data holds creation time, nickname, phone,
 * position, role id and name, user id, and a range_user list of UpdateStaffInfoBean entries.
 * ResponseBean and BaseBean do not implement Serializable, so Java serialization skips the
 * inherited code and info. On deserialization the superclass no-arg constructor resets them, which
 * leaves them null.
 */
package com.cynotor.app.permission.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminDetailBean extends ResponseBean implements Serializable {

    /**
     * This class and its nested DataBean both use 1L; changing either one breaks reading instances
     * serialized before the change.
     */
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String created_at;
        private String nickname;
        private String phone;
        private String position;
        /**
         * role_id is a String, so role checks compare text.
         */
        private String role_id;
        private String role_name;
        private String user_id;
        /**
         * Serializing a non-empty list throws NotSerializableException unless UpdateStaffInfoBean
         * is itself Serializable.
         */
        private ArrayList<UpdateStaffInfoBean> range_user;

        public String getCreated_at() {
            return created_at;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public ArrayList<UpdateStaffInfoBean> getRange_user() {
            return range_user;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRange_user(ArrayList<UpdateStaffInfoBean> range_user) {
            this.range_user = range_user;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

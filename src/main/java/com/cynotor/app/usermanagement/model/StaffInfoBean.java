/*
 * Extends ResponseBean with one DataBean describing a staff member: email, organisation, position,
 * phone_raw, the flags is_delete and is_hide_phone as strings, and a list of RoleUserBean entries,
 * each a nickname and a user id. The bean and both nested classes implement Serializable with
 * fixed version ids, so the whole tree can be written with Java serialization.
 */
package com.cynotor.app.usermanagement.model;

import com.cynotor.app.model.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * If ResponseBean is not itself Serializable, its fields are not written, and its no-argument
 * constructor rebuilds them when this bean is read back.
 */
public class StaffInfoBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must stay Serializable, or writing a StaffInfoBean with non-null data throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String email;
        /**
         * is_delete and is_hide_phone are kept as raw strings and are not converted to booleans,
         * so callers compare the text themselves.
         */
        private String is_delete;
        private String is_hide_phone;
        private String job_id;
        private String org_id;
        private String org_name;
        /**
         * phone_raw holds the phone text as given, independent of is_hide_phone. Nothing in this
         * class masks it.
         */
        private String phone_raw;
        private String position;
        private String user_id;
        private String user_name;
        /**
         * role_user is declared as List, which is not itself Serializable. Serialization succeeds
         * only if the list object actually stored is Serializable, along with its RoleUserBean
         * elements.
         */
        private List<RoleUserBean> role_user;

        public String getEmail() {
            return email;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_hide_phone() {
            return is_hide_phone;
        }

        public String getJob_id() {
            return job_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public String getPhone_raw() {
            return phone_raw;
        }

        public String getPosition() {
            return position;
        }

        public List<RoleUserBean> getRole_user() {
            return role_user;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_hide_phone(String is_hide_phone) {
            this.is_hide_phone = is_hide_phone;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setPhone_raw(String phone_raw) {
            this.phone_raw = phone_raw;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRole_user(List<RoleUserBean> role_user) {
            this.role_user = role_user;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public static class RoleUserBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String nickname;
            private String user_id;

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}

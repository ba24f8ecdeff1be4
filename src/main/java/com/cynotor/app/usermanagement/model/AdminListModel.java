/*
 * Extends ResponseBean with an ArrayList of DataBean entries. Each entry describes one user by
 * avatar, nickname, phone, position, role id, role name and user id. Setting the nickname also
 * fills firstLetter through SideUtils.getHeadChar, and each entry carries its own ischeck flag.
 */
package com.cynotor.app.usermanagement.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.SideUtils;

import java.util.ArrayList;

public class AdminListModel extends ResponseBean {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        /**
         * initials is stored separately and is not tied to firstLetter, so setting one never
         * changes the other.
         */
        private String initials;
        private String nickname;
        private String phone;
        private String position;
        private String role_id;
        private String role_name;
        private String user_id;
        private boolean ischeck;
        private char firstLetter;

        public String getAvatar() {
            return avatar;
        }

        public String getInitials() {
            return initials;
        }

        public boolean ischeck() {
            return ischeck;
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

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
            // The derived letter is computed here rather than in getFirstLetter, so it costs one
            // call per nickname change, not one per read.
            firstLetter = SideUtils.getHeadChar(nickname);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public char getFirstLetter() {
            return firstLetter;
        }
    }
}

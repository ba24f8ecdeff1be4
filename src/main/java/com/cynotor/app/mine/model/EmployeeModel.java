/*
 * Holds a list of employees carried in a ResponseBean. Each EmployeeInfo combines contact and
 * organization fields with selection and sorting fields. Setting a nickname also derives
 * firstLetter through SideUtils.getHeadChar, so the two match only when the name goes through
 * setNickname. A later setFirstLetter call overrides the derived letter until setNickname runs
 * again.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.SideUtils;

import java.util.ArrayList;

/**
 * 管理员----员工/邀请 实体类
 */
public class EmployeeModel extends ResponseBean {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private ArrayList<EmployeeInfo> data;

    public ArrayList<EmployeeInfo> getData() {
        return data;
    }

    public void setData(ArrayList<EmployeeInfo> data) {
        this.data = data;
    }

    public static class EmployeeInfo {
        private String position;
        private String email;
        private String phone;
        private String user_id;
        private String nickname;
        private String organization_id;
        private String org_name;

        /**
         * The selection flag defaults to false. Its accessor is named ischeck() while its setter
         * is named setIscheck.
         */
        private boolean ischeck;//控制员工是否被选中
        /**
         * Holds the char value 0 until setNickname or setFirstLetter runs, so an employee whose
         * nickname was never set has no letter.
         */
        private char firstLetter;//自定义的首字母
        private String pinyin_name;
        private String initials;

        /**
         * hide_phone and phone are kept as separate strings, and the reader of is_hide_phone
         * decides which one to show.
         */
        private String hide_phone;//隐藏的手机号
        private String is_hide_phone;//是否隐藏手机号

        public String getAvatar() {
            return avatar;
        }

        private String avatar;

        public String getEmail() {
            return email;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        public String getHide_phone() {
            return hide_phone;
        }

        public String getInitials() {
            return initials;
        }

        public String getIs_hide_phone() {
            return is_hide_phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrg_name() {
            return org_name;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPinyin_name() {
            return pinyin_name;
        }

        public String getPosition() {
            return position;
        }

        public String getUser_id() {
            return user_id;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Overwrites the letter that setNickname derived; the next setNickname call replaces it
         * again.
         */
        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setHide_phone(String hide_phone) {
            this.hide_phone = hide_phone;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public void setIs_hide_phone(String is_hide_phone) {
            this.is_hide_phone = is_hide_phone;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        /**
         * Stores the name first, then stores whatever SideUtils.getHeadChar returns for it as
         * firstLetter, including for a null or empty name.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
            firstLetter = SideUtils.getHeadChar(nickname);
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPinyin_name(String pinyin_name) {
            this.pinyin_name = pinyin_name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

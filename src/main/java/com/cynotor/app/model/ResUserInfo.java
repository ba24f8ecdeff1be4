/*
 * Wraps a user-info response and keeps the decoded UserInfo in two places: the public static
 * userInfo field and a JSON string under the key "userInfo" in ACache. getUserInfo reads the
 * static field first and only then parses the cached string. putAcaChe writes only the string, and
 * clearAcaChe removes both, so the order of these calls decides which copy a reader sees. A few
 * accessors replace missing values with fixed strings and store them back into the object.
 */
package com.cynotor.app.model;

import android.content.Context;

import com.cynotor.app.cache.ACache;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.JsonUtils;

public class ResUserInfo extends ResponseBean {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public static class UserInfo {

        /**
         * Process-wide copy shared by every caller of getUserInfo. Once set, it is returned
         * without looking at ACache again until clearAcaChe or a direct assignment resets it.
         */
        public static UserInfo userInfo;
        private String id;
        private String adminUser;
        private String avatar;
        private String birthday;
        private String company_name;
        private String created_at;
        private String email;
        private String last_login_time;
        private String nickname;
        private String phone;
        private String role;
        private String updated_at;
        private String verify_code;
        private String face_auth_status;
        private String position;
        private String is_company_overdue;
        private String is_eval;


        private String is_overtime;
        private String status;
        private String remember_token;
        /**
         * Nested objects are held by reference. getPermission returns the PermissionManagerBean
         * tree itself, which may be null at any level.
         */
        private CorporationBean corporation;
        private PermissionManagerBean permission;
        private String register_time;
        private String organization_id;
        private String corporation_id;
        private String is_prohibit;
        private String company_type;
        private String is_new_enter;

        public static void clearAcaChe(Context context) {
            // Both steps are needed. Removing only the cache key would leave getUserInfo returning
            // the static copy, and nulling only the field would let the next getUserInfo parse the
            // old string back.
            ACache mCache = ACache.get(context);
            mCache.remove("userInfo");
            userInfo = null;
        }

        public static UserInfo getUserInfo(Context context) {
            // Memory wins: if a copy was already loaded or assigned, the cached string is not
            // read, so a later putAcaChe is not seen here.
            if (userInfo != null) {
                return userInfo;
            }
            String userInfoJson = ACache.get(context).getAsString("userInfo");
            // A null or empty cache string means nothing is stored, and the method returns null.
            // Otherwise the parsed object becomes the shared static copy.
            if (userInfoJson != null && !"".equals(userInfoJson)) {
                userInfo = JsonUtils.stringToObject(userInfoJson, UserInfo.class);
                return userInfo;
            }

            return null;
        }

        public static void putAcaChe(UserInfo userInfo, Context context) {
            // Inside this method the parameter shadows the static userInfo, so the null check and
            // the write both use the argument, and the static field is left unchanged.
            ACache mCache = ACache.get(context);
            if (userInfo == null) {
                return;
            }
            // Any exception from serializing or writing is swallowed. On failure the cache keeps
            // its previous string and the caller gets no signal.
            try {
                String userInfos = JsonUtils.objectToString(userInfo);
                mCache.put("userInfo", userInfos);
            } catch (Exception e) {

            }
        }

        public String getAdminUser() {
            return adminUser;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_type() {
            // Reading fills a missing type with "2" and stores it, so after this call the object,
            // and any JSON later made from it, holds "2".
            if (CheckUtils.isNull(company_type)) {
                company_type = "2";
            }
            return company_type;
        }

        public CorporationBean getCorporation() {
            return corporation;
        }

        public String getCorporation_id() {
            return corporation_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEmail() {
            return email;
        }

        public String getFace_auth_status() {
            return face_auth_status;
        }

        public String getId() {
            return id;
        }

        public String getIs_company_overdue() {
            // Uses CheckUtils.isEmpty, while getIs_eval below uses isNull. For values that count
            // as empty here, the field is set to "0" and kept.
            if (CheckUtils.isEmpty(is_company_overdue)) {
                is_company_overdue = "0";
            }
            return is_company_overdue;
        }

        public String getIs_eval() {
            // Defaults to "0" when CheckUtils.isNull holds, writing it into the field as
            // getCompany_type does.
            if (CheckUtils.isNull(is_eval)) {
                is_eval = "0";
            }
            return is_eval;
        }

        public String getIs_new_enter() {
            return is_new_enter;
        }

        public String getIs_overtime() {
            return is_overtime;
        }

        public String getIs_prohibit() {
            return is_prohibit;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public PermissionManagerBean getPermission() {
            return permission;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getRegister_time() {
            return register_time;
        }

        public String getRemember_token() {
            return remember_token;
        }

        public String getRole() {
            return role;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getVerify_code() {
            return verify_code;
        }

        public void setAdminUser(String adminUser) {
            this.adminUser = adminUser;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCompany_type(String company_type) {
            this.company_type = company_type;
        }

        public void setCorporation(CorporationBean corporation) {
            this.corporation = corporation;
        }

        public void setCorporation_id(String corporation_id) {
            this.corporation_id = corporation_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFace_auth_status(String face_auth_status) {
            // The default is applied on write, not on read. Only values passed through this setter
            // turn empty into "0"; getFace_auth_status returns the field as is.
            this.face_auth_status = CheckUtils.isEmpty(face_auth_status) ? "0" : face_auth_status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_company_overdue(String is_company_overdue) {
            this.is_company_overdue = is_company_overdue;
        }

        public void setIs_eval(String is_eval) {
            this.is_eval = is_eval;
        }

        public void setIs_new_enter(String is_new_enter) {
            this.is_new_enter = is_new_enter;
        }

        public void setIs_overtime(String is_overtime) {
            this.is_overtime = is_overtime;
        }

        public void setIs_prohibit(String is_prohibit) {
            this.is_prohibit = is_prohibit;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public void setPermission(PermissionManagerBean permission) {
            this.permission = permission;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public void setRemember_token(String remember_token) {
            this.remember_token = remember_token;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}

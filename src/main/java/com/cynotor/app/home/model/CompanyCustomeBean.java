/*
 * Models a response that carries one company's customization record, adding a single data object
 * to what ResponseBean already holds. The nested DataBean keeps the record as strings plus a list
 * of banner entries. Each value is read and written through a plain getter and setter with no
 * checks or defaults, so every value is exactly what was set or deserialized, null included.
 */
package com.cynotor.app.home.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CompanyCustomeBean extends ResponseBean {

    /**
     * Stays null until it is set, so getData() on a response without a data object returns null
     * and callers must check before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared as a static nested class, so an instance can be created without an enclosing
     * CompanyCustomeBean.
     */
    public static class DataBean {

        /**
         * The getter and setter pass the same list reference in and out, so changing the returned
         * list changes this bean's banner data.
         */
        private List<String> banner_data;
        private String company_id;
        private String company_name;
        private String created_at;
        /**
         * The is_custom flags are stored as strings rather than booleans, so callers compare them
         * against whatever string form the data supplies.
         */
        private String is_custom_banner;
        private String is_custom_start_image;
        private String logo_font_color;
        private String start_image;
        private String status;
        private String updated_at;

        public List<String> getBanner_data() {
            return banner_data;
        }

        public void setBanner_data(List<String> banner_data) {
            this.banner_data = banner_data;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getIs_custom_banner() {
            return is_custom_banner;
        }

        public void setIs_custom_banner(String is_custom_banner) {
            this.is_custom_banner = is_custom_banner;
        }

        public String getIs_custom_start_image() {
            return is_custom_start_image;
        }

        public void setIs_custom_start_image(String is_custom_start_image) {
            this.is_custom_start_image = is_custom_start_image;
        }

        public String getLogo_font_color() {
            return logo_font_color;
        }

        public void setLogo_font_color(String logo_font_color) {
            this.logo_font_color = logo_font_color;
        }

        public String getStart_image() {
            return start_image;
        }

        public void setStart_image(String start_image) {
            this.start_image = start_image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}

/*
 * Holds an enterprise's details as the data part of a ResponseBean. These cover the service
 * period, remaining live time, authorized employee count, industry and company identity, and two
 * ratios. Every value is kept as the string received, so dates, durations and ratios must be
 * parsed by whoever displays or compares them. Each value is null until it is set.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

/**
 * 企业信息
 */
public class EnterpriseInfoModel extends ResponseBean {

    /**
     * Null until set, so callers must check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The start and end of the service period are separate strings, and this class never
         * checks that the start comes before the end.
         */
        private String use_start_time;        //服务期始
        private String use_end_time;//服务期止
        private String live_surplus_time;//剩余直播时间
        private String user_count;//授权员工人数
        private String company_create_time;//开课时间
        private String industry_name; //所属行业
        private String company_name;//所在公司
        /**
         * The ratio arrives already computed as text; it is not worked out here from user_count or
         * any other field.
         */
        private String face_auth_num_ratio;//实名认证人数/总员工人数 => 比例
        /**
         * Like the face ratio, this is stored as the text given, with no parsing.
         */
        private String course_allot_num_ratio;
        /**
         * company_id and industry_id are identifiers kept apart from the display names
         * company_name and industry_name, and both kinds are stored.
         */
        private String company_id;
        private String industry_id; //所属行业ID

        public String getCompany_create_time() {
            return company_create_time;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCourse_allot_num_ratio() {
            return course_allot_num_ratio;
        }

        public String getFace_auth_num_ratio() {
            return face_auth_num_ratio;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getLive_surplus_time() {
            return live_surplus_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setCompany_create_time(String company_create_time) {
            this.company_create_time = company_create_time;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCourse_allot_num_ratio(String course_allot_num_ratio) {
            this.course_allot_num_ratio = course_allot_num_ratio;
        }

        public void setFace_auth_num_ratio(String face_auth_num_ratio) {
            this.face_auth_num_ratio = face_auth_num_ratio;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public void setLive_surplus_time(String live_surplus_time) {
            this.live_surplus_time = live_surplus_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }
    }
}

/*
 * Carries the data of a company home response. DataBean groups four lists: company news, logo
 * strings, notices and company videos. Each video entry is a CompanyCourseItemBean that wraps a
 * CourseItemBean in lists.
 */
package com.cynotor.app.model;

import java.util.List;

public class HomeCompanyBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each getter returns the list reference as set, or null when it was never set. No empty
         * list is substituted, unlike GroupDataBean.getChild.
         */
        private List<CompanyNewsBean> companyNews;
        private List<String> logo;
        private List<NoticesBean> notices;
        private List<CompanyCourseItemBean> video_company;

        public List<CompanyNewsBean> getCompanyNews() {
            return companyNews;
        }

        public List<String> getLogo() {
            return logo;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public List<CompanyCourseItemBean> getVideo_company() {
            return video_company;
        }

        public void setCompanyNews(List<CompanyNewsBean> companyNews) {
            this.companyNews = companyNews;
        }

        public void setLogo(List<String> logo) {
            this.logo = logo;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public void setVideo_company(List<CompanyCourseItemBean> video_company) {
            this.video_company = video_company;
        }
    }
}

/*
 * Carries the data payload of a ResponseBean-based reply: two lists of CourseItemBean under heat
 * and referral, and a list of Banner under video_platform.
 */
package com.cynotor.app.model;

import java.util.List;

public class QikeCourseBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Lists are stored and returned as the same references, and any of the three may be null
         * when absent, so callers should check before iterating.
         */
        private List<CourseItemBean> heat;
        private List<CourseItemBean> referral;
        private List<Banner> video_platform;

        public List<CourseItemBean> getHeat() {
            return heat;
        }

        public List<CourseItemBean> getReferral() {
            return referral;
        }

        public List<Banner> getVideo_platform() {
            return video_platform;
        }

        public void setHeat(List<CourseItemBean> heat) {
            this.heat = heat;
        }

        public void setReferral(List<CourseItemBean> referral) {
            this.referral = referral;
        }

        public void setVideo_platform(List<Banner> video_platform) {
            this.video_platform = video_platform;
        }

    }
}

/*
 * Models a settings response: it extends ResponseBean and adds one data payload whose DataBean
 * holds the attendance setting. Every value, including work times, coordinates and the allowed
 * range, is a String, so any numeric use needs parsing by the caller. Two nested tip objects carry
 * prompt text, one for out-of-range punches and one for out-of-range punches after work has
 * started. They have identical fields but are separate types.
 */
package com.cynotor.app.clockIn.model;

import com.cynotor.app.model.ResponseBean;

/*
 * 考勤设置Model
 */
public class ClockSettingBean extends ResponseBean {

    /**
     * 签到信息
     */
    private DataBean data;

    /**
     * Returns null until setData has been called with a payload.
     */
    public ClockSettingBean.DataBean getData() {
        return data;
    }

    public void setData(ClockSettingBean.DataBean data) {
        this.data = data;
    }

    /**
     * Attendance setting payload; all scalar fields are strings and unset ones stay null.
     */
    public static class DataBean {
        //考勤类型：work_up上班，work_down下班，work_un无需考勤
        private String clock_flag;
        //上班时间
        private String up_work_date;
        //下班时间
        private String down_work_date;
        //考勤名称
        private String clock_title;
        //打卡地点
        private String punch_location;
        //打卡经度
        private String punch_longitude;
        //打卡纬度
        private String punch_latitude;
        //允许打卡范围
        private String punch_range;
        /**
         * Flag kept as text; the list adapter reads the same-named flag on list items as set only
         * when it equals "1".
         */
        private String is_late;

        /**
         * Counterpart of is_late, stored independently of it.
         */
        private String is_retreat;

        //范围外打卡提示文本数据
        private TipDataBean tip_data;

        //上班后范围外打卡提示文本数据
        private TipDataBeOut tip_data_be_out;

        /**
         * The expected values match Constant.CLOCK_STATUS_WORK_UP, CLOCK_STATUS_WORK_DOWN and
         * CLOCK_STATUS_WORK_UN, so comparisons can use those constants rather than literals.
         */
        public String getClock_flag() {
            return clock_flag;
        }

        public String getClock_title() {
            return clock_title;
        }

        public String getDown_work_date() {
            return down_work_date;
        }

        public String getIs_late() {
            return is_late;
        }

        public String getIs_retreat() {
            return is_retreat;
        }

        /**
         * Returned as text; parsing to a double is left to the caller, and a null or empty value
         * would make Double.parseDouble throw.
         */
        public String getPunch_latitude() {
            return punch_latitude;
        }

        public String getPunch_location() {
            return punch_location;
        }

        public String getPunch_longitude() {
            return punch_longitude;
        }

        /**
         * The range also arrives as a String; its unit is not fixed by this class, and it must be
         * parsed before it can be compared with a computed distance.
         */
        public String getPunch_range() {
            return punch_range;
        }

        /**
         * Returns null when no tip was set, so reading its content needs a null check first.
         */
        public ClockSettingBean.DataBean.TipDataBean getTip_data() {
            return tip_data;
        }

        public ClockSettingBean.DataBean.TipDataBeOut getTip_data_be_out() {
            return tip_data_be_out;
        }

        /**
         * Work start time as raw text; no format is enforced here.
         */
        public String getUp_work_date() {
            return up_work_date;
        }

        public void setClock_flag(String clock_flag) {
            this.clock_flag = clock_flag;
        }

        public void setClock_title(String clock_title) {
            this.clock_title = clock_title;
        }

        public void setDown_work_date(String down_work_date) {
            this.down_work_date = down_work_date;
        }

        public void setIs_late(String is_late) {
            this.is_late = is_late;
        }

        public void setIs_retreat(String is_retreat) {
            this.is_retreat = is_retreat;
        }

        public void setPunch_latitude(String punch_latitude) {
            this.punch_latitude = punch_latitude;
        }

        public void setPunch_location(String punch_location) {
            this.punch_location = punch_location;
        }

        public void setPunch_longitude(String punch_longitude) {
            this.punch_longitude = punch_longitude;
        }

        public void setPunch_range(String punch_range) {
            this.punch_range = punch_range;
        }

        public void setTip_data(ClockSettingBean.DataBean.TipDataBean tip_data) {
            this.tip_data = tip_data;
        }

        public void setTip_data_be_out(ClockSettingBean.DataBean.TipDataBeOut tip_data_be_out) {
            this.tip_data_be_out = tip_data_be_out;
        }

        public void setUp_work_date(String up_work_date) {
            this.up_work_date = up_work_date;
        }

        /**
         * Prompt record for punching outside the range; content carries the prompt text and the
         * remaining fields identify the record.
         */
        public static class TipDataBean {
            private String content;
            private String type;
            private String tip_id;
            private String user_id;
            private String company_id;
            private String created_at;
            private String updated_at;

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public String getTip_id() {
                return tip_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTip_id(String tip_id) {
                this.tip_id = tip_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }

        /**
         * Same fields as TipDataBean but a distinct type, so one cannot be assigned to the other,
         * and any code handling both needs two paths or a copy.
         */
        public static class TipDataBeOut {
            private String content;
            private String type;
            private String tip_id;
            private String user_id;
            private String company_id;
            private String created_at;
            private String updated_at;

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public String getTip_id() {
                return tip_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTip_id(String tip_id) {
                this.tip_id = tip_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

        }

    }
}

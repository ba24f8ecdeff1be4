/*
 * Response wrapper whose data payload carries a single time_date value held as a String, so any
 * date parsing is left to the caller.
 */
package com.cynotor.app.model;

public class LiveTimeBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String time_date;

        public String getTime_date() {
            return time_date;
        }

        public void setTime_date(String time_date) {
            this.time_date = time_date;
        }
    }
}

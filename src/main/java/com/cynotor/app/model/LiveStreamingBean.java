/*
 * Adds one data payload to ResponseBean with seven string fields for a live stream: room, status,
 * url, start and end dates, id and creator. The getters return what the setters stored, with no
 * defaulting, so any of them may be null.
 */
package com.cynotor.app.model;

public class LiveStreamingBean extends ResponseBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same seven fields as LiveInfoBean.DataBean but is a separate type, so moving data
     * between the two means copying it field by field.
     */
    public static class DataBean {

        private String room;
        private String live_status;
        private String url;
        /**
         * Dates stay unparsed strings. Ordering or comparing them is left to callers.
         */
        private String start_date;
        private String end_date;
        private String live_id;
        private String live_add_by;

        public String getEnd_date() {
            return end_date;
        }

        public String getLive_add_by() {
            return live_add_by;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getRoom() {
            return room;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getUrl() {
            return url;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setLive_add_by(String live_add_by) {
            this.live_add_by = live_add_by;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

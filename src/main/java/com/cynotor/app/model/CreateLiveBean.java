/*
 * Carries the result of creating a live session: a live id, room, url and start and end dates, all
 * as strings, nested in DataBean under the fields ResponseBean supplies.
 */
package com.cynotor.app.model;

public class CreateLiveBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer CreateLiveBean instance; getData returns
     * null until setData is called.
     */
    public static class DataBean {

        /**
         * The dates are plain strings, so parsing them or checking that start_date precedes
         * end_date is left to callers.
         */
        private String end_date;
        private String live_id;
        private String room;
        private String start_date;
        private String url;

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

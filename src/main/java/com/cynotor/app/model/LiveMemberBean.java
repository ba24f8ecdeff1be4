/*
 * Adds a data payload to ResponseBean holding the anchor of a live room and the list of stream
 * urls. DataBean pairs one AnchorBean with a List<String> of urls. AnchorBean keeps ten string
 * fields for the host's identity, room, online count, times, position and a closed flag. Nothing
 * is computed here: every getter returns the stored reference. A caller reading data, then anchor,
 * then a field must therefore check each step for null.
 */
package com.cynotor.app.model;

import java.util.List;

public class LiveMemberBean extends ResponseBean {

    /**
     * Null until setData runs.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AnchorBean anchor;
        /**
         * The String element type fixes what getLive_url yields, unlike the wildcard List<?> used
         * in LiveVideoBean.
         */
        private List<String> live_url;

        public AnchorBean getAnchor() {
            return anchor;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<String> getLive_url() {
            return live_url;
        }

        public void setLive_url(List<String> live_url) {
            this.live_url = live_url;
        }

        /**
         * Has the same fields as LiveVideoBean's AnchorBean plus is_close. Unlike that class, it
         * is not Serializable.
         */
        public static class AnchorBean {

            private String live_id;
            private String avatar;
            private String user_name;
            private String user_id;
            private String time;
            /**
             * The online count is a string, so it must be converted before any arithmetic or
             * comparison by size.
             */
            private String online_number;
            private String room;
            private String is_close;
            private String time_date;
            private String position;

            public String getAvatar() {
                return avatar;
            }

            public String getIs_close() {
                return is_close;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getOnline_number() {
                return online_number;
            }

            public String getPosition() {
                return position;
            }

            public String getRoom() {
                return room;
            }

            public String getTime() {
                return time;
            }

            public String getTime_date() {
                return time_date;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setIs_close(String is_close) {
                this.is_close = is_close;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public void setOnline_number(String online_number) {
                this.online_number = online_number;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTime_date(String time_date) {
                this.time_date = time_date;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}

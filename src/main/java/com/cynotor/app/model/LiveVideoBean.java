/*
 * Adds a data payload to ResponseBean describing a recorded live session. It carries the anchor
 * who hosted it, the recording's start, end and creation times, its video url, and a list of
 * stream urls. The outer class and all three nested classes implement Serializable, so a whole
 * LiveVideoBean can be written with Java serialization. That only succeeds if every object
 * reachable from its fields, including the live_url list and its elements, is serializable too.
 * Getters and setters only store and return references; nothing is defaulted or validated.
 */
package com.cynotor.app.model;

import java.io.Serializable;
import java.util.List;

public class LiveVideoBean extends ResponseBean implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable while the field set is compatible. It covers
     * the outer class only; nested classes carry their own.
     */
    private static final long serialVersionUID = 4025679061235870259L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 7613214281798690293L;

        /**
         * Anchor and live record are separate objects, and either may be null when unset,
         * independently of the other.
         */
        private AnchorBean anchor;
        private LiveRecordBean live_record;
        /**
         * A wildcard list, so elements come back as Object and callers must cast them. For
         * serialization, the list and every element must be Serializable at runtime, which the
         * declared type does not enforce.
         */
        private List<?> live_url;

        public AnchorBean getAnchor() {
            return anchor;
        }

        public LiveRecordBean getLive_record() {
            return live_record;
        }

        /**
         * Returns the stored list itself, so edits made through it change this bean.
         */
        public List<?> getLive_url() {
            return live_url;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        public void setLive_record(LiveRecordBean live_record) {
            this.live_record = live_record;
        }

        public void setLive_url(List<?> live_url) {
            this.live_url = live_url;
        }

        /**
         * Nine fields, the same as LiveMemberBean's AnchorBean without is_close.
         */
        public static class AnchorBean implements Serializable {
            private static final long serialVersionUID = 2973021047110704326L;

            private String live_id;
            private String avatar;
            private String user_name;
            private String user_id;
            private String time;
            private String online_number;
            private String room;
            private String time_date;
            private String position;

            public String getAvatar() {
                return avatar;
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

        /**
         * Sits inside a Serializable DataBean, so it must itself be Serializable for the
         * live_record field to serialize with it.
         */
        public static class LiveRecordBean implements Serializable {

            /**
             * Start and end times stay as strings. No duration is derived from them here.
             */
            private String video_start_time;
            private String video_end_time;
            private String created_at;
            private String video_url;

            public String getCreated_at() {
                return created_at;
            }

            public String getVideo_end_time() {
                return video_end_time;
            }

            public String getVideo_start_time() {
                return video_start_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setVideo_end_time(String video_end_time) {
                this.video_end_time = video_end_time;
            }

            public void setVideo_start_time(String video_start_time) {
                this.video_start_time = video_start_time;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}

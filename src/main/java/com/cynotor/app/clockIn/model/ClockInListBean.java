/*
 * Holds one page of a clock-in list response. DataBeanX carries the page count in maxPage and the
 * records as a list of DataBean. Every record field, flags and time included, is a plain string
 * with a getter and setter and no validation, so any value may be null when it was never set.
 */
package com.cynotor.app.clockIn.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class ClockInListBean extends ResponseBean {

    /**
     * Null until setData is called.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page wrapper; maxPage is 0 and data null, not an empty list, until they are set.
     */
    public static class DataBeanX {

        private int maxPage;
        private List<DataBean> data;

        public int getMaxPage() {
            return maxPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One clock-in record; callers parse or compare the string values themselves.
         */
        public static class DataBean {

            private String clock_id;
            private String clock_title;
            private String type;
            private String type_name;
            /**
             * Late and early-leave flags are kept as received strings; their values are not
             * checked here.
             */
            private String is_late;
            private String is_retreat;
            private String location;
            private String nickname;
            private String position;
            /**
             * Kept as the received string; no date parsing happens here.
             */
            private String created_at;

            public String getClock_id() {
                return clock_id;
            }

            public String getClock_title() {
                return clock_title;
            }

            public String getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }

            public String getIs_late() {
                return is_late;
            }

            public String getIs_retreat() {
                return is_retreat;
            }

            public String getLocation() {
                return location;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPosition() {
                return position;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setClock_id(String clock_id) {
                this.clock_id = clock_id;
            }

            public void setClock_title(String clock_title) {
                this.clock_title = clock_title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setIs_late(String is_late) {
                this.is_late = is_late;
            }

            public void setIs_retreat(String is_retreat) {
                this.is_retreat = is_retreat;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}

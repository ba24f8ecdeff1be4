/*
 * Response wrapper whose data payload carries six values: appid, noncestr, partnerid, prepayid,
 * sign and timestamp, all Strings, with no checks or conversion. getData returns null when no
 * payload was set, and any field the payload lacks stays null.
 */
package com.cynotor.app.pay.model;

import com.cynotor.app.model.ResponseBean;

public class PayBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        /**
         * sign is stored as given and never recomputed here.
         */
        private String sign;
        /**
         * timestamp is a String, so it passes through unchanged as text; any numeric use needs an
         * explicit parse, which fails on null.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}

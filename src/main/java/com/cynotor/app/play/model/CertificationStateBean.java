/*
 * Wraps a response whose payload is a single object with one string, status_value, beyond what
 * ResponseBean carries.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class CertificationStateBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as plain text, with no parsing or checks here, and null until set.
         */
        private String status_value;

        public String getStatus_value() {
            return status_value;
        }

        public void setStatus_value(String status_value) {
            this.status_value = status_value;
        }
    }
}

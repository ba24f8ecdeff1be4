/*
 * ResponseBean subclass whose data is a list of DataBean entries, each pairing an industry_id with
 * an industry_name. It has plain accessors only, and every field is null until set.
 */
package com.cynotor.app.enterprisetrial.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class IndustryListBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both fields are strings; the id is not parsed as a number.
         */
        private String industry_id;
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }
    }
}

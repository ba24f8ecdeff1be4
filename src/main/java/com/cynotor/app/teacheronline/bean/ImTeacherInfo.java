/*
 * Extends ResponseBean with a list placed directly in data, with no wrapper and no page count, so
 * getData returns the rows themselves. Each DataBean holds cove_one, id and name as strings, each
 * null until set.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class ImTeacherInfo extends ResponseBean {

    /**
     * Null, not empty, when it was never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String cove_one;
        private String id;
        private String name;

        public String getCove_one() {
            return cove_one;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCove_one(String cove_one) {
            this.cove_one = cove_one;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * ResponseBean subclass whose data holds a single string field, exist, with plain accessors and no
 * parsing.
 */
package com.cynotor.app.departmentmanagement.model;

import com.cynotor.app.model.ResponseBean;

public class DeleteDepartmentSuccess extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * exist is kept as raw text; callers must compare it against the string values they
         * expect.
         */
        private String exist;

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }
    }
}

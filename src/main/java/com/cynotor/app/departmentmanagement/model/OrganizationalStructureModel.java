/*
 * ResponseBean subclass whose data is a list of DataBean entries, each with an org_id, a name and
 * a check flag. It has accessors only, and the list is null until set.
 */
package com.cynotor.app.departmentmanagement.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class OrganizationalStructureModel extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String org_id;
        private String name;
        /**
         * check is a primitive boolean, so it defaults to false and, unlike the string fields, can
         * never be null. Its setter lets code outside this class change an entry's flag after it
         * is created.
         */
        private boolean check;

        public String getOrg_id() {
            return org_id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

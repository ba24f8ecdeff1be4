/*
 * Group detail reply. data holds the group's name and its members as StaffModel entries; either
 * stays null unless set.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.work.model.StaffModel;
import java.util.List;

public class GroupDetailBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String group_name;
        /**
         * Members reuse the StaffModel type from the work package, so a change to that model
         * changes what this reply can carry.
         */
        private List<StaffModel> staff;

        public String getGroup_name() {
            return group_name;
        }

        public List<StaffModel> getStaff() {
            return staff;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setStaff(List<StaffModel> staff) {
            this.staff = staff;
        }
    }
}

/*
 * Describes one group in a company: its id, its name, a count and its staff list. It also holds
 * two UI flags, expanded and checked, that are set only through setters. The name and count
 * getters never return an empty value, because they replace it with "0" on read.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class GroupModel {
    private String company_id;
    private String group_id;
    private String group_name;
    private String num;
    private List<StaffModel> staff;
    /**
     * Groups start collapsed. isCheck also starts false by Java's default.
     */
    private boolean mExpandable = false;
    private boolean isCheck;

    public String getCompany_id() {
        return company_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        // When CheckUtils.isEmpty reports the name empty, "0" is written into the field and
        // returned, so later reads skip the replacement. For example, a group with a null name
        // reads as "0".
        if (CheckUtils.isEmpty(group_name)) {
            group_name = "0";
        }
        return group_name;
    }

    public String getNum() {
        // The count gets the same treatment: an empty num is stored and returned as "0".
        if (CheckUtils.isEmpty(num)) {
            num = "0";
        }
        return num;
    }

    public List<StaffModel> getStaff() {
        return staff;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setExpanded(boolean mExpandable) {
        this.mExpandable = mExpandable;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStaff(List<StaffModel> staff) {
        this.staff = staff;
    }

}

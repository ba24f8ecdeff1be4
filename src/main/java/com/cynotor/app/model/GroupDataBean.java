/*
 * Models one node of a group tree for an expandable adapter list, built on AbstractExpandableItem
 * and MultiItemEntity, with child groups in child and members in staff. getId, getName and getNum
 * prefer id, name and num and fall back to group_id, group_name and group_num when the preferred
 * value is null or empty. This lets the bean read the same whichever set of fields was filled.
 * Every instance reports item type 0 and its stored level.
 */
package com.cynotor.app.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GroupDataBean extends AbstractExpandableItem implements MultiItemEntity, Serializable {


    private int selected_num;
    private boolean isClickable;
    private String group_id;
    private String group_name;

    private String id;
    private String name;
    private String company_id;
    private String group_num;
    private String num;

    private int level;

    private List<GroupDataBean> child;

    private List<StaffBean> staff;

    public List<GroupDataBean> getChild() {
        // Creates an empty list on first use, so callers never get null here, and items added to
        // the returned list stay in this bean.
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getId() {
        // Example: id "" and group_id "7" returns "7"; id "3" returns "3" whatever group_id holds.
        if (id == null || id.equals("")) {
            return group_id;
        } else {
            return id;
        }
    }

    @Override
    public int getItemType() {
        // Constant 0, so every group is the same item type for the multi-item adapter.
        return 0;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public String getName() {
        if (name == null || name.equals("")) {
            return group_name;
        } else {
            return name;
        }

    }

    public String getNum() {
        if (num == null || num.equals("")) {
            return group_num;
        } else {
            return num;
        }
    }

    public List<StaffBean> getStaff() {
        return staff;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setChild(List<GroupDataBean> child) {
        this.child = child;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStaff(List<StaffBean> staff) {
        this.staff = staff;
    }
}

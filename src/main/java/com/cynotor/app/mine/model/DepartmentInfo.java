/*
 * Represents a department as an item that reports Constant.TYPE_DEPARTMENT from getItemType, so
 * code that switches on BaseDataInfo item types treats it as a department. It stores its
 * identifiers and attributes as strings. It can also hold the department's staff list, which stays
 * null until set.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.constant.Constant;

import java.util.List;

public class DepartmentInfo extends BaseDataInfo{

    private String id;
    private String company_id;
    /**
     * pid is stored next to id, but nothing here resolves or checks the link between departments.
     */
    private String pid;
    private String name;
    private String status;
    private String sort_by;
    /**
     * num is a string and is never compared with the size of the staff list.
     */
    private String num;
    private List<StaffInfo> staff;


    /**
     * The value is fixed per class, so every instance reports the same type whatever its data.
     */
    @Override
    public int getItemType() {
        return Constant.TYPE_DEPARTMENT;
    }

    public String getId() {
        return id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSort_by() {
        return sort_by;
    }

    public String getNum() {
        return num;
    }

    public List<StaffInfo> getStaff() {
        return staff;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStaff(List<StaffInfo> staff) {
        this.staff = staff;
    }
}

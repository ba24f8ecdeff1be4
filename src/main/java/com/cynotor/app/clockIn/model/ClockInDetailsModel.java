/*
 * Holds the details of one clock-in record as plain String fields, each with a getter and a setter
 * and no logic between them. Implementing Serializable with a fixed serialVersionUID lets
 * instances be written and read back by Java serialization. Changing that number makes previously
 * serialized forms fail to deserialize.
 */
package com.cynotor.app.clockIn.model;

import java.io.Serializable;

/*
 * 考勤详情Model
 */
public class ClockInDetailsModel implements Serializable{

    /**
     * 版本
     */
    private static final long serialVersionUID = 8849019920120103263L;

    /**
     * 打卡ID
     */
    private String clock_id;

    /**
     * 打卡标题
     */
    private String clock_title;

    /**
     * 机构ID
     */
    private String company_id;

    /**
     * 打卡时间
     */
    private String created_at;

    /**
     * 打卡描述
     */
    private String description;

    /**
     * 打卡图片
     */
    private String image_url;

    /**
     * Flag kept as text; the list adapter treats the same-named flag on list items as set only
     * when it equals "1".
     */
    private String is_late;

    /**
     * Flag kept as a String, like is_late and is_retreat; a missing value stays null.
     */
    private String is_outside;

    /**
     * Counterpart of is_late for the same record; both may be set at once, since nothing here ties
     * them together.
     */
    private String is_retreat;

    /**
     * 打卡地点
     */
    private String location;

    /**
     * 打卡人姓名
     */
    private String nickname;

    /**
     * 打卡人电话
     */
    private String phone;

    /**
     * 打卡人职位
     */
    private String position;

    /**
     * 打卡范围标题
     */
    private String range_title;

    /**
     * 打卡状态
     */
    private String status;

    /**
     * 打卡状态描述
     */
    private String status_name;

    /**
     * 打卡类型
     */
    private String type;

    /**
     * 打卡类型描述
     */
    private String type_name;

    /**
     * 打卡人id
     */
    private String user_id;

    /**
     * Getters hand back the stored reference directly; a field never set returns null rather than
     * an empty string.
     */
    public String getClock_id() {
        return clock_id;
    }

    public String getClock_title() {
        return clock_title;
    }

    public String getCompany_id() {
        return company_id;
    }

    /**
     * Creation time as the raw string received; nothing here parses or validates its format.
     */
    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_late() {
        return is_late;
    }

    public String getIs_outside() {
        return is_outside;
    }

    public String getIs_retreat() {
        return is_retreat;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getRange_title() {
        return range_title;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    /**
     * Type code as text; for list items the adapter styles only "1", "2" and "3".
     */
    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters assign without checks, so null, empty and duplicate values are kept exactly as
     * given.
     */
    public void setClock_id(String clock_id) {
        this.clock_id = clock_id;
    }

    public void setClock_title(String clock_title) {
        this.clock_title = clock_title;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_late(String is_late) {
        this.is_late = is_late;
    }

    public void setIs_outside(String is_outside) {
        this.is_outside = is_outside;
    }

    public void setIs_retreat(String is_retreat) {
        this.is_retreat = is_retreat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRange_title(String range_title) {
        this.range_title = range_title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

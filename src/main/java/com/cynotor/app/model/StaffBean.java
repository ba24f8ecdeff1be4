/*
 * Staff record used as a list item. It implements MultiItemEntity so the imported multi-type
 * adapters can ask for its view type, and Serializable so instances can be written and read with
 * Java serialization. Most values are raw strings; only type and level are ints and isClickable is
 * a boolean.
 */
package com.cynotor.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class StaffBean implements MultiItemEntity, Serializable {
    /**
     * Starts at 0 and changes only through setType; it is not what getItemType reports.
     */
    private int type = 0;

    private String job_id;
    private String id;
    private String nickname;
    private String avatar;//头像
    private String phone;//手机号
    private String gender;//性别
    private String position;//职务
    private String email;//邮箱
    private String complete_date;
    /**
     * Exposed through isClickable and setClickable, so under JavaBeans naming the property is
     * clickable.
     */
    private boolean isClickable;//是否可点击

    private String corporation_id;

    private String company_id;//所属公司id

    private String experience;//积累经验

    private String err_count;
    private String answer_rate;
    /**
     * Primitive, so an unset level reads as 0, the same as a real level 0.
     */
    private int level;
    /**
     * Java serialization compares this value when reading an instance back. Leaving it at 1 after
     * a compatible field change keeps earlier serialized copies readable.
     */
    private static final long serialVersionUID = 1L;


    public String getAnswer_rate() {
        return answer_rate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public String getCorporation_id() {
        return corporation_id;
    }

    public String getEmail() {
        return email;
    }

    public String getErr_count() {
        return err_count;
    }

    public String getExperience() {
        return experience;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Always 1, whatever type holds, so an adapter keyed on item type shows every StaffBean
        // with the same layout.
        return 1;
    }

    public String getJob_id() {
        return job_id;
    }

    public int getLevel() {
        return level;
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

    public int getType() {
        return type;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores into isClickable, which is false by default, so a bean is not clickable until this is
     * called with true.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setCorporation_id(String corporation_id) {
        this.corporation_id = corporation_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErr_count(String err_count) {
        this.err_count = err_count;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setType(int type) {
        this.type = type;
    }

}

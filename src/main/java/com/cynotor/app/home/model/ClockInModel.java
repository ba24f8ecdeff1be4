/*
 * Holds one employee's clock-in record as plain strings, read and written through getters and
 * setters, and storable through Java serialization. The clock status getter is the only accessor
 * that does more than return its field: it substitutes a default status when the stored one is
 * empty.
 */
package com.cynotor.app.home.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

public class ClockInModel implements Serializable {

    /**
     * 上下班打卡基本信息
     */

    private static final long serialVersionUID = 6485931387134846101L;

    //员工头像
    private String avatar;
    //上下班文字显示
    private String clock_text;
    //上下班状态
    private String clock_status;
    //用户所在公司id
    private String company_id;
    //当前时间
    private String current_time;
    private String down_work_date;
    //员工姓名
    private String nickname;
    private String position;
    private String up_work_date;
    //上下班打卡时间
    private String user_clock_time;
    //员工user_id
    private String user_id;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * When CheckUtils.isEmpty reports the status empty, the getter writes "work_un" back into the
     * field before returning it. So after the first call the stored value is no longer empty even
     * though no setter ran. For example, a model deserialized with clock_status "" returns
     * "work_un" and keeps that value.
     */
    public String getClock_status() {
        //上下班状态为空时默认为work_un
        if (CheckUtils.isEmpty(clock_status)) {
            clock_status = "work_un";
        }
        return clock_status;
    }

    /**
     * Stores exactly what it is given, empty string or null included; the "work_un" default only
     * appears on the next getClock_status call.
     */
    public void setClock_status(String clock_status) {
        this.clock_status = clock_status;
    }

    public String getClock_text() {
        return clock_text;
    }

    public void setClock_text(String clock_text) {
        this.clock_text = clock_text;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getDown_work_date() {
        return down_work_date;
    }

    public void setDown_work_date(String down_work_date) {
        this.down_work_date = down_work_date;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUp_work_date() {
        return up_work_date;
    }

    public void setUp_work_date(String up_work_date) {
        this.up_work_date = up_work_date;
    }

    public String getUser_clock_time() {
        return user_clock_time;
    }

    public void setUser_clock_time(String user_clock_time) {
        this.user_clock_time = user_clock_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

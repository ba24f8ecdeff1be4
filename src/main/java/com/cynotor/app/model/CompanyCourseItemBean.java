/*
 * Holds one company-side course entry: its own id, status, corporation_id and lists_id, plus the
 * full CourseItemBean in lists. HomeCompanyBean carries a list of these as video_company. There
 * are only getters and setters, so no field is checked or defaulted.
 */
package com.cynotor.app.model;

import java.io.Serializable;

public class CompanyCourseItemBean implements Serializable {
    private static final long serialVersionUID = -212007829298401655L;

    /**
     * Nested course record; getLists returns it exactly as set, or null when never set.
     */
    private CourseItemBean lists;

    private String id;
    private String status;
    private String corporation_id;
    private String lists_id;

    public String getCorporation_id() {
        return corporation_id;
    }

    public String getId() {
        return id;
    }

    public CourseItemBean getLists() {
        return lists;
    }

    public String getLists_id() {
        return lists_id;
    }

    public String getStatus() {
        return status;
    }

    public void setCorporation_id(String corporation_id) {
        this.corporation_id = corporation_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLists(CourseItemBean lists) {
        this.lists = lists;
    }

    public void setLists_id(String lists_id) {
        this.lists_id = lists_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

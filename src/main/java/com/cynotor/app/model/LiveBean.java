/*
 * Describes one live session, with every value, flags included, held as a string. Only two
 * getters, for is_company_video and is_video_receive, apply a default. When CheckUtils.isNull
 * reports the value missing, they store "0" into the field and return it. Every other getter
 * returns exactly what its setter stored, which may be null. Unlike InfoBean, this class is not
 * Serializable.
 */
package com.cynotor.app.model;

import com.cynotor.app.utils.CheckUtils;

public class LiveBean {
    /**
     * These flag fields get no default, so their getters return null until a setter runs.
     */
    private String is_prohibit;
    private String is_video_store;
    private String is_company_video;
    private String is_video_receive;
    private String is_view;
    private String is_visit;
    private String live_add_by;
    private String live_cover;
    private String live_id;
    /**
     * Start date and status are kept as raw strings. Nothing in this class parses or validates
     * them.
     */
    private String live_start_date;
    private String live_status;
    private String live_status_name;
    private String live_title;
    private String live_user_name;

    public String getIs_company_video() {
        // Uses CheckUtils.isNull rather than the isEmpty used in InfoBean. When it reports a
        // missing value, "0" is stored in the field, so after the first read the earlier null is
        // gone.
        if(CheckUtils.isNull(is_company_video)){
            is_company_video = "0";
        }
        return is_company_video;
    }

    public String getIs_prohibit() {
        return is_prohibit;
    }

    public String getIs_video_receive() {
        // Same write-back default as the company-video flag. The two flags are defaulted
        // independently, so reading one leaves the other's field untouched.
        if(CheckUtils.isNull(is_video_receive)){
            is_video_receive = "0";
        }
        return is_video_receive;
    }

    public String getIs_video_store() {
        return is_video_store;
    }

    public String getIs_view() {
        return is_view;
    }

    public String getIs_visit() {
        return is_visit;
    }

    public String getLive_add_by() {
        return live_add_by;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getLive_start_date() {
        return live_start_date;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_user_name() {
        return live_user_name;
    }

    public void setIs_company_video(String is_company_video) {
        this.is_company_video = is_company_video;
    }

    public void setIs_prohibit(String is_prohibit) {
        this.is_prohibit = is_prohibit;
    }

    public void setIs_video_receive(String is_video_receive) {
        this.is_video_receive = is_video_receive;
    }

    public void setIs_video_store(String is_video_store) {
        this.is_video_store = is_video_store;
    }

    public void setIs_view(String is_view) {
        this.is_view = is_view;
    }

    public void setIs_visit(String is_visit) {
        this.is_visit = is_visit;
    }

    public void setLive_add_by(String live_add_by) {
        this.live_add_by = live_add_by;
    }

    public void setLive_cover(String live_cover) {
        this.live_cover = live_cover;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setLive_start_date(String live_start_date) {
        this.live_start_date = live_start_date;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public void setLive_user_name(String live_user_name) {
        this.live_user_name = live_user_name;
    }
}

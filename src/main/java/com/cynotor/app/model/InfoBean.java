/*
 * Holds one playable item of a course list as strings, plus three client-side flags (isPlay,
 * noWatch, playStatus) that none of the string setters touch. Four getters (id, min_duration_time,
 * status and url) apply a default. When CheckUtils.isEmpty reports the value empty, the getter
 * writes the default back into the field. A plain read can therefore change the object, and later
 * reads, including Java serialization of the instance, see the default instead of the original
 * value.
 */
package com.cynotor.app.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

public class InfoBean implements Serializable {

    /**
     * Fixed stream id. Keep it unchanged while the field set stays compatible, or previously
     * serialized copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2498434307867816480L;
    private String course_title;
    private String created_at;
    private String duration_time;
    private String episode;
    private String hd_url;
    private String id;
    private String lists_id;
    private String min_duration_time;
    private String play_schedule_time;
    private String playback;
    private String status;
    private String title;
    private String updated_at;
    private String url;
    private String is_play_done;//是否完播

    public String getCourse_title() {
        return course_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public String getEpisode() {
        return episode;
    }

    public String getHd_url() {
        return hd_url;
    }

    public String getId() {
        // An id judged empty is replaced with "" and the field itself is overwritten, so later
        // reads return the stored "" without re-deriving it.
        if (CheckUtils.isEmpty(id)) {
            id = "";
        }
        return id;
    }

    public String getIs_play_done() {
        return is_play_done;
    }

    public String getLists_id() {
        return lists_id;
    }

    public String getMin_duration_time() {
        // Defaults to "0" rather than "", so a caller parsing it as a number gets zero. An empty
        // value reads back as "0" and stays "0" in the field afterwards.
        if (CheckUtils.isEmpty(min_duration_time)) {
            min_duration_time = "0";
        }
        return min_duration_time;
    }

    public String getPlay_schedule_time() {
        return play_schedule_time;
    }

    public String getPlayback() {
        return playback;
    }

    public String getStatus() {
        // Same write-back pattern as the minimum duration: an empty status becomes "0" and is
        // stored, so the first read fixes the value for all later reads.
        if (CheckUtils.isEmpty(status)) {
            status = "0";
        }
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        // An empty url is replaced with "" and stored, matching the id getter rather than the "0"
        // defaults used for numeric-looking fields.
        if (CheckUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    // 是否播放
    public boolean isPlay = false;

    /**
     * Reads the public isPlay field, which callers may also assign directly. Both the field and
     * setPlay change the same value.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_play_done(String is_play_done) {
        this.is_play_done = is_play_done;
    }

    public void setLists_id(String lists_id) {
        this.lists_id = lists_id;
    }

    public void setMin_duration_time(String min_duration_time) {
        this.min_duration_time = min_duration_time;
    }

    public void setPlay_schedule_time(String play_schedule_time) {
        this.play_schedule_time = play_schedule_time;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts true for every new instance and keeps that value until setNoWatch changes it.
     */
    private boolean noWatch = true;//没有观看过

    public boolean isNoWatch() {
        // This branch can only set the field to true, so the getter never turns a true into false.
        if (CheckUtils.isEmpty(noWatch)) {
            noWatch = true;
        }
        return noWatch;
    }

    public void setNoWatch(boolean noWatch) {
        this.noWatch = noWatch;
    }

    /**
     * 播放状态
     */
    private int playStatus = 0;

    /**
     * Returns 0 until setPlayStatus is called. Unlike the string fields, this int can never be
     * null.
     */
    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}

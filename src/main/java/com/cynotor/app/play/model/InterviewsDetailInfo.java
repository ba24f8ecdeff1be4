/*
 * Holds the detail of one interview: author fields, cover, title, intro, status flags and a list
 * of InfoBean items. TeacherIntroductionFragment receives it as a Serializable argument and reads
 * getAuthor_name and getAuthor_intro. The title and intro getters fill in placeholder text when
 * the value is empty and keep it in the field; the other getters return the stored value
 * unchanged.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.InfoBean;
import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;
import java.util.List;

public class InterviewsDetailInfo implements Serializable {
    /**
     * Keeps serialized forms compatible across class changes; a new value makes earlier serialized
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4470583814324338721L;
    private String author_intro;
    private String author_name;
    private String author_position;
    private String cover;
    private String created_at;
    private String id;
    /**
     * For serialization to succeed with a non-empty info list, the list and its InfoBean elements
     * must be serializable too.
     */
    private List<InfoBean> info;
    private String intro;
    private String isOwner;
    private String is_subject;
    private String status;
    private String title;

    public String getAuthor_intro() {
        return this.author_intro;
    }

    public String getAuthor_name() {
        return this.author_name;
    }

    public String getAuthor_position() {
        return this.author_position;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getId() {
        return this.id;
    }

    public List<InfoBean> getInfo() {
        return this.info;
    }

    public String getIntro() {
        // This getter has a side effect: an empty intro is overwritten with a placeholder. A later
        // serialization then carries the placeholder, not the empty value.
        if (CheckUtils.isEmpty(intro)) this.intro = "课程简介";
        return this.intro;
    }

    public String getIsOwner() {
        return this.isOwner;
    }

    public String getIs_subject() {
        return this.is_subject;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        // Uses the same write-back as getIntro, applied to the title.
        if (CheckUtils.isEmpty(title)) this.title = "课程标题";
        return this.title;
    }

    public void setAuthor_intro(String author_intro) {
        this.author_intro = author_intro;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setAuthor_position(String author_position) {
        this.author_position = author_position;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    public void setIs_subject(String is_subject) {
        this.is_subject = is_subject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

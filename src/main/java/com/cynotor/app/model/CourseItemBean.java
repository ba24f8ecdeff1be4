/*
 * Describes one course as a mutable holder whose getters fill gaps. Title, cover, url, intro,
 * created_at and id fall back to their course_* counterparts when the plain field is null, and the
 * author and publisher names fall back to each other. course_num and study_num are turned into "0"
 * when CheckUtils.isEmpty flags them. Setters store values exactly as given, so the getter logic
 * decides what a caller sees. The fixed serialVersionUID ties Java serialization of this class to
 * that value rather than to a computed one.
 */
package com.cynotor.app.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;
import java.util.List;

public class CourseItemBean implements Serializable {
    private static final long serialVersionUID = 1347249792296034452L;

    private String id;
    private String title;
    private String cover;
    private String url;
    private String intro;
    private String video_source;
    /**
     * Stays false until setClickable is called; its accessors are isClickable and setClickable.
     */
    private boolean isClickable;
    private String created_at;
    private String updated_at;
    private String click;
    private String study_num;
    private String price;
    private String course_num;
    private String publisher_name;
    // is_subject : 是否是专题
    private int is_subject;
    private String author_name;
    /**
     * The getter returns the same list reference passed to setClassify_id, so changes made through
     * it reach this bean.
     */
    private List<String> classify_id;

    private String author_position;
    private String author_id;
    private String author_avator;
    private String author_intro;
    private String status;

    // fallbacks used when the plain fields above are missing
    private String course_lists_id;
    /**
     * These course_* values are read only when the matching plain field is null; a plain field set
     * to an empty string is returned as is, and its fallback is ignored.
     */
    private String course_title;
    private String course_cover;
    private String course_url;
    private String course_created_at;
    private String course_intro;

    public String getAuthor_avator() {
        return author_avator;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_intro() {
        return author_intro;
    }

    public String getAuthor_name() {
        // Reads publisher_name directly rather than through getPublisher_name, which keeps the two
        // fallbacks from calling each other endlessly.
        if (author_name == null) return publisher_name;
        return author_name;
    }

    public String getAuthor_position() {
        return author_position;
    }


    public List<String> getClassify_id() {
        return classify_id;
    }

    public String getClick() {
        return click;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public String getCourse_created_at() {
        return course_created_at;
    }

    public String getCourse_intro() {
        return course_intro;
    }

    public String getCourse_lists_id() {
        return course_lists_id;
    }

    public String getCourse_num() {
        // Reading has a side effect. When CheckUtils.isEmpty flags the value, "0" is written into
        // the field, so later reads, and any copy serialized afterwards, see "0" instead of what
        // the setter stored.
        if (CheckUtils.isEmpty(course_num)) {
            course_num = "0";
        }
        return course_num;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_url() {
        return course_url;
    }

    public String getCover() {
        // Example: cover null and course_cover "a.png" gives "a.png"; cover "" gives "" because
        // only null triggers the fallback.
        if (cover == null) return course_cover;
        return cover;
    }

    public String getCreated_at() {
        if (created_at == null) return course_created_at;
        return created_at;
    }


    public String getId() {
        // Example: id null and course_lists_id "42" returns "42"; when both are null the result is
        // null.
        if (id == null) return course_lists_id;
        return id;
    }

    public String getIntro() {
        if (intro == null) return course_intro;
        return intro;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher_name() {
        // Trace with both names null: this calls getAuthor_name, which sees author_name null and
        // returns publisher_name, which is null, so the lookup ends after one hop.
        if (publisher_name == null) return getAuthor_name();
        return publisher_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStudy_num() {
        // Same write-back as getCourse_num: a study_num flagged by isEmpty becomes "0" in the
        // field itself.
        if (CheckUtils.isEmpty(study_num)) {
            study_num = "0";
        }
        return study_num;
    }

    public String getTitle() {
        if (title == null) return course_title;
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        if (url == null) return course_url;
        return url;
    }

    public String getVideo_source() {
        return video_source;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Returns the raw int, which is 0 when never set. It has no fallback or defaulting.
     */
    public int is_subject() {
        return is_subject;
    }

    public void setAuthor_avator(String author_avator) {
        this.author_avator = author_avator;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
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

    public void setClassify_id(List<String> classify_id) {
        this.classify_id = classify_id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public void setCourse_created_at(String course_created_at) {
        this.course_created_at = course_created_at;
    }

    public void setCourse_intro(String course_intro) {
        this.course_intro = course_intro;
    }

    public void setCourse_lists_id(String course_lists_id) {
        this.course_lists_id = course_lists_id;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setCourse_url(String course_url) {
        this.course_url = course_url;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_subject(int is_subject) {
        this.is_subject = is_subject;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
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

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }
}

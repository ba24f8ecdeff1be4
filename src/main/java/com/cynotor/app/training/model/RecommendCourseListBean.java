/*
 * Response body for a list of recommended courses. ResponseBean is extended with a list of
 * DataBean entries held directly, with no paging wrapper; in CompanyOrderBean and ExamBean, data
 * is an object that holds the list. Each DataBean describes one course with its author, cover,
 * price, counters and flags, all as strings with plain getters and setters. The list is null until
 * setData runs.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class RecommendCourseListBean extends ResponseBean {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course entry. Every value is stored as given, so numbers and flags must be parsed where
     * they are used.
     */
    public static class DataBean {

        private String id;
        /**
         * author_id, author_name and author_position are separate fields, so changing the author
         * of an entry means setting all three.
         */
        private String author_id;
        private String title;
        private String intro;
        /**
         * cover is kept as raw text and is never checked or resolved here.
         */
        private String cover;
        /**
         * price is a string, so a value like "9.90" must be parsed, for example with BigDecimal,
         * before any arithmetic. Using + on two prices joins the text instead of adding the
         * amounts.
         */
        private String price;
        /**
         * study_num, click and course_num are counters held as text, and comparing them as strings
         * puts "100" before "20".
         */
        private String study_num;
        private String click;
        /**
         * is_hot, is_push and is_subject are flags held as strings, so test them with equals on
         * the string, not as booleans.
         */
        private String is_hot;
        private String is_push;
        private String created_at;
        private String course_num;
        private String author_position;
        private String is_subject;
        private String status;
        private String author_name;
        private String course_lists_id;

        public String getId() {
            return id;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getStudy_num() {
            return study_num;
        }

        public String getClick() {
            return click;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_push() {
            return is_push;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getAuthor_position() {
            return author_position;
        }

        public String getIs_subject() {
            return is_subject;
        }

        public String getStatus() {
            return status;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getCourse_lists_id() {
            return course_lists_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStudy_num(String study_num) {
            this.study_num = study_num;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }

        public void setAuthor_position(String author_position) {
            this.author_position = author_position;
        }

        public void setIs_subject(String is_subject) {
            this.is_subject = is_subject;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public void setCourse_lists_id(String course_lists_id) {
            this.course_lists_id = course_lists_id;
        }
    }
}

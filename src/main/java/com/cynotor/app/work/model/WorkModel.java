/*
 * Holds one response as a tree of plain mutable holder objects. WorkModel adds a single DataBean
 * to whatever ResponseBean carries. DataBean groups one NoticeBean, MienBean, PunchBean and
 * StudyLogBean with lists of TaskBean, LiveBean and RecommendBean. Every leaf value is a String,
 * including counts and flags, so callers do their own conversion from text. No field has an
 * initializer, so any part that is never set stays null. A few getters replace a value that
 * CheckUtils.isEmpty reports as empty with a fixed text default and write that default back into
 * the field, so reading those values can change the object.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

/**
 * Adds exactly one field, data, on top of ResponseBean. getData returns null until setData has
 * been called, so a chain such as getData().getTask() needs a null check at each step.
 */
public class WorkModel extends ResponseBean {

    /**
     * The only state this class adds. It is replaced wholesale by setData and never copied or
     * merged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stores the eight parts of the payload and has no behavior beyond storing them. Each getter
     * returns its field exactly as stored. The list getters return the same list object that was
     * passed to the setter, so adding or removing items through a returned list changes this
     * object as well.
     */
    public static class DataBean {

        /**
         * Kept as raw text with no default; it is null until setData_val is called.
         */
        private String data_val;
        private NoticeBean notice;
        private MienBean mien;
        private PunchBean punch;
        private StudyLogBean study_log;
        /**
         * The three list fields can be null rather than empty when their setters were never
         * called, so check them before iterating.
         */
        private List<TaskBean> task;
        private List<LiveBean> live;
        private List<RecommendBean> recommend;

        public String getData_val() {
            return data_val;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public MienBean getMien() {
            return mien;
        }

        public PunchBean getPunch() {
            return punch;
        }

        public StudyLogBean getStudy_log() {
            return study_log;
        }

        /**
         * Returns the stored reference itself, not a copy, so edits to the returned list also
         * appear in this DataBean.
         */
        public List<TaskBean> getTask() {
            return task;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setData_val(String data_val) {
            this.data_val = data_val;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        public void setMien(MienBean mien) {
            this.mien = mien;
        }

        public void setPunch(PunchBean punch) {
            this.punch = punch;
        }

        public void setStudy_log(StudyLogBean study_log) {
            this.study_log = study_log;
        }

        public void setTask(List<TaskBean> task) {
            this.task = task;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Wraps a single count held as text. Its getter never returns a value that
         * CheckUtils.isEmpty calls empty, because it returns "0" instead.
         */
        public static class NoticeBean {

            private String unread_num;

            /**
             * Lets callers display or parse the count without testing for null first.
             */
            public String getUnread_num() {
                // When the check is true, the default is assigned to the field, not just returned.
                // After that call the object no longer holds what setUnread_num stored, and later
                // calls see "0". A later setUnread_num call still overwrites it.
                if(CheckUtils.isEmpty(unread_num)){
                    unread_num = "0";
                }
                return unread_num;
            }

            public void setUnread_num(String unread_num) {
                this.unread_num = unread_num;
            }
        }

        /**
         * Has the same shape and the same "0" fallback as NoticeBean but is a separate type.
         * Changing the default or the check in one does not affect the other.
         */
        public static class MienBean {

            private String unread_num;

            public String getUnread_num() {
                // Writes "0" back into the field on a true check, just as NoticeBean does, so
                // calling this getter mutates the object.
                if(CheckUtils.isEmpty(unread_num)){
                    unread_num = "0";
                }
                return unread_num;
            }


            public void setUnread_num(String unread_num) {
                this.unread_num = unread_num;
            }
        }

        /**
         * Holds one record with 19 text fields and no defaults. Unlike the unread counts, every
         * getter here returns null for a field that was never set. Fields such as is_late,
         * is_retreat and is_outside therefore have to be null-checked before they are compared.
         */
        public static class PunchBean {

            private String company_id;
            private String user_id;
            private String clock_id;
            private String range_title;
            private String nickname;
            private String phone;
            private String position;
            private String is_late;
            private String location;
            private String status;
            /**
             * status and status_name are stored side by side, and no code links them. Setting one
             * leaves the other unchanged, and the same is true of type and type_name.
             */
            private String status_name;
            private String type;
            private String type_name;
            private String description;
            private String clock_title;
            /**
             * Kept as unparsed text; nothing in this class reads or validates its format.
             */
            private String created_at;
            private String is_retreat;
            private String is_outside;
            private String image_url;

            public String getCompany_id() {
                return company_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getClock_id() {
                return clock_id;
            }

            public String getRange_title() {
                return range_title;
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

            public String getIs_late() {
                return is_late;
            }

            public String getLocation() {
                return location;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }

            public String getDescription() {
                return description;
            }

            public String getClock_title() {
                return clock_title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getIs_retreat() {
                return is_retreat;
            }

            public String getIs_outside() {
                return is_outside;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setClock_id(String clock_id) {
                this.clock_id = clock_id;
            }

            public void setRange_title(String range_title) {
                this.range_title = range_title;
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

            public void setIs_late(String is_late) {
                this.is_late = is_late;
            }

            public void setLocation(String location) {
                this.location = location;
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

            public void setDescription(String description) {
                this.description = description;
            }

            public void setClock_title(String clock_title) {
                this.clock_title = clock_title;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setIs_retreat(String is_retreat) {
                this.is_retreat = is_retreat;
            }

            public void setIs_outside(String is_outside) {
                this.is_outside = is_outside;
            }

            /**
             * This accessor pair sits after the setters but behaves like every other pair in
             * PunchBean: a plain read and a plain write with no default.
             */
            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * Seven text fields with no defaults. Here course_num and study_num return null when
         * unset, unlike the same-named fields in RecommendBean, whose getters fall back to "0".
         */
        public static class StudyLogBean {

            private String course_lists_title;
            private String player_title;
            private String course_id;
            private String course_num;
            private String course_lists_id;
            private String chapter;
            private String study_num;

            public String getCourse_lists_title() {
                return course_lists_title;
            }

            public String getPlayer_title() {
                return player_title;
            }

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_num() {
                return course_num;
            }

            public String getCourse_lists_id() {
                return course_lists_id;
            }

            public String getChapter() {
                return chapter;
            }

            /**
             * Returns the raw field, so null is possible. Code that shares formatting with
             * RecommendBean.getStudy_num cannot assume the "0" fallback here.
             */
            public String getStudy_num() {
                return study_num;
            }

            public void setCourse_lists_title(String course_lists_title) {
                this.course_lists_title = course_lists_title;
            }

            public void setPlayer_title(String player_title) {
                this.player_title = player_title;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public void setCourse_lists_id(String course_lists_id) {
                this.course_lists_id = course_lists_id;
            }

            public void setChapter(String chapter) {
                this.chapter = chapter;
            }

            public void setStudy_num(String study_num) {
                this.study_num = study_num;
            }
        }

        /**
         * Ten text fields, of which only task_type has a fallback. All the others return null
         * until they are set.
         */
        public static class TaskBean {

            private String task_id;
            private String task_title;
            private String task_type;
            private String task_type_name;
            private String task_result_id;
            private String author_name;
            private String task_desc;
            private String created_at;
            private String user_id;
            private String author_avatar;

            public String getTask_id() {
                return task_id;
            }

            public String getTask_title() {
                return task_title;
            }

            /**
             * Falls back to "1" rather than "0" when the check is true, and stores it in the
             * field. task_type_name is not touched, so a defaulted type can sit next to a null
             * name or one that does not match it.
             */
            public String getTask_type() {
                if(CheckUtils.isEmpty(task_type)){
                    task_type = "1";
                }
                // Once the default has been stored, a later setTask_type call is the only way to
                // change it.
                return task_type;
            }

            public String getTask_type_name() {
                return task_type_name;
            }

            public String getTask_result_id() {
                return task_result_id;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getTask_desc() {
                return task_desc;
            }

            /**
             * Kept as text with no parsing or default. Ordering tasks by this value compares
             * strings, not times.
             */
            public String getCreated_at() {
                return created_at;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public void setTask_type(String task_type) {
                this.task_type = task_type;
            }

            public void setTask_type_name(String task_type_name) {
                this.task_type_name = task_type_name;
            }

            public void setTask_result_id(String task_result_id) {
                this.task_result_id = task_result_id;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public void setTask_desc(String task_desc) {
                this.task_desc = task_desc;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }
        }

        /**
         * Three plain text fields with no defaults. All getters return null until the matching
         * setter runs.
         */
        public static class LiveBean {

            private String nickname;
            private String live_id;
            private String live_title;

            public String getNickname() {
                return nickname;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }
        }

        /**
         * Carries 18 fields: 17 Strings plus classify_id, which is the only list among the leaf
         * types. Only course_num and study_num have a fallback.
         */
        public static class RecommendBean {

            private String id;
            private String course_lists_id;
            private String is_subject;
            private String cover;
            private String title;
            private String intro;
            private String author_id;
            private String author_position;
            private String status;
            /**
             * click, is_hot, is_push and the other count-like or flag-like fields have no fallback
             * and return null when unset.
             */
            private String click;
            private String created_at;
            private String course_num;
            private String author_name;
            private String is_hot;
            /**
             * Held as text, so any numeric handling or formatting is left to the caller.
             */
            private String price;
            private String is_push;
            private String study_num;
            /**
             * A list of text values that is stored and returned by reference. It is null until
             * setClassify_id runs.
             */
            private List<String> classify_id;

            public String getId() {
                return id;
            }

            public String getCourse_lists_id() {
                return course_lists_id;
            }

            public String getIs_subject() {
                return is_subject;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getAuthor_position() {
                return author_position;
            }

            public String getStatus() {
                return status;
            }

            public String getClick() {
                return click;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * Returns "0" when CheckUtils.isEmpty is true for the stored value, and writes it back
             * into the field in the same way getStudy_num does below.
             */
            public String getCourse_num() {
                if(CheckUtils.isEmpty(course_num)){
                    course_num = "0";
                }
                return course_num;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public String getPrice() {
                return price;
            }

            public String getIs_push() {
                return is_push;
            }

            /**
             * Same rule as getCourse_num. Once this has been called on an empty value, later reads
             * return "0" even if nothing else has changed.
             */
            public String getStudy_num() {
                if(CheckUtils.isEmpty(study_num)){
                    study_num = "0";
                }
                return study_num;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public List<String> getClassify_id() {
                return classify_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCourse_lists_id(String course_lists_id) {
                this.course_lists_id = course_lists_id;
            }

            public void setIs_subject(String is_subject) {
                this.is_subject = is_subject;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setAuthor_id(String author_id) {
                this.author_id = author_id;
            }

            public void setAuthor_position(String author_position) {
                this.author_position = author_position;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Overwrites any "0" that getCourse_num may have stored. The next get then returns
             * this new value unless the check rejects it again.
             */
            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            /**
             * Also replaces a stored fallback. Calling the setter and then the getter is the only
             * order that makes the new value visible.
             */
            public void setStudy_num(String study_num) {
                this.study_num = study_num;
            }

            /**
             * Stores the caller's list without copying it, so the caller and this bean share one
             * list object.
             */
            public void setClassify_id(List<String> classify_id) {
                this.classify_id = classify_id;
            }
        }
    }
}

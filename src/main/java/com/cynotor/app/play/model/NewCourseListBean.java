/*
 * Models a paged course list response. The outer bean extends ResponseBean and carries a DataBeanX
 * page. The page's fields give the paging numbers and links, and its data list holds DataBean
 * courses, each with TagsBean tags. Every value is a string and every class has only getters and
 * setters, so callers parse numbers, test flags and handle nulls themselves. Reaching the courses
 * takes getData().getData(), because both levels name their payload data.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

/**
 * Fields other than data come from ResponseBean.
 */
public class NewCourseListBean extends ResponseBean {

    private DataBeanX data;

    /**
     * Returns null until setData is called, so check the result before calling getData on the
     * page.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * One page of results with its paging metadata; because it is a static nested class, it can be
     * built without an outer instance.
     */
    public static class DataBeanX {

        /**
         * total, per_page, current_page, last_page, from and to are numbers sent as text. Compare
         * them only after Integer.parseInt, because "9".compareTo("10") is positive and a string
         * test would put page 9 after page 10.
         */
        private String total;
        private String per_page;
        private String current_page;
        /**
         * last_page and maxPage are separate fields with no link between them in this class, and
         * neither is derived here from total and per_page.
         */
        private String last_page;
        /**
         * next_page_url and prev_page_url are stored as given; this class neither builds nor
         * checks them.
         */
        private String next_page_url;
        private String prev_page_url;
        private String from;
        private String to;
        private String path;
        /**
         * maxPage is the only camel-case key among the paging fields.
         */
        private String maxPage;
        /**
         * The course rows of this page, stored and returned as the same list reference.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPer_page() {
            return per_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getLast_page() {
            return last_page;
        }

        public void setLast_page(String last_page) {
            this.last_page = last_page;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public String getPrev_page_url() {
            return prev_page_url;
        }

        public void setPrev_page_url(String prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        /**
         * Returns the live list, so a caller that appends rows, for example when merging pages,
         * changes this page's data too.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One course row with the same sixteen fields as CourseLabelModel but without
         * Serializable, so unlike that class it cannot be passed to putSerializable.
         */
        public static class DataBean {

            /**
             * course_lists_id identifies the course row; no getter here fills in a default when it
             * is empty.
             */
            private String course_lists_id;
            private String course_lists_title;
            private String cover;
            private String is_subject;
            /**
             * is_subject, is_hot and is_buy are flags kept as text and must be compared as
             * strings.
             */
            private String is_hot;
            /**
             * price stays text, so formatting and arithmetic are the caller's job.
             */
            private String price;
            private String intro;
            private String click;
            private String study_num;
            private String created_at;
            private String is_buy;
            private String course_num;
            private String teacher_id;
            private String teacher_name;
            private String teacher_position;
            /**
             * The tags for this course; this field stays null until setTags is called.
             */
            private List<TagsBean> tags;

            public String getCourse_lists_id() {
                return course_lists_id;
            }

            public void setCourse_lists_id(String course_lists_id) {
                this.course_lists_id = course_lists_id;
            }

            public String getCourse_lists_title() {
                return course_lists_title;
            }

            public void setCourse_lists_title(String course_lists_title) {
                this.course_lists_title = course_lists_title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getIs_subject() {
                return is_subject;
            }

            public void setIs_subject(String is_subject) {
                this.is_subject = is_subject;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getStudy_num() {
                return study_num;
            }

            public void setStudy_num(String study_num) {
                this.study_num = study_num;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(String is_buy) {
                this.is_buy = is_buy;
            }

            public String getCourse_num() {
                return course_num;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTeacher_position() {
                return teacher_position;
            }

            public void setTeacher_position(String teacher_position) {
                this.teacher_position = teacher_position;
            }

            /**
             * Returns the stored list itself, with no empty-list default.
             */
            public List<TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            /**
             * One tag of a course, with the same six fields as CourseLabelTagModel.
             */
            public static class TagsBean {

                private String id;
                private String course_lists_id;
                private String tag_id;
                /**
                 * Colors are stored raw; unlike in CourseLabelTagModel, nothing here checks them
                 * with CheckUtils.colorIsValid.
                 */
                private String tag_color;
                private String tag_text_color;
                private String tag_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCourse_lists_id() {
                    return course_lists_id;
                }

                public void setCourse_lists_id(String course_lists_id) {
                    this.course_lists_id = course_lists_id;
                }

                public String getTag_id() {
                    return tag_id;
                }

                public void setTag_id(String tag_id) {
                    this.tag_id = tag_id;
                }

                /**
                 * Returns the raw value, which may be null or not a valid color; callers that
                 * parse it as a color must handle both cases themselves.
                 */
                public String getTag_color() {
                    return tag_color;
                }

                public void setTag_color(String tag_color) {
                    this.tag_color = tag_color;
                }

                public String getTag_text_color() {
                    return tag_text_color;
                }

                public void setTag_text_color(String tag_text_color) {
                    this.tag_text_color = tag_text_color;
                }

                /**
                 * Returns the raw name with no placeholder for empty values, unlike
                 * CourseLabelTagModel.getTag_name.
                 */
                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}

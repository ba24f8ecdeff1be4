/*
 * Holds a paginated course list response: a ResponseBean whose data field carries paging values
 * and an ArrayList of rows. The paging values are strings, so a caller deciding whether to load
 * more must parse them before comparing. For example, a current_page of "2" against a last_page of
 * "5" means more pages remain. maxPage is the only numeric paging field, and nothing in this class
 * derives it from the page strings, so it stays 0 until setMaxPage is called. Each row mixes
 * course fields with order fields, so which of them are filled depends on the response.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

import java.util.ArrayList;

public class CourseListModel extends ResponseBean {

    /**
     * Null until set, so callers must check it before reading the page.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page envelope around the rows. Every paging value is kept as the raw string, with no parsing
     * or validation done here.
     */
    public static class DataBeanX {
        private String current_page;
        /**
         * Rows of the current page. The list is null when absent, so a missing list and an empty
         * page are different cases for callers.
         */
        private ArrayList<DataBean> data;
        /**
         * from and to are stored as given; this class never checks them against per_page or total.
         */
        private String from;
        private String last_page;
        /**
         * Stored unchecked; this class never builds or follows the previous or next page URLs.
         */
        private String next_page_url;
        private String page;
        private String path;
        private String per_page;
        private String prev_page_url;
        private String to;
        private String total;
        /**
         * The only int field, and it defaults to 0. Callers set it; it is not computed from
         * last_page, so reading it before setMaxPage returns 0.
         */
        private int maxPage = 0;

        public String getCurrent_page() {
            return current_page;
        }

        public ArrayList<DataBean> getData() {
            return data;
        }

        public String getFrom() {
            return from;
        }

        public String getLast_page() {
            return last_page;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public String getPage() {
            return page;
        }

        public String getPath() {
            return path;
        }

        public String getPer_page() {
            return per_page;
        }

        public String getPrev_page_url() {
            return prev_page_url;
        }

        public String getTo() {
            return to;
        }

        public String getTotal() {
            return total;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setData(ArrayList<DataBean> data) {
            this.data = data;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setLast_page(String last_page) {
            this.last_page = last_page;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(String prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * One row of the list, carrying both course details and order details; any field a given
         * response does not supply stays null.
         */
        public static class DataBean {

            private String company_id;
            private String course_category_id;//课程/直播分类id
            private String industry_name;//所属行业
            private String course_num;                //课程集数
            private String cover;//封面
            /**
             * Counts such as play_num, study_num, course_num, assign_num and learn_people are all
             * strings and must be parsed, with a null guard, before arithmetic.
             */
            private String play_num;
            private String course_lists_id;//课程id
            /**
             * Two separate order identifiers are kept side by side, and neither is derived from
             * the other.
             */
            private String order_lists_id;//订单id
            private String author_position;//主讲老师职位
            private String name;//主讲老师名称
            private String study_num;//已学人数
            private String course_lists_title;//课程名称
            private String intro;//课程简介
            private String order_id;//订单号
            private String assign_num;//订单分配人数

            /**
             * The flag is kept as raw text and is interpreted by whoever reads it.
             */
            private String is_subject;//是否是加入的专题课程
            private String learn_people;

            public String getAssign_num() {
                return assign_num;
            }

            public String getAuthor_position() {
                return author_position;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getCourse_category_id() {
                return course_category_id;
            }

            public String getCourse_lists_id() {
                return course_lists_id;
            }

            public String getCourse_lists_title() {
                return course_lists_title;
            }

            public String getCourse_num() {
                return course_num;
            }

            public String getCover() {
                return cover;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getIntro() {
                return intro;
            }

            public String getIs_subject() {
                return is_subject;
            }

            public String getLearn_people() {
                return learn_people;
            }

            public String getName() {
                return name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_lists_id() {
                return order_lists_id;
            }

            public String getPlay_num() {
                return play_num;
            }

            public String getStudy_num() {
                return study_num;
            }

            public void setAssign_num(String assign_num) {
                this.assign_num = assign_num;
            }

            public void setAuthor_position(String author_position) {
                this.author_position = author_position;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCourse_category_id(String course_category_id) {
                this.course_category_id = course_category_id;
            }

            public void setCourse_lists_id(String course_lists_id) {
                this.course_lists_id = course_lists_id;
            }

            public void setCourse_lists_title(String course_lists_title) {
                this.course_lists_title = course_lists_title;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIs_subject(String is_subject) {
                this.is_subject = is_subject;
            }

            public void setLearn_people(String learn_people) {
                this.learn_people = learn_people;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_lists_id(String order_lists_id) {
                this.order_lists_id = order_lists_id;
            }

            public void setPlay_num(String play_num) {
                this.play_num = play_num;
            }

            public void setStudy_num(String study_num) {
                this.study_num = study_num;
            }
        }
    }
}

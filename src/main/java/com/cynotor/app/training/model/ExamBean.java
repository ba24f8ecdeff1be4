/*
 * Holds a paged list of company exam records alongside the ResponseBean fields. ExamBean wraps one
 * DataBeanX, which carries the paging values and the list of DataBean rows, so callers reach the
 * rows through getData().getData(). Every value is kept as a String exactly as set, including
 * counts, pages and scores, and nothing here parses or checks them. Any field, including both data
 * levels, stays null until its setter runs.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

/**
 * @Desc 公司考试列表
 */

public class ExamBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Page numbers are strings, so comparing them as strings misorders pages:
         * "10".compareTo("9") is negative, which puts page 10 before page 9. Parse them with
         * Integer.parseInt before doing page arithmetic.
         */
        private String current_page;
        private String last_page;
        /**
         * next_page_url and prev_page_url are plain strings with no fallback, so a caller deciding
         * whether to load another page must handle null.
         */
        private String next_page_url;
        private String page;
        private String path;
        private String per_page;
        private String prev_page_url;
        private String to;
        private String total;
        /**
         * maxPage sits beside last_page and is also a String, while CompanyOrderBean declares a
         * maxPage of type int; code shared between the two beans must convert.
         */
        private String maxPage;
        private String from;
        /**
         * The row list is null rather than empty when unset, so check for null before iterating.
         */
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getFrom() {
            return from;
        }

        public String getLast_page() {
            return last_page;
        }

        public String getMaxPage() {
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

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setLast_page(String last_page) {
            this.last_page = last_page;
        }

        public void setMaxPage(String maxPage) {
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
         * One exam record. Identifiers such as answer_id, banks_id, id and train_task_id are
         * strings, so compare them with equals and not with ==, which compares references.
         */
        public static class DataBean {

            private String answer_id;
            private String banks_id;
            private String banks_title;
            /**
             * exam_fraction, exam_rank and exam_time hold numbers or times as text; sort ranks
             * only after parsing them, since string order puts "12" before "3".
             */
            private String exam_fraction;
            private String exam_rank;
            private String exam_time;
            private String id;
            /**
             * status_key and status_value are set independently and nothing keeps them consistent,
             * so change both together when building a row by hand.
             */
            private String status_key;
            private String status_value;
            private String train_task_id;
            /**
             * exam_is_pass is a text flag, not a boolean. Compare it with equals against the
             * expected string, because Boolean.parseBoolean returns true only for "true".
             */
            private String exam_is_pass;
            /**
             * The task_ fields are stored on each row rather than on DataBeanX, so every row
             * carries its own copy and two rows can disagree.
             */
            private String task_created_at;
            private String task_user_count;
            private String task_user_name;

            public String getAnswer_id() {
                return answer_id;
            }

            public String getBanks_id() {
                return banks_id;
            }

            public String getBanks_title() {
                return banks_title;
            }

            public String getExam_fraction() {
                return exam_fraction;
            }

            public String getExam_is_pass() {
                return exam_is_pass;
            }

            public String getExam_rank() {
                return exam_rank;
            }

            public String getExam_time() {
                return exam_time;
            }

            public String getId() {
                return id;
            }

            public String getStatus_key() {
                return status_key;
            }

            public String getStatus_value() {
                return status_value;
            }

            public String getTask_created_at() {
                return task_created_at;
            }

            public String getTask_user_count() {
                return task_user_count;
            }

            public String getTask_user_name() {
                return task_user_name;
            }

            public String getTrain_task_id() {
                return train_task_id;
            }

            public void setAnswer_id(String answer_id) {
                this.answer_id = answer_id;
            }

            public void setBanks_id(String banks_id) {
                this.banks_id = banks_id;
            }

            public void setBanks_title(String banks_title) {
                this.banks_title = banks_title;
            }

            public void setExam_fraction(String exam_fraction) {
                this.exam_fraction = exam_fraction;
            }

            public void setExam_is_pass(String exam_is_pass) {
                this.exam_is_pass = exam_is_pass;
            }

            public void setExam_rank(String exam_rank) {
                this.exam_rank = exam_rank;
            }

            public void setExam_time(String exam_time) {
                this.exam_time = exam_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus_key(String status_key) {
                this.status_key = status_key;
            }

            public void setStatus_value(String status_value) {
                this.status_value = status_value;
            }

            public void setTask_created_at(String task_created_at) {
                this.task_created_at = task_created_at;
            }

            public void setTask_user_count(String task_user_count) {
                this.task_user_count = task_user_count;
            }

            public void setTask_user_name(String task_user_name) {
                this.task_user_name = task_user_name;
            }

            public void setTrain_task_id(String train_task_id) {
                this.train_task_id = train_task_id;
            }
        }
    }
}

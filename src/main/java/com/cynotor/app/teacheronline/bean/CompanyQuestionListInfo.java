/*
 * Extends ResponseBean with a paged wrapper: DataBeanX carries a maxPage string and a list of
 * DataBean rows with id, title, content, lecturer_id, lecturer_sku_id, collect_num and is_collect.
 * Every value is a String, counts and flags included, so any arithmetic or true/false test must
 * convert it first. Getters hand back fields exactly as set, and null for anything not set.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CompanyQuestionListInfo extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String maxPage;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public static class DataBean {

            /**
             * A count held as text, so adding one means parsing it: "7" becomes 7, then 8, then
             * back to "8" through String.valueOf.
             */
            private String collect_num;
            private String content;
            private String id;
            /**
             * A flag held as text, read by comparing its string value rather than as a boolean;
             * this class fixes no set of accepted values.
             */
            private String is_collect;
            private String lecturer_id;
            private String lecturer_sku_id;
            private String title;

            public String getCollect_num() {
                return collect_num;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public String getLecturer_id() {
                return lecturer_id;
            }

            public String getLecturer_sku_id() {
                return lecturer_sku_id;
            }

            public String getTitle() {
                return title;
            }

            public void setCollect_num(String collect_num) {
                this.collect_num = collect_num;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public void setLecturer_id(String lecturer_id) {
                this.lecturer_id = lecturer_id;
            }

            public void setLecturer_sku_id(String lecturer_sku_id) {
                this.lecturer_sku_id = lecturer_sku_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

/*
 * Extends ResponseBean with a paged wrapper: DataBeanX holds a maxPage string and a list of
 * DataBean rows with id, name, position, company_name and a cover list. The row id is the only key
 * and is held as text, so matching rows across lists compares with equals. Getters return fields
 * as set, and null for unset ones.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TeacherInfo extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Text; parse it before comparing to a page counter: Integer.parseInt("5") is 5, while
         * null throws NumberFormatException.
         */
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

            private String company_name;
            /**
             * A list per row, unlike the single cover string in TeacherCouseListInfo rows; an
             * empty list has no index 0.
             */
            private List<String> cover;
            private String id;
            private String name;
            private String position;

            public String getCompany_name() {
                return company_name;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}

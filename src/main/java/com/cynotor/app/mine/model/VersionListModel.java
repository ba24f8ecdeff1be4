/*
 * Response wrapper for a paged list of version records: data holds a DataBeanX, which carries
 * maxPage and the list of DataBean entries. Every value, including maxPage and is_force, is a
 * String, so callers must parse or compare text themselves.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class VersionListModel extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A String, not an int as in some other list responses; Integer.parseInt on it throws
         * NumberFormatException when it is null or not numeric.
         */
        private String maxPage;
        /**
         * Null until setData is called; no empty list is put in its place.
         */
        private List<DataBean> data;

        public String getMaxPage() {
            return maxPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setMaxPage(String maxPage) {
            this.maxPage = maxPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String version_code;
            private String point;
            /**
             * Kept as text, so a flag check must compare strings rather than test a boolean.
             */
            private String is_force;
            private String versions_created_at;

            public String getVersion_code() {
                return version_code;
            }

            public String getPoint() {
                return point;
            }

            public String getIs_force() {
                return is_force;
            }

            public String getVersions_created_at() {
                return versions_created_at;
            }

            public void setVersion_code(String version_code) {
                this.version_code = version_code;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setIs_force(String is_force) {
                this.is_force = is_force;
            }

            public void setVersions_created_at(String versions_created_at) {
                this.versions_created_at = versions_created_at;
            }
        }
    }
}

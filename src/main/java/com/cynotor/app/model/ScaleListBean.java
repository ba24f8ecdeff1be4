/*
 * Response wrapper whose data is a list of id and size pairs, both kept as Strings.
 */
package com.cynotor.app.model;

import java.util.List;

public class ScaleListBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * size is text, so numeric comparison or sorting needs an explicit parse; sorted as text,
         * "10" comes before "9".
         */
        private String size;

        public String getId() {
            return id;
        }

        public String getSize() {
            return size;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}

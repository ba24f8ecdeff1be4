/*
 * Extends ResponseBean with a nested payload holding a list of NoticesBean and a page count.
 */
package com.cynotor.app.model;

import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class ResNotices extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<NoticesBean> data;
        private int maxPage;

        public List<NoticesBean> getData() {
            return data;
        }

        public int getMaxPage() {
            // When CheckUtils.isEmpty reports maxPage as empty, the field is overwritten with 0
            // before it is returned. As a primitive int it is already 0 if never set, so callers
            // get 0 rather than null.
            if (CheckUtils.isEmpty(maxPage)) {
                maxPage = 0;
            }
            return maxPage;
        }

        public void setData(List<NoticesBean> data) {
            this.data = data;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }
    }
}

/*
 * Response wrapper for a paged company course list: ResponseBean is extended with a data object
 * whose DataBeanX carries the CompanyCourseItemBean items and the page count.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class CompanyOrderBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<CompanyCourseItemBean> data;
        /**
         * maxPage is a primitive int, so it reads 0 when never set, unlike the list, which stays
         * null.
         */
        private int maxPage;

        public List<CompanyCourseItemBean> getData() {
            return data;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public void setData(List<CompanyCourseItemBean> data) {
            this.data = data;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public static class DataBean {

        }
    }
}

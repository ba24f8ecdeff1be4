/*
 * Extends ResponseBean with a single DataBean that gathers three nested parts. These are a
 * ConsultWayBean with sku_title, a LecturerBean with id, name, position, a cover list and a
 * lecturer_types list, and an OrderInfoBean of order strings. The three parts are independent
 * objects with no links between them, and each getter returns its part as set. A deep read such as
 * getData().getLecturer().getCover().get(0) must check every step for null and the list for being
 * empty. Amounts and status are kept as text throughout.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class MyOrderDetailsInfo extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ConsultWayBean consult_way;
        private LecturerBean lecturer;
        private OrderInfoBean order_info;

        public ConsultWayBean getConsult_way() {
            return consult_way;
        }

        public LecturerBean getLecturer() {
            return lecturer;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setConsult_way(ConsultWayBean consult_way) {
            this.consult_way = consult_way;
        }

        public void setLecturer(LecturerBean lecturer) {
            this.lecturer = lecturer;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        /**
         * Shares its name with LearningTypeInfo.DataBean.ConsultWayBean but is a separate class
         * that holds sku_title instead of ico, so the two are not interchangeable.
         */
        public static class ConsultWayBean {

            private String sku_title;

            public String getSku_title() {
                return sku_title;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }
        }

        public static class LecturerBean {

            /**
             * A list of strings; get(0) on an empty list throws IndexOutOfBoundsException, so a
             * reader that wants one image must check the size first.
             */
            private List<String> cover;
            private String id;
            private String name;
            private String position;
            /**
             * Each element wraps a lone name string; collecting the names takes a loop over the
             * list, and an empty or null list yields none.
             */
            private List<LecturerTypesBean> lecturer_types;

            public List<String> getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public List<LecturerTypesBean> getLecturer_types() {
                return lecturer_types;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLecturer_types(List<LecturerTypesBean> lecturer_types) {
                this.lecturer_types = lecturer_types;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Same single-field shape as TeacherDetailInfo.DataBean.LecturerTypesBean, but a
             * distinct type.
             */
            public static class LecturerTypesBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class OrderInfoBean {

            private String created_at;
            /**
             * Every money value in this bean is a string. To compare or combine values, parse each
             * one: new BigDecimal("100.00") holds exactly 100.00, while a null or blank field
             * makes the constructor throw.
             */
            private String district_money;
            private String order_price;
            private String order_sn;
            /**
             * Status is text and this class defines no values for it; branching on it means
             * comparing strings, so "1" and " 1" count as different.
             */
            private String order_status;
            private String payment_money;

            public String getCreated_at() {
                return created_at;
            }

            public String getDistrict_money() {
                return district_money;
            }

            public String getOrder_price() {
                return order_price;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPayment_money() {
                return payment_money;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDistrict_money(String district_money) {
                this.district_money = district_money;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setPayment_money(String payment_money) {
                this.payment_money = payment_money;
            }
        }
    }
}

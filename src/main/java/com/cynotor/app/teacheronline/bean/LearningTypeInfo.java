/*
 * Extends ResponseBean with a flat list of DataBean rows, each carrying id, price, sku_title and a
 * nested ConsultWayBean whose only field is ico. Reading ico takes
 * getData().get(i).getConsult_way().getIco(). The consult_way step can return null if that object
 * was never set.
 */
package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class LearningTypeInfo extends ResponseBean {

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
         * Text, not a number, so summing prices needs a conversion such as new BigDecimal("9.90"),
         * which keeps the exact decimals that double arithmetic can round.
         */
        private String price;
        private String sku_title;
        private ConsultWayBean consult_way;

        public ConsultWayBean getConsult_way() {
            return consult_way;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setConsult_way(ConsultWayBean consult_way) {
            this.consult_way = consult_way;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public static class ConsultWayBean {

            private String ico;

            public String getIco() {
                return ico;
            }

            public void setIco(String ico) {
                this.ico = ico;
            }
        }
    }
}

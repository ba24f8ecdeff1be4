/*
 * Extends ResponseBean with a payload of five star groups, star_one to star_five, each holding a
 * display name and a list of TagChildBean.
 */
package com.cynotor.app.model;

import java.util.List;

public class TagListBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The five groups are separate fields, not a list. Code that walks all of them must call
         * five getters, and any group may be null when absent.
         */
        private StarBean star_five;
        private StarBean star_four;
        private StarBean star_one;
        private StarBean star_three;
        private StarBean star_two;

        public StarBean getStar_five() {
            return star_five;
        }

        public StarBean getStar_four() {
            return star_four;
        }

        public StarBean getStar_one() {
            return star_one;
        }

        public StarBean getStar_three() {
            return star_three;
        }

        public StarBean getStar_two() {
            return star_two;
        }

        public void setStar_five(StarBean star_five) {
            this.star_five = star_five;
        }

        public void setStar_four(StarBean star_four) {
            this.star_four = star_four;
        }

        public void setStar_one(StarBean star_one) {
            this.star_one = star_one;
        }

        public void setStar_three(StarBean star_three) {
            this.star_three = star_three;
        }

        public void setStar_two(StarBean star_two) {
            this.star_two = star_two;
        }

        /**
         * Shared shape of every group. One class serves all five slots, so a StarBean does not
         * record which slot it sits in.
         */
        public static class StarBean {

            /**
             * Returned as the stored list itself. It may be null or empty, and edits through it
             * change this bean.
             */
            private List<TagChildBean> child;
            private String star_name;

            public List<TagChildBean> getChild() {
                return child;
            }

            public String getStar_name() {
                return star_name;
            }

            public void setChild(List<TagChildBean> child) {
                this.child = child;
            }

            public void setStar_name(String star_name) {
                this.star_name = star_name;
            }


        }
    }
}

/*
 * Response wrapper for a paged list of comments. data holds a DataBeanX with a String maxPage and
 * a list of DataBean entries. Each entry holds the commenter's phone and avatar, a creation time,
 * a star count and a nested list of TagsBean names. All scalar values are Strings, so callers must
 * parse numbers such as star_num and maxPage.
 */
package com.cynotor.app.model;

import java.util.List;

public class CommentListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Parsing this with Integer.parseInt throws NumberFormatException when it is null or
         * non-numeric.
         */
        private String maxPage;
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

            private String phone;
            private String avatar;
            private String created_at;
            /**
             * star_num is text, so arithmetic needs a parse first, and an absent value is null,
             * not 0.
             */
            private String star_num;
            /**
             * Null when no tags were set, so check for null before iterating.
             */
            private List<TagsBean> tags;

            public String getPhone() {
                return phone;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStar_num() {
                return star_num;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setStar_num(String star_num) {
                this.star_num = star_num;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            public static class TagsBean {

                private String tag_name;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}

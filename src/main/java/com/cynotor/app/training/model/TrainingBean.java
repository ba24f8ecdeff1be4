/*
 * Wraps a paged list on top of ResponseBean. data holds a DataBeanX, which carries the maximum
 * page as text and the list of items for the page, each item a DataBean of strings. Every level
 * starts null, so a reader has to check getData() on the bean and then on DataBeanX before walking
 * the list.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TrainingBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * maxPage is a String, so comparing it with an int page counter needs parsing.
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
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

        /**
         * DataBean is one item: title, description, cover, avatar, nickname, creation time and the
         * done and undone counts. All of them are kept as raw strings with no conversion.
         */
        public static class DataBean {

            private String avatar;
            private String created_at;
            private String description;
            /**
             * done_num and undone_num are separate strings, and neither is derived from the other.
             * A total such as "3" plus "5" = 8 must be computed by parsing both.
             */
            private String done_num;
            private String id;
            private String nickname;
            private String title;
            private String train_cover;
            private String undone_num;

            public String getAvatar() {
                return avatar;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            public String getDone_num() {
                return done_num;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTitle() {
                return title;
            }

            public String getTrain_cover() {
                return train_cover;
            }

            public String getUndone_num() {
                return undone_num;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDone_num(String done_num) {
                this.done_num = done_num;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTrain_cover(String train_cover) {
                this.train_cover = train_cover;
            }

            public void setUndone_num(String undone_num) {
                this.undone_num = undone_num;
            }
        }
    }
}

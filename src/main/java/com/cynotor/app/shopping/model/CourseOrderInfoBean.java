/*
 * Extends ResponseBean with one nested DataBean that carries two strings, created_at and nickname.
 * There is no page count or list here. getData returns the single object, or null if it was never
 * set.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

public class CourseOrderInfoBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String created_at;
        private String nickname;

        public String getCreated_at() {
            return created_at;
        }

        public String getNickname() {
            return nickname;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}

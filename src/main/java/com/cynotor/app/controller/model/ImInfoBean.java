/*
 * Response type extending ResponseBean whose payload is a list of DataBean entries, each holding
 * an id, a nickname and an avatar string. Only accessors are present; the list is null until it is
 * set.
 */
package com.cynotor.app.controller.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class ImInfoBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. All three fields are plain strings, stored exactly as given, with no
     * validation.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

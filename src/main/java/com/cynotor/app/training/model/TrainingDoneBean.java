/*
 * Extends ResponseBean with a plain list of DataBean entries, each holding just an avatar and a
 * user_name string. Unlike TrainingBean, it has no page count.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TrainingDoneBean extends ResponseBean {

    /**
     * data is null until setData is called, so an unset list and an empty one are different
     * states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        private String user_name;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}

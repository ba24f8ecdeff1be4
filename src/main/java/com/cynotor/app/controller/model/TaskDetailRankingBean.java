/*
 * Response type that extends ResponseBean and adds one data object holding two lists, on_rank and
 * un_rank, of per-person entries. Each entry has six string fields: nickname, avatar, position,
 * id, play_time and play_completion. Callers read data and then each list; data or either list is
 * null if it was never set. The two entry classes have the same fields but are separate types, so
 * code that handles both must treat them separately.
 */
package com.cynotor.app.controller.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

/**
 * Inherits whatever ResponseBean declares; the only field added here is data.
 */
public class TaskDetailRankingBean extends ResponseBean {

    /**
     * Stays null until setData is called, so callers must check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing TaskDetailRankingBean instance.
     */
    public static class DataBean {

        /**
         * May be null rather than empty if never set; un_rank below behaves the same way.
         */
        private List<OnRankBean> on_rank;

        private List<UnRankBean> un_rank;

        public List<OnRankBean> getOn_rank() {
            return on_rank;
        }

        public List<UnRankBean> getUn_rank() {
            return un_rank;
        }

        public void setOn_rank(List<OnRankBean> on_rank) {
            this.on_rank = on_rank;
        }

        public void setUn_rank(List<UnRankBean> un_rank) {
            this.un_rank = un_rank;
        }

        /**
         * All values are strings, including play_time and play_completion, so any numeric sorting
         * or formatting has to happen in the caller.
         */
        public static class OnRankBean {
            private String nickname;
            private String play_time;
            private String id;
            private String position;
            private String avatar;
            private String play_completion;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPlay_completion() {
                return play_completion;
            }

            public String getPlay_time() {
                return play_time;
            }

            public String getPosition() {
                return position;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPlay_completion(String play_completion) {
                this.play_completion = play_completion;
            }

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        /**
         * Same six fields as OnRankBean in a different order, with no common supertype, so one
         * list cannot hold both kinds of entry.
         */
        public static class UnRankBean {
            private String nickname;
            private String play_time;
            private String id;
            private String position;
            private String play_completion;
            private String avatar;
            public String getNickname() {
                return nickname;
            }

            public String getPlay_time() {
                return play_time;
            }

            public String getId() {
                return id;
            }

            public String getPosition() {
                return position;
            }

            public String getPlay_completion() {
                return play_completion;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setPlay_completion(String play_completion) {
                this.play_completion = play_completion;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

        }
    }
}

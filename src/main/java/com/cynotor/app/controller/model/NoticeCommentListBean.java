/*
 * Response type for a list of comments, nested two levels deep: getData() returns a DataBeanX, and
 * its getData() returns the list of DataBean comments. Either level may be null, so callers
 * reading the comments must check both. Each comment carries an id, the author's nickname and
 * avatar, the content, a creation time and an is_power_delete flag, all as raw strings.
 */
package com.cynotor.app.controller.model;

import com.cynotor.app.model.ResponseBean;
import java.util.List;

public class NoticeCommentListBean extends ResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle wrapper level; it holds only the comment list.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One comment. Every field is a String, even the time and the flag, and nothing here
         * parses or checks their format.
         */
        public static class DataBean {

            private String comment_id;
            private String nickname;
            private String avatar;
            private String content;
            /**
             * created_at is kept as text; any date handling is left to the caller.
             */
            private String created_at;
            /**
             * is_power_delete is stored as a string, not a boolean, so callers must compare it
             * with the string values they expect.
             */
            private String is_power_delete;

            public String getComment_id() {
                return comment_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getIs_power_delete() {
                return is_power_delete;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setIs_power_delete(String is_power_delete) {
                this.is_power_delete = is_power_delete;
            }
        }
    }
}

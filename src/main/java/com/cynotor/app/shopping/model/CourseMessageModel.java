/*
 * Describes one course message between a sender and a receiver. It holds user ids, names, avatars
 * and phones for both sides, plus the read state, the related order and the course it refers to.
 * It implements MultiItemEntity so a multi-type list adapter can pick a layout from getItemType,
 * which maps message_users_type to a request or an accept type. Three flag getters replace a
 * missing value with a default and store it back, so after the first call the field itself holds
 * the default.
 */
package com.cynotor.app.shopping.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.utils.CheckUtils;

/**
 * 课程消息 model
 */
public class CourseMessageModel implements MultiItemEntity {
    /**
     * The three is_* flags have getters that return defaults instead of null; every other getter
     * returns the raw field.
     */
    private String is_allot_user;
    private String is_buy_course;
    private String message_id;
    private String message_title;
    private String message_users_id;
    private String message_users_type;
    private String messages_created_at;
    private String order_lists_id;
    private String is_admin;
    private String read_type;
    private String receiver_avatar;
    private String receiver_phone;
    private String receiver_user_id;
    private String receiver_username;
    private String send_avatar;
    private String send_phone;
    private String send_user_id;
    private String send_username;
    /**
     * Nested course details; no default is supplied, so this may be null.
     */
    private CourseMessageInfoModel course;

    public CourseMessageInfoModel getCourse() {
        return course;
    }

    /**
     * An empty or missing is_admin becomes "0" and is written into the field. For example, null
     * reads as "0", and a later call returns the stored "0" directly.
     */
    public String getIs_admin() {
        if (CheckUtils.isEmpty(is_admin)) {
            is_admin = "0";
        }
        return is_admin;
    }

    /**
     * Unlike is_admin, a missing value here becomes an empty string, so a check for a specific
     * value fails instead of meeting null.
     */
    public String getIs_allot_user() {
        if (CheckUtils.isEmpty(is_allot_user)) {
            is_allot_user = "";
        }
        return is_allot_user;
    }

    public String getIs_buy_course() {
        if (CheckUtils.isEmpty(is_buy_course)) {
            is_buy_course = "";
        }
        return is_buy_course;
    }

    /**
     * "send" maps to TYPE_REQUEST and "receiver" to TYPE_ACCEPT. Any other text falls back to
     * TYPE_REQUEST, including "Send", since equals is case-sensitive. message_users_type must be
     * set before the adapter asks for the type, because equals is called on it directly.
     */
    @Override
    public int getItemType() {
        int type;
        if (message_users_type.equals("send")) {
            type = Constant.TYPE_REQUEST;
        } else if (message_users_type.equals("receiver")) {
            type = Constant.TYPE_ACCEPT;
        } else {
            type = Constant.TYPE_REQUEST;
        }
        return type;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_users_id() {
        return message_users_id;
    }

    public String getMessage_users_type() {
        return message_users_type;
    }

    public String getMessages_created_at() {
        return messages_created_at;
    }

    public String getOrder_lists_id() {
        return order_lists_id;
    }

    public String getRead_type() {
        return read_type;
    }

    public String getReceiver_avatar() {
        return receiver_avatar;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_user_id() {
        return receiver_user_id;
    }

    public String getReceiver_username() {
        return receiver_username;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getSend_phone() {
        return send_phone;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setCourse(CourseMessageInfoModel course) {
        this.course = course;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_allot_user(String is_allot_user) {
        this.is_allot_user = is_allot_user;
    }

    public void setIs_buy_course(String is_buy_course) {
        this.is_buy_course = is_buy_course;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public void setMessage_users_id(String message_users_id) {
        this.message_users_id = message_users_id;
    }

    public void setMessage_users_type(String message_users_type) {
        this.message_users_type = message_users_type;
    }

    public void setMessages_created_at(String messages_created_at) {
        this.messages_created_at = messages_created_at;
    }

    public void setOrder_lists_id(String order_lists_id) {
        this.order_lists_id = order_lists_id;
    }

    public void setRead_type(String read_type) {
        this.read_type = read_type;
    }

    public void setReceiver_avatar(String receiver_avatar) {
        this.receiver_avatar = receiver_avatar;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_user_id(String receiver_user_id) {
        this.receiver_user_id = receiver_user_id;
    }

    public void setReceiver_username(String receiver_username) {
        this.receiver_username = receiver_username;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public void setSend_phone(String send_phone) {
        this.send_phone = send_phone;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }
}

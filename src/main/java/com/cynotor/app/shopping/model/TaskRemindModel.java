/*
 * Holds one task reminder or message as plain strings and tells a multi-type list adapter which
 * row layout to use for it. The adapter calls getItemType, which picks a view type from
 * message_users_type. The other fields are read and written through plain getters and setters. Two
 * getters, getTask_is_complete and getTask_is_delete, also replace an empty value and store the
 * replacement back into the field.
 */
package com.cynotor.app.shopping.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.utils.CheckUtils;

public class TaskRemindModel implements MultiItemEntity {
   /**
    * Sender details of the reminder: id, name, phone and avatar, each kept as the raw string it
    * was set to.
    */
   private String send_user_id;
   private String send_username;
   private String send_phone;
   private String send_avatar;
   /**
    * Receiver details, mirroring the send_* fields above.
    */
   private String receiver_user_id;
   private String receiver_username;
   private String receiver_phone;
   private String receiver_avatar;
   /**
    * Status strings are stored unparsed; nothing in this class converts them to numbers or
    * booleans.
    */
   private String read_type;
   private String task_id;
   private String task_title;
   private String task_desc;
   private String task_type;
   private String is_admin;
   private String video_source;
   /**
    * May be left empty by the setter; getTask_is_complete replaces that on first read.
    */
   private String task_is_complete;
   private String task_is_delete;

   /**
    * Message-level data, separate from the task fields above.
    */
   private String message_title;
   private String message_id;
   private String message_users_id;
   private String messages_created_at;

    // Maps the message user type to the adapter's view type; unknown types fall back to "send".
    @Override
    public int getItemType() {
        int type;
        // message_users_type must be set before this runs, because a Java switch on a null String
        // throws NullPointerException. For example, a value of "receiver" gives
        // Constant.TYPE_TASK_RECEIVER.
        switch (message_users_type){
            case "send":
                type=Constant.TYPE_TASK_SEND;
                break;
            case "receiver":
                type=Constant.TYPE_TASK_RECEIVER;
                break;
            case "handle":
                type=Constant.TYPE_TASK_HANDLE;
                break;
            case "message":
                type=Constant.TYPE_TASK_MESSAGE;
                break;
                // Any text other than the four listed cases, including a different letter case
                // such as "Send", lands here.
                default:type=Constant.TYPE_TASK_SEND;break;
        }

      return type;
    }

    /**
     * Chooses the row layout in getItemType, so a list item built without this value cannot be
     * typed.
     */
    private String message_users_type;

    public String getIs_admin() {
        return is_admin;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public String getSend_username() {
        return send_username;
    }

    public String getSend_phone() {
        return send_phone;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getReceiver_user_id() {
        return receiver_user_id;
    }

    public String getReceiver_username() {
        return receiver_username;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_avatar() {
        return receiver_avatar;
    }

    public String getRead_type() {
        return read_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getMessage_users_id() {
        return message_users_id;
    }

    public String getMessages_created_at() {
        return messages_created_at;
    }

    public String getMessage_users_type() {
        return message_users_type;
    }

    public String getVideo_source() {
        return video_source;
    }

    public String getTask_is_complete() {
       // When CheckUtils.isEmpty reports the value empty, "0" is written into the field itself, so
       // this getter changes state and every later read returns "0" until a setter runs.
       if(CheckUtils.isEmpty(task_is_complete)){
           task_is_complete = "0";
       }
        return task_is_complete;
    }

    public String getTask_is_delete() {
        // Same write-back pattern as getTask_is_complete: the replacement is stored, so a later
        // read returns the stored value.
        if(CheckUtils.isEmpty(task_is_delete)){
            task_is_delete = "";
        }
        return task_is_delete;
    }


    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public void setSend_phone(String send_phone) {
        this.send_phone = send_phone;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public void setReceiver_user_id(String receiver_user_id) {
        this.receiver_user_id = receiver_user_id;
    }

    public void setReceiver_username(String receiver_username) {
        this.receiver_username = receiver_username;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_avatar(String receiver_avatar) {
        this.receiver_avatar = receiver_avatar;
    }

    public void setRead_type(String read_type) {
        this.read_type = read_type;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setMessage_users_id(String message_users_id) {
        this.message_users_id = message_users_id;
    }

    public void setMessages_created_at(String messages_created_at) {
        this.messages_created_at = messages_created_at;
    }

    public void setMessage_users_type(String message_users_type) {
        this.message_users_type = message_users_type;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }

    public void setTask_is_complete(String task_is_complete) {
        this.task_is_complete = task_is_complete;
    }

    public void setTask_is_delete(String task_is_delete) {
        this.task_is_delete = task_is_delete;
    }
}

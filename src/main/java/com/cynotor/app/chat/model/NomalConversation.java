/*
 * A one-to-one or group conversation backed by an SDK conversation. Its last message is set by the
 * caller, and its unread count is asked from the SDK on each call. navToDetail finds the peer's
 * name and avatar in two JSON lists cached on the device before opening the chat screen. equals
 * and hashCode follow the SDK conversation, so two wrappers of the same conversation are treated
 * as one.
 */
package com.cynotor.app.chat.model;

import android.content.Context;

import com.cynotor.app.controller.activity.ChatActivity;
import com.cynotor.app.controller.model.ImInfoBean;
import com.cynotor.app.teacheronline.bean.ImTeacherInfo;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;

/**
 * 单聊或群聊的会话
 */
public class NomalConversation extends Conversation {

    private final TIMConversation conversation;
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        this.identify = conversation.getPeer();
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * 名字和头像取自缓存的员工列表或讲师列表
     */
    @Override
    public void navToDetail(Context context) {
        String name = null;
        String avatar = null;
        String users = ConstantTools.getAcaChe(context, "http://api.learnhub.example/api/v1/company-user-lists");
        if (users != null) {
            // The loop does not break, so if the id matched several entries, the last one's name
            // and avatar win.
            for (ImInfoBean.DataBean user : JsonUtils.stringToObject(users, ImInfoBean.class).getData()) {
                if (identify.equals(user.getId())) {
                    name = user.getNickname();
                    avatar = user.getAvatar();
                }
            }
        }
        String teachers = ConstantTools.getAcaChe(context, "http://api.cynotor.com/api/v1/lecturer-lists");
        // Lecturers are searched only when the staff list gave no name; if both caches are missing
        // or nothing matches, the chat opens with a null name and avatar.
        if (name == null && teachers != null) {
            for (ImTeacherInfo.DataBean teacher : JsonUtils.stringToObject(teachers, ImTeacherInfo.class).getData()) {
                if (identify.equals(teacher.getId())) {
                    name = teacher.getName();
                    avatar = teacher.getCove_one();
                }
            }
        }
        ChatActivity.navToChat(context, identify, conversation.getType(), name, avatar);
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        // With no last message the time is 0, which places the row after any conversation with a
        // later time.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public long getUnreadNum() {
        // Asked from the SDK on each call, so the count follows reads without any local counter.
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NomalConversation && conversation.equals(((NomalConversation) o).conversation);
    }

    @Override
    public int hashCode() {
        return conversation.hashCode();
    }
}

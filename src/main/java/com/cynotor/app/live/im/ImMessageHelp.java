/*
 * Relays one live room's group chat between the IM SDK and an IMMessageListener. createGroup or
 * joinGroup must succeed before sendGroupTextMessage can work, because their success path calls
 * enter, which stores the group id and the current login user and registers this object as the
 * SDK's message listener. quitGroup and destroyGroup call leave, which unregisters only when the
 * id matches the stored group. Every failure passes through fail, which logs to the listener and
 * then reports to the caller's callback.
 */
package com.cynotor.app.live.im;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The group chat of one live room over the IM SDK. The room's group is the one last created or
 * joined here; texts go to it, and the listener hears the texts and custom data that the other
 * members send to it. A text carries its sender's name and avatar in a custom element when they are
 * given. Delivery stops once the group is quit or destroyed, or the hosting activity is finishing.
 */
public class ImMessageHelp implements TIMMessageListener {
    /**
     * Avatar text is encoded with this charset when sending and decoded with it when receiving, so
     * both sides must agree on it.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Context context;
    /**
     * May be null; while it is null, incoming messages are skipped and failures reach only the
     * callback.
     */
    private IMMessageListener listener;
    /**
     * Null before a group is entered and after it is left; while it is null, sendGroupTextMessage
     * fails at once.
     */
    private String groupId;
    /**
     * The login user recorded by enter; onNewMessages uses it to drop this user's own messages
     * echoed back from the group.
     */
    private String self;

    public ImMessageHelp(Context context) {
        this.context = context;
    }

    /**
     * Tells the listener at once whether IM is logged in (onConnected) or not (onDisconnected).
     */
    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
        // A null listener simply clears the field, without any connection status call.
        if (listener == null) return;
        if (TIMManager.getInstance().getLoginUser() != null) listener.onConnected();
        else listener.onDisconnected();
    }

    public void createGroup(final String groupId, String groupName, final Callback callback) {
        // Creates an AVChatRoom group with no initial members; enter then uses the id that the SDK
        // returns, not the one that was requested.
        TIMGroupManager.getInstance().createGroup("AVChatRoom", null, groupName, groupId, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, "createGroup " + groupId + ": " + desc);
            }

            @Override
            public void onSuccess(String id) {
                // enter runs before the callback, so a send issued from onSuccess already finds
                // the group.
                enter(id);
                if (callback != null) callback.onSuccess(id);
            }
        });
    }

    public void joinGroup(final String groupId, final Callback callback) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, "joinGroup " + groupId + ": " + desc);
            }

            @Override
            public void onSuccess() {
                enter(groupId);
                if (callback != null) callback.onSuccess(groupId);
            }
        });
    }

    public void quitGroup(final String groupId, final Callback callback) {
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, "quitGroup " + groupId + ": " + desc);
            }

            @Override
            public void onSuccess() {
                // leave ignores a group id that differs from the stored one, so quitting another
                // group keeps this room active.
                leave(groupId);
                if (callback != null) callback.onSuccess(groupId);
            }
        });
    }

    public void destroyGroup(final String groupId, final Callback callback) {
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, "destroyGroup " + groupId + ": " + desc);
            }

            @Override
            public void onSuccess() {
                leave(groupId);
                // Only a destroy made through this helper notifies onGroupDestroyed, and the
                // listener hears of it before the caller's callback does.
                if (listener != null) listener.onGroupDestroyed(groupId);
                if (callback != null) callback.onSuccess(groupId);
            }
        });
    }

    /**
     * Sends text to the current group; callback may be null. Fails when no group was created or
     * joined.
     */
    public void sendGroupTextMessage(String userName, String headPic, String text, final Callback callback) {
        if (groupId == null) {
            // -1 is this helper's own code for not being in a group; it does not come from the
            // SDK.
            fail(callback, -1, "sendGroupTextMessage: not in a group");
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        msg.addElement(textElem);
        // The custom element is added only when a name or an avatar is present: desc holds the
        // name, and data holds the avatar as UTF-8 bytes, or an empty array when the avatar is
        // null.
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(headPic)) {
            TIMCustomElem sender = new TIMCustomElem();
            sender.setDesc(userName);
            sender.setData(headPic == null ? new byte[0] : headPic.getBytes(UTF_8));
            msg.addElement(sender);
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                fail(callback, code, "sendGroupTextMessage: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                // On success the callback receives the SDK's message id as its only argument.
                if (callback != null) callback.onSuccess(message.getMsgId());
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // If the host activity is finishing, this object unregisters itself and drops the batch,
        // so no callback reaches a closing screen.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            TIMManager.getInstance().removeMessageListener(this);
            // Returning false does not claim the messages, so any other SDK listeners still
            // receive them.
            return false;
        }
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // A message is skipped when no listener is set, its sender is unknown or is this user,
            // or it is not a group message from the stored group.
            if (listener == null || msg.getSender() == null || msg.getSender().equals(self) || conversation == null
                    || conversation.getType() != TIMConversationType.Group || !conversation.getPeer().equals(groupId)) continue;
            String text = null;
            TIMCustomElem sender = null;
            // Only the first text element and the first custom element are used; later elements of
            // the same kind are ignored.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMTextElem && text == null) text = ((TIMTextElem) elem).getText();
                else if (elem instanceof TIMCustomElem && sender == null) sender = (TIMCustomElem) elem;
            }
            // A text becomes a chat line, taking its name and avatar from the custom element or
            // leaving them empty; a custom element alone passes on as custom data, and a message
            // with neither is dropped.
            if (text != null) {
                String name = sender == null ? "" : sender.getDesc();
                String headPic = sender == null || sender.getData() == null ? "" : new String(sender.getData(), UTF_8);
                listener.onGroupTextMessage(groupId, msg.getSender(), name, headPic, text);
            } else if (sender != null) {
                listener.onGroupCustomMessage(groupId, msg.getSender(), sender.getData() == null ? "" : new String(sender.getData(), UTF_8));
            }
        }
        return false;
    }

    private void enter(String id) {
        groupId = id;
        self = TIMManager.getInstance().getLoginUser();
        // The listener is registered only once a group is entered, so nothing is delivered before
        // that.
        TIMManager.getInstance().addMessageListener(this);
    }

    private void leave(String id) {
        // A stale or mismatched id does nothing, leaving the current group and the SDK listener in
        // place.
        if (!id.equals(groupId)) return;
        groupId = null;
        TIMManager.getInstance().removeMessageListener(this);
    }

    private void fail(Callback callback, int code, String desc) {
        // The debug log goes out before the callback, and each of the two is skipped when it is
        // null.
        if (listener != null) listener.onDebugLog(desc);
        if (callback != null) callback.onError(code, desc);
    }

    public interface Callback {
        void onError(int code, String desc);

        /**
         * The arguments depend on the call: the group id for group operations and the message id
         * for sends.
         */
        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        /** The room's stream was taken over or closed from outside. */
        void onPusherChanged();

        void onGroupTextMessage(String groupId, String senderId, String userName, String headPic, String message);

        void onGroupCustomMessage(String groupId, String senderId, String message);

        /**
         * An empty default, so implementers can leave this callback out.
         */
        default void onGroupDestroyed(String groupId) {
        }

        /**
         * Receives the description of each failure that passes through fail.
         */
        void onDebugLog(String log);
    }
}

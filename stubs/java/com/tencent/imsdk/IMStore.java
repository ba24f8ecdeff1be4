/* Part of the stand-in for the Tencent IM SDK (not served by any registry): the in-process store behind TIMManager,
   TIMConversation and the ext classes. It holds every sent message by conversation (one store for every account that
   logs in here) and runs callbacks later on the main looper, as network results would arrive. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMStore {
    private static final Map<String, List<TIMMessage>> messages = new LinkedHashMap<>();
    private static final Map<String, Set<String>> hidden = new HashMap<>();
    static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private IMStore() {
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    private static String key(TIMConversationType type, String peer) {
        if (type != TIMConversationType.C2C) return type.name() + ":" + peer;
        String self = me() == null ? "" : me();
        return self.compareTo(peer) < 0 ? "C2C:" + self + "\n" + peer : "C2C:" + peer + "\n" + self;
    }

    /** The messages of the current user's conversation with peer, oldest first. */
    public static synchronized List<TIMMessage> messages(TIMConversationType type, String peer) {
        List<TIMMessage> list = messages.get(key(type, peer));
        return list == null ? new ArrayList<TIMMessage>() : new ArrayList<>(list);
    }

    /** The current user's conversations that hold messages, the latest first. */
    static synchronized List<TIMConversation> conversations() {
        List<TIMConversation> list = new ArrayList<>();
        final Map<TIMConversation, Long> last = new HashMap<>();
        String me = me();
        if (me == null) return list;
        Set<String> hiddenKeys = hidden.get(me);
        for (Map.Entry<String, List<TIMMessage>> e : messages.entrySet()) {
            List<TIMMessage> msgs = e.getValue();
            if (msgs.isEmpty() || (hiddenKeys != null && hiddenKeys.contains(e.getKey())) || !involves(me, msgs)) continue;
            TIMConversation conversation = msgs.get(0).getConversation();
            list.add(conversation);
            last.put(conversation, msgs.get(msgs.size() - 1).timestamp());
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(last.get(b), last.get(a));
            }
        });
        return list;
    }

    private static boolean involves(String me, List<TIMMessage> msgs) {
        TIMMessage first = msgs.get(0);
        if (first.type == TIMConversationType.C2C) return me.equals(first.sender) || me.equals(first.peer);
        if (TIMGroupManager.getInstance().isMember(first.peer, me)) return true;
        for (TIMMessage m : msgs) {
            if (me.equals(m.sender)) return true;
        }
        return false;
    }

    /**
     * The message is kept in this process and never reaches a server, unlike the real SDK, which
     * sends it over the network. Success or failure comes back on a later main-looper turn.
     */
    static void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String failure;
        synchronized (IMStore.class) {
            String me = me();
            if (me == null) {
                failure = "not logged in";
            } else if (msg.getElementCount() == 0) {
                failure = "message has no elements";
            } else if (conversation.getType() != TIMConversationType.C2C
                    && !TIMGroupManager.getInstance().isMember(conversation.getPeer(), me)) {
                failure = "not a member of group " + conversation.getPeer();
            } else {
                failure = null;
                String key = key(conversation.getType(), conversation.getPeer());
                msg.bind(conversation.getType(), me, conversation.getPeer(), key);
                List<TIMMessage> list = messages.get(key);
                if (list == null) messages.put(key, list = new ArrayList<>());
                list.add(msg);
                for (Set<String> keys : hidden.values()) keys.remove(key);
            }
        }
        if (failure != null) {
            msg.status = TIMMessageStatus.SendFail;
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(6014, failure);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (msg.status == TIMMessageStatus.Sending) msg.status = TIMMessageStatus.SendSucc;
                if (cb != null) cb.onSuccess(msg);
                List<TIMMessage> news = Collections.singletonList(msg);
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(news)) break;
                }
            }
        });
    }

    static synchronized boolean remove(TIMMessage msg) {
        List<TIMMessage> list = msg.key == null ? null : messages.get(msg.key);
        return list != null && list.remove(msg);
    }

    public static synchronized void deleteMessages(TIMConversationType type, String peer) {
        messages.remove(key(type, peer));
    }

    /** Takes the conversation out of the current user's list until a new message comes. */
    public static synchronized boolean hide(TIMConversationType type, String peer) {
        String me = me();
        if (me == null) return false;
        Set<String> keys = hidden.get(me);
        if (keys == null) hidden.put(me, keys = new HashSet<>());
        keys.add(key(type, peer));
        return true;
    }

    public static synchronized boolean isRead(TIMMessage msg) {
        return msg.readBy.contains(me());
    }

    public static synchronized void markRead(TIMMessage msg) {
        if (me() != null) msg.readBy.add(me());
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void success(final TIMCallBack cb) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    public static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    static void copyFile(String from, String to, TIMCallBack cb) {
        try (InputStream in = new FileInputStream(new File(from)); OutputStream out = new FileOutputStream(new File(to))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            error(cb, 6006, String.valueOf(e));
            return;
        }
        success(cb);
    }
}

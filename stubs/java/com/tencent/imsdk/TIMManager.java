/* Stand-in for the Tencent IM SDK's TIMManager (not served by any registry). There is no IM server: log-in state,
   conversations and messages live in this process (IMStore; one store for every account that logs in here, so a message
   sent from one account shows in the peer's conversation when that account logs in). Any non-empty user signature is
   accepted, as nothing here can check it. Callbacks run later on the main looper. */
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private Context context;
    private TIMSdkConfig config;
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (context == null) {
            IMStore.error(cb, 6013, "IM SDK is not initialized");
        } else if (identifier == null || identifier.isEmpty()) {
            IMStore.error(cb, 6017, "identifier is empty");
        } else if (userSig == null || userSig.isEmpty()) {
            IMStore.error(cb, 70001, "userSig is empty");
        } else {
            loginUser = identifier;
            IMStore.success(cb);
        }
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        IMStore.success(cb);
    }

    /** The logged-in identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!IMStore.listeners.contains(listener)) IMStore.listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStore.listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The current user's conversations that hold messages, the latest first. */
    public List<TIMConversation> getConversationList() {
        return IMStore.conversations();
    }
}

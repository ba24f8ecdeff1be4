/*
 * Shows a system notification for incoming chat messages while no activity is started, and clears
 * it on reset. The single instance registers itself with TIMManager as a message listener when
 * first fetched, so getInstance must be called before any notification appears. Foreground must
 * also have been initialised, or every message is skipped. All notifications share one id, so each
 * replaces the previous one, and pushNum counts the messages notified since the last reset.
 */
package com.cynotor.app.chat.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.cynotor.app.R;
import com.cynotor.app.chat.model.Message;
import com.cynotor.app.chat.model.MessageFactory;
import com.cynotor.app.utils.UIUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * 消息推送：app在后台时收到别人的消息，在通知栏提示；reset() 清除提示
 */
public class PushUtil implements TIMMessageListener {

    private static final int NOTIFICATION_ID = 1;
    private static PushUtil instance;

    private int pushNum;

    private PushUtil() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            Message message = MessageFactory.getMessage(msg);
            // Skips messages MessageFactory cannot turn into a Message, the user's own messages,
            // and everything while Foreground is not set up or an activity is started.
            if (message == null || msg.isSelf() || Foreground.get() == null || Foreground.get().isForeground()) continue;
            pushNum++;
            // From the second message on the text gets a count prefix, e.g. pushNum 3 gives "[3条]"
            // followed by the summary.
            notify(msg.getSender(), pushNum > 1 ? "[" + pushNum + "条]" + message.getSummary() : message.getSummary());
        }
        return false;
    }

    private void notify(String title, String content) {
        Context context = UIUtils.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O on a notification needs a channel; creating "chat" again with the same
        // values has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "chat");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.app_icon).setContentTitle(title).setContentText(content).setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 清除通知栏的消息提示
     */
    public void reset() {
        // Zeroing the count makes the next notification show without a prefix.
        pushNum = 0;
        NotificationManager manager = (NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}

/*
 * Wraps one IM message for the chat list. showMessage sets the row's time header, side, sender and
 * send state, then fills the bubble with a view built from the message's elements. An image
 * element, if any, wins and becomes a thumbnail that opens the large image. Otherwise every
 * element is turned into text, with known emoticons drawn inline and a tap on a voice element
 * playing it. getSummary gives the same elements as plain text for the conversation list.
 */
package com.cynotor.app.chat.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.app.chat.adapter.ChatAdapter;
import com.cynotor.app.chat.utils.EmoticonUtil;
import com.cynotor.app.controller.activity.TaskBigImgActivity;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.UIUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 聊天消息：文字、表情、图片、语音、文件
 */
public class Message {

    protected final TIMMessage message;
    /**
     * 是否显示时间
     */
    private boolean hasTime;

    public Message(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 第一条消息，或与上一条消息相隔5分钟以上时显示时间
     */
    public void setHasTime(TIMMessage previous) {
        // Timestamps are in seconds, so 300 is five minutes. Times 1000 and 1250 differ by 250 and
        // hide the header, while 1000 and 1301 show it; a gap of exactly 300 still hides it. This
        // must be called before showMessage, as hasTime starts false.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    /**
     * 在聊天列表的一行中显示消息
     */
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The time text is set even when hidden, so a recycled row never keeps an old date.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(DateUtils.getChatTimeStr(message.timestamp()));
        viewHolder.leftPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        // The sender name is shown only in group chats, where several people write into one
        // conversation.
        boolean group = message.getConversation() != null && message.getConversation().getType() == TIMConversationType.Group;
        viewHolder.sender.setVisibility(group ? View.VISIBLE : View.GONE);
        viewHolder.sender.setText(message.getSender());
        viewHolder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
        viewHolder.rightDesc.setVisibility(View.GONE);
        RelativeLayout bubble = isSelf() ? viewHolder.rightMessage : viewHolder.leftMessage;
        // The bubble belongs to a recycled row, so its old content is cleared before the new view
        // goes in.
        bubble.removeAllViews();
        bubble.addView(getContentView(context));
    }

    private View getContentView(final Context context) {
        // Only the first image element is used, and any text elements beside it are not shown.
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMImageElem) {
                return getImageView(context, (TIMImageElem) message.getElement(i));
            }
        }
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Color.BLACK);
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            // An index outside the emoticon table falls to the else branch and shows as the [表情]
            // text.
            if (elem instanceof TIMFaceElem && ((TIMFaceElem) elem).getIndex() < EmoticonUtil.emoticonResData.length) {
                Drawable drawable = ContextCompat.getDrawable(context, EmoticonUtil.emoticonResData[((TIMFaceElem) elem).getIndex()]);
                int size = UIUtils.dip2px(20);
                drawable.setBounds(0, 0, size, size);
                int start = text.length();
                // The index digits are placeholder text that the ImageSpan then draws over as a
                // 20dp emoticon; a span needs at least one character to cover.
                text.append(String.valueOf(((TIMFaceElem) elem).getIndex()));
                text.setSpan(new ImageSpan(drawable), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.append(getSummary(elem));
            }
            // If there are several voice elements, a tap plays the path of the last one.
            if (elem instanceof TIMSoundElem) {
                final String path = ((TIMSoundElem) elem).getPath();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(path);
                    }
                });
            }
        }
        textView.setText(text);
        return textView;
    }

    private View getImageView(final Context context, TIMImageElem elem) {
        ImageView imageView = new ImageView(context);
        int size = UIUtils.dip2px(120);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        String thumb = null;
        String large = null;
        for (TIMImage image : elem.getImageList()) {
            // Either URL stays null when the image list has no entry of that type.
            if (image.getType() == TIMImageType.Thumb) thumb = image.getUrl();
            if (image.getType() == TIMImageType.Large) large = image.getUrl();
        }
        GlideLoader.loadUrlImage(context, thumb, imageView);
        final String url = large;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                // The big-image screen receives a one-item list holding the large URL, with
                // position 0.
                paths.add(url);
                Intent intent = new Intent(context, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", paths);
                intent.putExtra("position", 0);
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    private void play(String path) {
        // Each tap makes a new player. It releases itself on completion; if setup fails, it is
        // released at once and a toast is shown.
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            UIUtils.showToast("语音播放失败");
        }
    }

    /**
     * 消息摘要，如会话列表中的最后一条消息
     */
    public String getSummary() {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            summary.append(getSummary(message.getElement(i)));
        }
        return summary.toString();
    }

    private static String getSummary(TIMElem elem) {
        if (elem instanceof TIMTextElem) return ((TIMTextElem) elem).getText();
        if (elem instanceof TIMFaceElem) return "[表情]";
        if (elem instanceof TIMImageElem) return "[图片]";
        if (elem instanceof TIMSoundElem) return "[语音] " + ((TIMSoundElem) elem).getDuration() + "\"";
        if (elem instanceof TIMFileElem) {
            TIMFileElem file = (TIMFileElem) elem;
            // Sizes round up to whole kilobytes: 1 byte gives 1K, 1024 gives 1K, 1025 gives 2K and
            // 0 gives 0K.
            return "[文件] " + file.getFileName() + " (" + (file.getFileSize() + 1023) / 1024 + "K)";
        }
        // A custom element with no description adds nothing to the summary, as does any type not
        // listed here.
        if (elem instanceof TIMCustomElem) return ((TIMCustomElem) elem).getDesc() == null ? "" : ((TIMCustomElem) elem).getDesc();
        return "";
    }
}

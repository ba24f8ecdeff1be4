/*
 * Shows one conversation's messages and sends text, emoticons, images, photos, voice and files to
 * it through the IM SDK. messageList, ordered oldest first, is the model ChatAdapter shows:
 * loadMessages fills it a page at a time, onNewMessages appends incoming messages of this
 * conversation, and send appends outgoing ones before sending. Picks from other apps come back
 * through onActivityResult, which copies content into the cache directory first. The activity
 * listens for messages from onCreate until onDestroy.
 */
package com.cynotor.app.controller.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.chat.activity.ImagePreviewActivity;
import com.cynotor.app.chat.adapter.ChatAdapter;
import com.cynotor.app.chat.model.Message;
import com.cynotor.app.chat.model.MessageFactory;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ChatInput;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天：显示会话的消息（下拉加载更早的消息），发送文字、表情、图片、照片、语音和文件
 */
public class ChatActivity extends BaseTitleActivity implements ChatInput.ChatListener, TIMMessageListener {

    private static final int PAGE_SIZE = 20;
    /**
     * Request codes for activity results and permission requests; they must stay distinct because
     * the result handlers switch on them.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_PREVIEW = 2;
    private static final int REQUEST_PHOTO = 3;
    private static final int REQUEST_FILE = 4;
    private static final int REQUEST_CAMERA_PERMISSION = 5;
    private static final int REQUEST_AUDIO_PERMISSION = 6;

    private SwipeRefreshLayout srlChat;
    private ListView lvChat;
    private ChatInput chatInput;
    /**
     * Every change to this list is followed by notifyDataSetChanged, since the adapter reads it
     * directly.
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;

    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    private TIMConversationExt conversationExt;

    /**
     * recorder is non-null only while a recording runs; voiceStart is its start on the
     * elapsedRealtime clock, used for the duration.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long voiceStart;

    /**
     * 打开与 identify 的会话；name 是标题，avatar 是对方的头像
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String name, String avatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        String name = getIntent().getStringExtra("name");
        txtTabTitle.setText(CheckUtils.isEmpty(name) ? identify : name);
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.btn_more);
        ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, ChatSettingsActivity.class);
                // The id goes under the key "identifyid" here, not "identify" as this activity
                // reads it.
                intent.putExtra("identifyid", identify);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        // conversation must exist before onResume loads messages and before the listener
        // registered below compares incoming messages against it.
        conversation = TIMManager.getInstance().getConversation(type, identify);
        conversationExt = new TIMConversationExt(conversation);
        srlChat = (SwipeRefreshLayout) findViewById(R.id.srl_chat);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        chatInput = (ChatInput) findViewById(R.id.chat_input);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList, getIntent().getStringExtra("avatar"));
        lvChat.setAdapter(adapter);
        chatInput.setChatListener(this);
        srlChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down loads the page before the oldest shown message; with an empty list
                // it loads the newest page instead.
                loadMessages(messageList.isEmpty() ? null : messageList.get(0).getMessage());
            }
        });
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the list with the newest page, dropping older pages loaded by
        // pulling down.
        loadMessages(null);
    }

    /**
     * 加载 last 之前的一页消息；last 为 null 时重新加载最新的一页
     */
    private void loadMessages(final TIMMessage last) {
        conversationExt.getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                srlChat.setRefreshing(false);
                UIUtils.showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                srlChat.setRefreshing(false);
                List<Message> page = new ArrayList<>();
                // Inserting each at index 0 reverses msgs, e.g. [m3, m2, m1] becomes [m1, m2, m3];
                // messages MessageFactory returns null for are dropped.
                for (TIMMessage msg : msgs) {
                    Message message = MessageFactory.getMessage(msg);
                    if (message != null) {
                        page.add(0, message);
                    }
                }
                // A null last means a full reload, so the old list is cleared; otherwise the older
                // page goes in front of what is shown.
                if (last == null) {
                    messageList.clear();
                }
                messageList.addAll(0, page);
                // setHasTime is redone for every item from the message before it, since the old
                // first item now has a predecessor; the first item gets null.
                for (int i = 0; i < messageList.size(); i++) {
                    messageList.get(i).setHasTime(i == 0 ? null : messageList.get(i - 1).getMessage());
                }
                adapter.notifyDataSetChanged();
                // A full reload scrolls to the newest message; an older page keeps the previous
                // first message in view, now at index page.size(), e.g. 20 for a full page.
                lvChat.setSelection(last == null ? adapter.getCount() - 1 : page.size());
                conversationExt.setReadMessage(null, null);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        boolean changed = false;
        for (TIMMessage msg : msgs) {
            // Other conversations' messages are ignored; any message of this one, even one not
            // added, triggers a redraw and mark-as-read.
            if (!conversation.equals(msg.getConversation())) continue;
            changed = true;
            Message message = MessageFactory.getMessage(msg);
            // isShown compares by reference, so only the same TIMMessage object counts as already
            // listed.
            if (message == null || isShown(msg)) continue;
            message.setHasTime(messageList.isEmpty() ? null : messageList.get(messageList.size() - 1).getMessage());
            messageList.add(message);
        }
        if (!changed) {
            return false;
        }
        adapter.notifyDataSetChanged();
        lvChat.setSelection(adapter.getCount() - 1);
        conversationExt.setReadMessage(null, null);
        return false;
    }

    private boolean isShown(TIMMessage msg) {
        for (Message message : messageList) {
            if (message.getMessage() == msg) return true;
        }
        return false;
    }

    /**
     * The message is listed and shown before the send completes; both callbacks only redraw, so a
     * failed message stays in the list. MessageFactory must return a Message for msg, as the
     * result is used without a null check.
     */
    private void send(TIMMessage msg) {
        Message message = MessageFactory.getMessage(msg);
        message.setHasTime(messageList.isEmpty() ? null : messageList.get(messageList.size() - 1).getMessage());
        messageList.add(message);
        adapter.notifyDataSetChanged();
        lvChat.setSelection(adapter.getCount() - 1);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                UIUtils.showToast("发送失败：" + desc);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void send(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        send(msg);
    }

    /**
     * 文字按表情分段：表情的占位文字（序号）发成表情，其余发成文字
     */
    @Override
    public void sendText() {
        final Editable text = chatInput.getText();
        // Whitespace-only input is not sent and stays in the box.
        if (text.toString().trim().isEmpty()) {
            return;
        }
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // Sorted by start so the text is walked left to right.
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        TIMMessage msg = new TIMMessage();
        int pos = 0;
        // Each span covers an emoticon's index digits, e.g. "hi" + span "3" + "!" gives text "hi",
        // face 3, text "!"; text under a span that is not a number makes parseInt throw.
        for (ImageSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            addText(msg, text.subSequence(pos, start).toString());
            TIMFaceElem face = new TIMFaceElem();
            face.setIndex(Integer.parseInt(text.subSequence(start, end).toString()));
            msg.addElement(face);
            pos = end;
        }
        // Adds the text after the last span, or the whole text when there are none.
        addText(msg, text.subSequence(pos, text.length()).toString());
        // Cleared before sending, so the text is gone even if the send fails.
        chatInput.setText("");
        send(msg);
    }

    private void addText(TIMMessage msg, String text) {
        // Empty pieces, e.g. between two adjacent emoticons, add no element.
        if (text.isEmpty()) return;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
    }

    @Override
    public void sendImage() {
        // The pick returns under REQUEST_IMAGE and goes through ImagePreviewActivity before it is
        // sent.
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    public void sendPhoto() {
        // Without permission this only asks for it; onRequestPermissionsResult calls sendPhoto
        // again once granted.
        if (hasPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
        }
    }

    @Override
    public void sendFile() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    @Override
    public void startSendVoice() {
        // Recording is not restarted after the permission is granted; the user has to press again.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO, REQUEST_AUDIO_PERMISSION)) {
            return;
        }
        voiceFile = cacheFile("voice_", ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            voiceStart = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            UIUtils.showToast("录音失败");
        }
    }

    @Override
    public void endSendVoice(boolean send) {
        if (recorder == null) {
            return;
        }
        // Whole seconds, truncated and measured before stop, e.g. 1.9 s gives 1 and 0.8 s gives 0,
        // which is rejected below.
        long duration = (SystemClock.elapsedRealtime() - voiceStart) / 1000;
        try {
            // stop throws when no valid audio was recorded, e.g. right after start; the recording
            // is then dropped.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        // Released on every path, cancelled or not, so the next startSendVoice creates a new
        // recorder.
        recorder.release();
        recorder = null;
        if (!send) {
            return;
        }
        if (duration < 1) {
            UIUtils.showToast("录音时间太短");
            return;
        }
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(voiceFile.getAbsolutePath());
        elem.setDuration(duration);
        send(elem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE:
                // The picked content is copied into the cache so preview and sending work on a
                // local path.
                File image = copy(data.getData(), cacheFile("img_", ".jpg"));
                if (image != null) {
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    intent.putExtra("path", image.getAbsolutePath());
                    startActivityForResult(intent, REQUEST_PREVIEW);
                }
                break;
            case REQUEST_PREVIEW:
                String path = data.getStringExtra("path");
                // isOri from the preview chooses the original file; otherwise a downscaled copy is
                // sent.
                sendImage(data.getBooleanExtra("isOri", false) ? path : compress(path));
                break;
            case REQUEST_PHOTO:
                // With no output file given, the camera app returns a small thumbnail Bitmap under
                // "data"; that is what gets saved and sent.
                Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                File photoFile = cacheFile("photo_", ".jpg");
                if (photo != null && save(photo, photoFile)) {
                    sendImage(photoFile.getAbsolutePath());
                }
                break;
            case REQUEST_FILE:
                // Stored under a time-stamped cache name but sent with the display name.
                String name = fileName(data.getData());
                File file = copy(data.getData(), cacheFile("file_", "_" + name));
                if (file != null) {
                    TIMFileElem elem = new TIMFileElem();
                    elem.setPath(file.getAbsolutePath());
                    elem.setFileName(name);
                    send(elem);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, as each request asks for one permission; a denial
        // shows a toast for either request.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.showToast(getString(R.string.need_permission));
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            sendPhoto();
        }
    }

    /**
     * Returns true if already granted; otherwise starts the request and returns false, leaving any
     * retry to onRequestPermissionsResult.
     */
    private boolean hasPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UIUtils.showToast("没有可用的应用");
        }
    }

    private void sendImage(String path) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        send(elem);
    }

    /**
     * Files go in the app cache directory as prefix + current time in milliseconds + suffix.
     */
    private File cacheFile(String prefix, String suffix) {
        return new File(getCacheDir(), prefix + System.currentTimeMillis() + suffix);
    }

    /**
     * Copies the content at uri into to in 8 KB chunks and returns to; any IOException or
     * RuntimeException gives a toast and null.
     */
    private File copy(Uri uri, File to) {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return to;
        } catch (IOException | RuntimeException e) {
            UIUtils.showToast("文件读取失败");
            return null;
        }
    }

    /**
     * Prefers the provider's display name; if the query fails, finds no row or a null name, it
     * falls back to the last segment of the uri path.
     */
    private String fileName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }

    /**
     * 非原图：长边缩到1280像素以内，存成JPEG
     */
    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits, e.g. 4000×3000 goes 1, 2, 4 (4000/4 =
        // 1000) and decodes at 1000×750. If the bounds could not be read, the sizes are -1 and the
        // loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = cacheFile("img_", ".jpg");
        // If decoding or saving fails, the original path is sent unchanged.
        return bitmap != null && save(bitmap, file) ? file.getAbsolutePath() : path;
    }

    private boolean save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops listening so a destroyed activity gets no more messages, and releases a recorder
        // still running.
        TIMManager.getInstance().removeMessageListener(this);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}

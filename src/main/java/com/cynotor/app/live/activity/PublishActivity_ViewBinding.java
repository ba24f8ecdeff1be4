/*
 * Binds PublishActivity's views and click handlers to its layout and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required view by id and assigns it to the activity's field. For six clickable views it also
 * installs a debouncing listener that forwards to target.onViewClick, and keeps the view so the
 * listener can later be removed. unbind may run only once after construction: it drops the target,
 * nulls the activity's view fields and detaches every listener.
 */
package com.cynotor.app.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * A null target marks an instance that has already been unbound.
 */
public class PublishActivity_ViewBinding implements Unbinder {
    private PublishActivity target;

    /**
     * Kept only so unbind can detach the listener; btnMessageInputView is the same object later
     * stored in target.btnMessageInput.
     */
    private View btnMessageInputView;
    private View btnSendView;
    private View btnEmoticonView;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target) {
        // The decor view is the search root, so every id must exist somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishActivity_ViewBinding(final PublishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.rlEmoticon = Utils.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rlEmoticon'", RelativeLayout.class);
        target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_message_input, "field 'btnMessageInput' and method 'onViewClick'");
        target.btnMessageInput = Utils.castView(view, R.id.btn_message_input, "field 'btnMessageInput'", Button.class);
        this.btnMessageInputView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap reaches onViewClick once. All six listeners call the same method, which has
        // to tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvMemberCounts = Utils.findRequiredViewAsType(source, R.id.tv_member_counts, "field 'tvMemberCounts'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EmojiconEditText.class);
        target.rlChatRoot = Utils.findRequiredViewAsType(source, R.id.layout_live_chat, "field 'rlChatRoot'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        // switch_cam has no field on the activity, only a handler, so its view is stored solely
        // for unbind.
        view = Utils.findRequiredView(source, R.id.switch_cam, "method 'onViewClick'");
        this.switchCamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
        this.btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_publish, "method 'onViewClick'");
        this.rlPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEmoticon, "method 'onViewClick'");
        this.btnEmoticonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClick'");
        this.btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        // A second call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference means this binder no longer keeps the activity reachable.
        this.target = null;

        target.rlEmoticon = null;
        target.mTXCloudVideoView = null;
        target.btnMessageInput = null;
        target.tvMemberCounts = null;
        target.tvNickName = null;
        target.mListViewMsg = null;
        target.ivHeadIcon = null;
        target.ivGift = null;
        target.input = null;
        target.rlChatRoot = null;
        target.tvPosition = null;

        // Each anonymous listener captures target, so a listener left attached would keep the
        // activity alive through any view still held elsewhere.
        this.btnMessageInputView.setOnClickListener(null);
        this.btnMessageInputView = null;
        this.switchCamView.setOnClickListener(null);
        this.switchCamView = null;
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.rlPublishView.setOnClickListener(null);
        this.rlPublishView = null;
        this.btnEmoticonView.setOnClickListener(null);
        this.btnEmoticonView = null;
        this.btnSendView.setOnClickListener(null);
        this.btnSendView = null;
    }

    /**
     * These are declared after unbind but, like the fields above, are set in the constructor and
     * read only in unbind.
     */
    private View switchCamView;
    private View btnCloseView;
    private View rlPublishView;
}

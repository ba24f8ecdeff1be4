/*
 * Binds chat Message items to list rows. getView either reuses a recycled row and the ViewHolder
 * in its tag, or inflates resourceId and caches the child views it looks up. It then loads the
 * avatar given to the constructor into the left slot and the stored user's avatar into the right
 * slot. Finally it passes the holder to the item's showMessage to fill the row. isEnabled returns
 * false for every position.
 */
package com.cynotor.app.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.chat.model.Message;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.CheckUtils;

import java.util.List;

/**
 * Chat的Adapter
 */
public class ChatAdapter extends ArrayAdapter<Message> {
    private final String TAG = "ChatAdapter";

    /**
     * 上下文
     */
    private Context context;
    /**
     * 资源id
     */
    private int resourceId;
    /**
     * Only holds the row from the latest getView call; each call overwrites it and viewHolder, so
     * neither keeps state for a position.
     */
    private View view;
    private ViewHolder viewHolder;
    /**
     * Stays null when the three-argument constructor is used, and then this adapter never loads
     * the left avatar.
     */
    private String avatar;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    public ChatAdapter(Context context, int resource, List<Message> objects, String avatar) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            this.view = convertView;
            this.viewHolder = (ViewHolder) this.view.getTag();
        } else {
            // The row is inflated without a parent, so layout params on the layout's root are not
            // applied.
            this.view = LayoutInflater.from(this.getContext()).inflate(this.resourceId, null);
            this.viewHolder = new ViewHolder();

            this.viewHolder.leftMessage = (RelativeLayout) this.view.findViewById(R.id.leftMessage);
            this.viewHolder.rightMessage = (RelativeLayout) this.view.findViewById(R.id.rightMessage);
            this.viewHolder.leftPanel = (RelativeLayout) this.view.findViewById(R.id.leftPanel);
            this.viewHolder.rightPanel = (RelativeLayout) this.view.findViewById(R.id.rightPanel);
            this.viewHolder.sending = (ProgressBar) this.view.findViewById(R.id.sending);
            this.viewHolder.error = (ImageView) this.view.findViewById(R.id.sendError);
            this.viewHolder.sender = (TextView) this.view.findViewById(R.id.sender);
            this.viewHolder.rightDesc = (TextView) this.view.findViewById(R.id.rightDesc);
            this.viewHolder.systemMessage = (TextView) this.view.findViewById(R.id.systemMessage);
            this.viewHolder.rightAvatar = (ImageView) this.view.findViewById(R.id.rightAvatar);
            this.viewHolder.leftAvatar = (ImageView) this.view.findViewById(R.id.leftAvatar);

            // Tagging the holder lets a recycled row skip the findViewById lookups.
            this.view.setTag(this.viewHolder);
        }
        // User info is read again for every row, so changes to it show on the next bind.
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(context);
        if (CheckUtils.isNotEmpty(avatar)) {
            GlideLoader.loadIMAvatar(context, avatar, viewHolder.leftAvatar);
        }
        if (CheckUtils.isNotEmpty(userInfo)) {
            GlideLoader.loadIMAvatar(context, userInfo.getAvatar(), viewHolder.rightAvatar);
        }
        // Skips binding when the position is beyond the current item count.
        if (position < this.getCount()) {
            // Filling the row is left to the item, which receives the holder and the context.
            this.getItem(position).showMessage(this.viewHolder, this.getContext());
        }
        return this.view;
    }

    /**
     * 消息对象
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public ImageView rightAvatar;
        public ImageView leftAvatar;
    }

    /**
     * 是否可用
     */
    @Override
    public boolean isEnabled(int position) {
        // The list treats rows as disabled, so it does not dispatch item clicks or selection;
        // listeners set on views inside a row still fire.
        return false;
    }
}

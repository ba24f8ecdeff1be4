/*
 * A BaseAdapter over a TCChatEntity list owned by the caller, which builds each row as a plain
 * TextView in code and scrolls the ListView given at construction whenever the data changes. The
 * list is held by reference, so the caller adds lines to it and then calls notifyDataSetChanged.
 */
package com.cynotor.app.live.im;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the live chat lines, "name: text" or the text alone when the name is empty, and keeps the
 * list scrolled to the newest line.
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final List<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, List<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows can only be TextViews created below, so this cast holds.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 4dp in pixels; the horizontal padding is double that, giving 16 px sides and 8 px
            // top and bottom at density 2.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            textView.setPadding(pad * 2, pad, pad * 2, pad);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        TCChatEntity entity = getItem(position);
        // Appending the entity's SpannableString keeps its spans, such as a gift icon, in the row
        // text.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.getSenderName())) text.append(entity.getSenderName()).append(": ");
        if (entity.getContext() != null) text.append(entity.getContext());
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Selecting the last index after every refresh keeps the newest line in view; an empty
        // list skips this step, since index -1 would be invalid.
        if (getCount() > 0) listView.setSelection(getCount() - 1);
    }
}

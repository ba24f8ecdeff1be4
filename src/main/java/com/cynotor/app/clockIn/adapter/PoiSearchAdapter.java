/*
 * Feeds a list of LocationBean places to a list view, building each row in code instead of
 * inflating a layout. getView reuses a recycled row through the ViewHolder kept in its tag, or
 * builds a new one, then fills title, address and a checked or unchecked icon from isCheck. The
 * caller's list is stored as is, so after changing it the caller must call notifyDataSetChanged.
 */
package com.cynotor.app.clockIn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.clockIn.model.LocationBean;

import java.util.ArrayList;

/**
 * The places found near the user: name and address, with a tick on the one chosen (isCheck).
 */
public class PoiSearchAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<LocationBean> data;

    public PoiSearchAdapter(Context context, ArrayList<LocationBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public LocationBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids follow positions and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused; the holder is stored in the tag so later
        // calls skip building.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.build();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocationBean bean = data.get(position);
        holder.title.setText(bean.title);
        holder.address.setText(bean.address);
        // Set on every bind because a recycled row still shows the previous item's icon.
        holder.check.setImageResource(bean.isCheck ? R.drawable.is_select : R.drawable.is_unchecked);
        return convertView;
    }

    /**
     * Non-static so build and dp can use the adapter's context.
     */
    private class ViewHolder {
        TextView title;
        TextView address;
        ImageView check;

        View build() {
            int pad = dp(12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            address = new TextView(context);
            address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            address.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            address.setSingleLine();
            address.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(address);
            // Width 0 with weight 1 gives the text column all space left beside the 20 dp icon, so
            // long text is ellipsized instead of pushing the icon out.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new ImageView(context);
            row.addView(check, new LinearLayout.LayoutParams(dp(20), dp(20)));
            return row;
        }

        /**
         * Converts dp to pixels for the screen density, truncating, e.g. 12 dp at density 2.0
         * gives 24 px.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}

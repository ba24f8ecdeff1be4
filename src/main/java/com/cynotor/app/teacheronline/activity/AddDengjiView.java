/*
 * A LinearLayout that inflates item_recommend_view into itself and shows one caller-supplied
 * string in that layout's tv_title.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.app.R;

public class AddDengjiView extends LinearLayout {
    private Context context;
    TextView mTvTitle;

    /**
     * Both constructors inflate the same layout, so the view works when created in code and when
     * declared in XML.
     */
    public AddDengjiView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddDengjiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the root, the inflated views become its children, which
        // lets findViewById on the next line find tv_title.
        inflater.inflate(R.layout.item_recommend_view, this);
        mTvTitle = (TextView)findViewById(R.id.tv_title);
    }


    public void setData(String str) {
        // A null argument leaves the previously shown text in place rather than clearing it.
        if (str != null) {
            mTvTitle.setText(str);
        }
    }


}

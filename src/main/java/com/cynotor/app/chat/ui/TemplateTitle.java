/*
 * A white title bar built in code, with a back arrow on the left and a text button on the right;
 * the attributes are passed only to the parent layout.
 */
package com.cynotor.app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.utils.UIUtils;

/**
 * 标题栏：左边返回，右边的文字按钮（默认"发送"）由 setMoreTextAction 设置动作后显示
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView more;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        int padding = UIUtils.dip2px(12);

        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ic_back);
        back.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);
        // Back finishes the hosting activity only when the view's context is an Activity; in any
        // other context the tap does nothing.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        more = new TextView(context);
        more.setText("发送");
        more.setTextColor(Color.BLACK);
        more.setTextSize(15);
        more.setGravity(Gravity.CENTER);
        more.setPadding(padding, 0, padding, 0);
        // The right button stays hidden, with no click action, until setMoreTextAction gives it
        // one.
        more.setVisibility(GONE);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        addView(more, moreParams);
    }

    public void setMoreTextAction(OnClickListener listener) {
        more.setOnClickListener(listener);
        // Each call replaces the earlier listener, and the label stays "发送".
        more.setVisibility(VISIBLE);
    }
}

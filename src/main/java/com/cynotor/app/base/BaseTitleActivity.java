/*
 * Activity base class that gives the window a custom title bar in place of BaseActivity's no-title
 * window. onCreate applies the CustomTitle theme, requests FEATURE_CUSTOM_TITLE and passes
 * "is_title" false to BaseActivity. After BaseActivity has set the content, it installs title_bar
 * and looks up its views; the back button finishes the activity.
 */
package com.cynotor.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.app.R;

public abstract class BaseTitleActivity extends BaseActivity {

    public TextView txtTabTitle;
    public ImageView ivBack, ivOperate;
    public RelativeLayout rlTitle;
    public View vLine;
    public TextView tvNotice;

    /**
     * The click listener handles only txt_back and is attached to ivBack in startView.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_back:
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved state (or a new bundle) with "is_title" false goes to super so BaseActivity
        // does not request FEATURE_NO_TITLE, which would clash with FEATURE_CUSTOM_TITLE.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : new Bundle();
        // The theme and the feature request must come before super.onCreate, because BaseActivity
        // calls setContentView there.
        setTheme(R.style.CustomTitle);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // When a saved state exists, the flag is written into that same bundle.
        bundle.putBoolean("is_title", false);


        super.onCreate(bundle);
        // setFeatureInt for the custom title only works once content has been set, which is why
        // this runs after super.onCreate.
        setCustomTitle();

    }

    public void setCustomTitle() {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        startView();
    }

    private void startView() {
        // All fields are looked up after the title layout is installed. ivBack must exist in
        // title_bar, since the listener is set on it straight away.
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        ivBack = (ImageView) findViewById(R.id.txt_back);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        txtTabTitle = (TextView) findViewById(R.id.txt_tab_title);
        ivOperate = (ImageView) findViewById(R.id.img_operate);
        vLine = (View) findViewById(R.id.v_line);
        ivBack.setOnClickListener(listener);
    }

}

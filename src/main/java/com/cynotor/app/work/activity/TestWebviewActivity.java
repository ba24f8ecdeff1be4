/*
 * Shows a fixed test page in a plain WebView and keeps its state when the activity is recreated.
 * onCreate loads the page only on a fresh start and otherwise restores the WebView from the
 * bundle. onSaveInstanceState writes the WebView state into that bundle.
 */
package com.cynotor.app.work.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;

public class TestWebviewActivity extends BaseActivity {
    @BindView(R.id.webviews)
    WebView mWebview;


    //初始化WebView数据
    private void initWebview() {
        mWebview.loadUrl("http://test.h5.app.example/Enterprise-testing.html?token=YOUR_TOKEN_HERE");
    }

    @Override
    public int layoutId() {
        return R.layout.testwebview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restoring instead of reloading keeps the page history the user had.
        if (savedInstanceState != null) {
            mWebview.restoreState(savedInstanceState);
        } else {
            initWebview();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass saves its own state. The same bundle comes back to onCreate.
        mWebview.saveState(outState);
    }
}

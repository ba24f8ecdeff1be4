/*
 * Loads the url passed to start into a ProgressWebView under a fixed title, and keeps every
 * followed link inside that same view.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.progresswebview.ProgressWebView;

/**
 * 大佬课程
 */

public class BossCourseWebViewActivity extends BaseTitleActivity {

    @BindView(R.id.webview)
    ProgressWebView mWebView;

    /**
     * The url travels as the "url" extra, which initData reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BossCourseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Saved WebView state is restored after initData has already issued loadUrl, and before
        // the client is set.
        if (savedInstanceState != null)
            mWebView.restoreState(savedInstanceState);
        initWebView();
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);   //在当前WebView中打开链接
                return true;
            }
        });
    }

    private void initData() {
        txtTabTitle.setText("大佬说");
        String url = getIntent().getStringExtra("url");
        if (CheckUtils.isNull(url)) {
            UIUtils.showToast("连接错误");
            // finish only schedules closing, so onCreate still goes on to restore state and set
            // the WebView client.
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }


}

/*
 * Shows a points-mall web page in a ProgressWebView below the title bar. Links are opened inside
 * the same view, and the view's state is written to the saved-instance bundle so a recreated
 * activity can restore it.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class IntegralActivity extends BaseTitleActivity {
    @BindView(R.id.webView)
    ProgressWebView mWebView;

    private void initData() {
        ivBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("积分商城");
        mWebView.loadUrl("http://h5.learnhub.example/views/integral/index.html");
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        //处理重复使用Webview
        initWebView();
        // Restores the WebView's state only when the activity is recreated with a saved bundle.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's state into the same bundle that onCreate reads back on recreation.
        mWebView.saveState(outState);
    }
}

/*
 * Shows a fixed web page under a fixed title inside a progress web view, and keeps any link the
 * page opens inside that same view. The page load starts in initData, before initWebView installs
 * the link handler; when the activity is recreated, the saved web view state is then restored over
 * that load.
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
import com.cynotor.app.view.progresswebview.MyProgressWebView;

/**
 * 我们的七十年
 */

public class PartyBuildingWebviewActivity extends BaseTitleActivity {
    private static final String TAG = "PartyBuildingWebviewActivity";
    @BindView(R.id.webView)
    MyProgressWebView mWebView;

    @Override
    public int layoutId() {
        return R.layout.activity_new_exercise_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        if (savedInstanceState != null) {
            initWebView();
            // Runs after the load started in initData, so the saved page and its history take the
            // place of the fresh load.
            mWebView.restoreState(savedInstanceState);
        } else {
            // The client that keeps link taps inside this view is installed in both cases.
            initWebView();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Assigns the context field held by the base class; this class declares none of its own.
        mContext = this;
        txtTabTitle.setText("我们的70年");
        mWebView.loadUrl("https://h5.course-app.example/seventyYears.html");
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the url here and returning true keeps every navigation in this view
                // instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PartyBuildingWebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}

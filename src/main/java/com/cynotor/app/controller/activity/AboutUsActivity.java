/*
 * Shows the "关于我们" title and loads a remote about page into the bound web view. ButterKnife.bind
 * runs before initData so the webview field is set when initData uses it.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseTitleActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txtTabTitle.setText("关于我们");
        webview.loadUrl("http://app-h5.example/aboutus.html");
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//加载新的url
                return true;
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_aboutus;
    }
}

/*
 * Shows the privacy policy page at APIURL.PRIVACY_URL in a WebView, reusing the about-us layout.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.url.APIURL;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 隐私政策界面
 */
public class PrivacyActivity extends BaseTitleActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTabTitle.setText("隐私政策");
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // opening an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(APIURL.PRIVACY_URL);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_aboutus;
    }
}

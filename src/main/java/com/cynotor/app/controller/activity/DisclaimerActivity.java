/*
 * Shows the disclaimer page in a progress web view under a titled bar with a back button. onCreate
 * binds the views and then runs initData, which sets the title and back button and loads the page.
 * It then installs a client that keeps followed links inside the web view, and on recreation it
 * also restores the saved web view state.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class DisclaimerActivity extends BaseTitleActivity {

    @BindView(R.id.webview)
    ProgressWebView mWebView;

    private void initData() {
        ivBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("免责声明");
        // This load runs on every create, including recreation, before restoreState is called.
        mWebView.loadUrl("http://app-h5.courses.example/statement-sample.html");
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            // 获取点击网页链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //返回值是true时控制网页在WebView中显示，false时通过手机浏览器显示网页
                return true;
            }
        });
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
        // On recreation the saved history is restored; the link-handling client is installed
        // in both cases.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        // Back simply closes this screen.
        finish();
    }
}

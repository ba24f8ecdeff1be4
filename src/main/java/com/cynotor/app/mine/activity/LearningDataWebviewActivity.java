/*
 * Shows a data-detail web page in a MyProgressWebView, passing BaseApplication.token as the token
 * query parameter. Link navigation stays inside the same view, and a recreated activity restores
 * the WebView's state from its saved bundle.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class LearningDataWebviewActivity extends BaseTitleActivity {
    @BindView(R.id.webView)
    MyProgressWebView mWebView;
    private void initData() {
        mContext = this;
        txtTabTitle.setText("数据详情");
        // The token is concatenated into the query string as it is, with no encoding.
        mWebView.loadUrl("http://h5.learnhub.example/viewData.html?"+"token="+BaseApplication.token);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loads each link in this same view, and returning true tells the WebView that the
                // navigation has been handled here.
                webView.loadUrl(s);
                return true;
            }
        });
    }

    public static void start(Context context){
        Intent intent = new Intent(context,LearningDataWebviewActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_learning_data_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        //处理重复使用Webview
        if (savedInstanceState!= null){
            initWebView();
            mWebView.restoreState(savedInstanceState);
        }else{
            initWebView();
        }

    }
}

/*
 * Shows the user manual page inside a WebView under the base title bar; onCreate binds the views
 * and then initData sets the title and loads the page.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;

public class UserManualActivity extends BaseTitleActivity {

    @BindView(R.id.webview)
    WebView webview;

    private void initData() {
        txtTabTitle.setText("使用手册");
        webview.loadUrl("http://h5.app.example/manual.html");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded back into this same WebView and true is returned, so
                // navigation stays inside the screen instead of opening another app.
                view.loadUrl(url);
                return true;
            }

        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserManualActivity.class);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        // Uses the about-us layout, which must contain the webview id bound above or
        // ButterKnife.bind throws.
        return R.layout.activity_aboutus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }
}

/*
 * Shows a fixed rules page in a ProgressWebView under the base title bar. onCreate binds the
 * views, shows the back button, sets the title and starts the page load, then installs a
 * WebViewClient that keeps link navigation inside the same view. When the activity is recreated,
 * the web view's saved state is restored from the bundle.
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

public class ServiceAgreementActivity extends BaseTitleActivity {


    @BindView(R.id.webView)
    ProgressWebView mWebView;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initData() {
        ivBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("使用规则");
        mWebView.loadUrl("http://h5.example/views/eyes/eye-rules.html");

    }


    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            // Loads every requested URL in this same WebView and returns true, so links are never
            // handed to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }

    }
}

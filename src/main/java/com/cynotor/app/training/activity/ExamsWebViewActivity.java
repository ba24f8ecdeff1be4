/*
 * Opens a titled practice page in a progress WebView that keeps tapped links inside itself.
 * onCreate binds the view, sets the title in initData, installs the client and, when the activity
 * is recreated, restores the WebView's saved state. start puts taskId and taskTitle extras and
 * adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class ExamsWebViewActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    ProgressWebView mWebView;

    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.activity_exams_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Both branches install the client; restoreState runs only on recreation.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("练习题");
        // Logs under TAG, which is inherited.
        Log.i(TAG, "initData");
    }

    // Keeps link navigation inside this WebView
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading tells the WebView the host has handled the URL.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller launch this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context, String taskId, String taskTitle) {

        Intent intent = new Intent(context, ExamsWebViewActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskTitle", taskTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

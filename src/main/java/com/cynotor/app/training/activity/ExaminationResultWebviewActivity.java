/*
 * Shows an exam's result as a web page inside a progress WebView. start passes answer_id. initData
 * sets the title and loads the result page with the session token and that id, or finishes when
 * the id is null. initWebView then keeps link navigation inside the view, and any saved state is
 * restored after the initial load call.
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
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class ExaminationResultWebviewActivity extends BaseTitleActivity {

    private static final String TAG = "ExerciseWebviewActivity";
    @BindView(R.id.webView)
    MyProgressWebView mWebView;

    private String answer_id;
    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.activity_exercise_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Both branches install the client; restoreState runs only when the system recreates the
        // activity.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }

    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("考试结果");
        answer_id = getIntent().getStringExtra("answer_id");

        // With no answer id there is nothing to load, so the activity closes; onCreate still goes
        // on to initWebView.
        if (CheckUtils.isNull(answer_id)) {
            finish();
            return;
        }
        Log.i(TAG, "initData");
        // The query carries the token and the answer id, and a fixed fragment follows them.
        mWebView.loadUrl("http://h5.training.example/exam/exam/index.html?token=" + BaseApplication.token + "&answer_id=" + answer_id + "#/examEnd");
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps tapped links from
                // opening in another app.
                view.loadUrl(url);
                return true;

            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller launch this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context, String answer_id) {

        Intent intent = new Intent(context, ExaminationResultWebviewActivity.class);
        intent.putExtra("answer_id", answer_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

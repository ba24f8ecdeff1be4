/*
 * Runs an exam as a web page inside a progress WebView. start passes the question bank id and the
 * task id. onCreate installs the in-view navigation client, restores any saved WebView state, and
 * only then calls initData. initData sets the title, finishes when banks_id is null, and loads the
 * exam page with token, banks_id and task_id only when the WebView has no history yet.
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

public class ExaminationWebviewActivity extends BaseTitleActivity {

    private static final String TAG = "ExerciseWebviewActivity";
    @BindView(R.id.webView)
    MyProgressWebView mWebView;

    private String banks_id;
    private String task_id;
    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.activity_exercise_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The client is set before the restore and the load, so the first page and its links
        // already use it.
        initWebView();
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
        initData();

    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("考试");
        banks_id = getIntent().getStringExtra("banks_id");
        task_id = getIntent().getStringExtra("task_id");

        // A null bank id closes the activity before any page is loaded.
        if (CheckUtils.isNull(banks_id)) {
            finish();
            return;
        }
        Log.i(TAG, "initData");
        Log.i(TAG, "initData: evalId" + banks_id);
        // An empty back/forward list means nothing was restored. If history was restored, the page
        // is not reloaded, so the exam stays where it was.
        if (mWebView.copyBackForwardList().getSize() == 0) {
            mWebView.loadUrl("https://h5.training.example/exam/exam/index.html?token=" + BaseApplication.token + "&banks_id=" + banks_id + "&task_id=" + task_id);
        }
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading in the same view and returning true keeps exam links inside this screen.
                view.loadUrl(url);
                return true;

            }
        });
    }

    /**
     * Both ids travel as extras; FLAG_ACTIVITY_NEW_TASK allows a launch from a context that is not
     * an Activity.
     */
    public static void start(Context context, String banks_id, String task_id) {

        Intent intent = new Intent(context, ExaminationWebviewActivity.class);
        intent.putExtra("banks_id", banks_id);
        intent.putExtra("task_id", task_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

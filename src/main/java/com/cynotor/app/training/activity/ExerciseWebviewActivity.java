/*
 * Shows one question bank's exercise page in the layout's web view. Callers open it through start,
 * which stores the bank id and task id as intent extras. onCreate binds the view, then initData
 * reads the extras and starts loading the page with BaseApplication.token, the bank id and the
 * task id in the query string. initWebView then keeps followed links inside the same view. A
 * missing bank id closes the screen before any page is requested.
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

public class ExerciseWebviewActivity extends BaseTitleActivity {
    @BindView(R.id.webView)
    MyProgressWebView mWebView;
    private Context mContext;
    private String banks_id;//训练题id
    private String task_id;// 任务id
    private final static String TAG= "ExerciseWebviewActivity";

    @Override
    public int layoutId() {
        return R.layout.activity_exercise_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Both branches install the link-handling client; on recreation restoreState then applies
        // the web view's saved state from the bundle.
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
        banks_id=getIntent().getStringExtra("banks_id");
        task_id=getIntent().getStringExtra("task_id");

        // Without a bank id there is nothing to show, so the activity finishes, though onCreate
        // still goes on to set up the web view.
        if (CheckUtils.isNull(banks_id)){
            finish();
            return;
        }

        Log.i(TAG, "initData: evalId"+banks_id);

        String url="http://h5.training-app.example/exercise/exercises/index.html?token="+BaseApplication.token+"&banks_id="+banks_id;
        // The task id is concatenated as it is, so an absent extra appears as the text null in the
        // query string.
        mWebView.loadUrl("http://h5.training-app.example/exercise/exercises/index.html?token="+BaseApplication.token+"&banks_id="+banks_id+"&task_id="+task_id);
    }

    private void initWebView(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this web
                // view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public static void start(Context context, String banks_id,String task_id) {
        Intent intent = new Intent(context, ExerciseWebviewActivity.class);
        intent.putExtra("banks_id", banks_id);
        intent.putExtra("task_id", task_id);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}

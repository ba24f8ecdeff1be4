/*
 * Previews one file in the shared exercise web-view layout, titled with a name the caller
 * supplies. start puts the file id and the title into intent extras. onCreate binds the view, and
 * initData sets the title, closes the screen when the id is missing, and otherwise loads the
 * preview page with BaseApplication.token and the id. initWebView then keeps followed links inside
 * the same view.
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

public class FileWebviewActivity extends BaseTitleActivity {
    @BindView(R.id.webView)
    MyProgressWebView mWebView;
    private Context mContext;
    private String banks_id;//文件id
    private String titleName;// 标题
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
        // Both paths install the link client; a recreated screen then applies its saved web view
        // state from the bundle.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    private void initData() {
        mContext = this;
        banks_id=getIntent().getStringExtra("banks_id");
        titleName=getIntent().getStringExtra("title_name");
        // The title is set before the id check, so it shows even on a screen that is about to
        // finish.
        txtTabTitle.setText(titleName);

        if (CheckUtils.isNull(banks_id)){
            finish();
            return;
        }

        Log.i(TAG, "initData: evalId"+banks_id);

        // The id read from the banks_id extra is sent to the page as object_id.
        String url="http://h5.training-app.example/preview/index.html?token="+BaseApplication.token+"&object_id="+banks_id;
        mWebView.loadUrl(url);
    }

    private void initWebView(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public static void start(Context context, String banks_id,String title_name) {
        Intent intent = new Intent(context, FileWebviewActivity.class);
        intent.putExtra("banks_id", banks_id);
        intent.putExtra("title_name", title_name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

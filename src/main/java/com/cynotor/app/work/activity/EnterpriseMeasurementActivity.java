/*
 * Shows an enterprise assessment web page inside a ProgressWebView and lets that page open a
 * course in the app. onCreate binds the views first. initData then sets the title, adds the
 * AndroidWebView bridge under the name "AndroidWebView" and loads the page with the shared token
 * and the source tag. initWebView installs a client that keeps link navigation inside the same
 * view. When the page calls courseDetails with a JSON string, the bridge reads the course id and
 * starts CoursePlayActivity.
 */
package com.cynotor.app.work.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.progresswebview.ProgressWebView;

/**
 * 企业测评
 */
public class EnterpriseMeasurementActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    /**
     * Sent as the source query parameter of the page URL.
     */
    private String source = "changqingyun";
    /**
     * Set in initData. The bridge uses it as the Context for starting CoursePlayActivity, so
     * initData must run before the page can call back.
     */
    private Context context;

    private void initData() {
        context = this;
        txtTabTitle.setText("企业诊断");
        // The interface is added before loadUrl so that the page's script finds the AndroidWebView
        // object on this first load.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        // The token is appended as it is. With token abc, the URL ends in
        // ?token=abc&source=changqingyun.
        String url = "https://h5.app.example/Enterprise-testing.html?token=" + BaseApplication.token + "&source=" + source;
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this view and returning true keeps every link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EnterpriseMeasurementActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_measurement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Both branches install the same client. Only when there is saved state is the WebView's
        // state restored from the bundle.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    @OnClick(R.id.txt_back)
    void onViewClick() {
        finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        //课程详情
        @JavascriptInterface
        public void courseDetails(String str) {
            // Called from page script on a WebView thread, not the UI thread. It expects a JSON
            // object with a course_lists_id field, so {"course_lists_id":"12"} opens course 12. An
            // empty string or a missing id does nothing.
            if (CheckUtils.isNotNull(str)) {
                com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(str);
                String courseId = obj.getString("course_lists_id");
                if (CheckUtils.isNotNull(courseId)) {
                    CoursePlayActivity.start(context, courseId);
                }
            }
        }
    }

}

/*
 * Hosts the evaluation exam page in a WebView and bridges it to native code. start passes the exam
 * URL as an extra, and onCreate loads it, registers the AndroidWebView bridge and keeps all
 * navigation inside the view. When the page calls getToken, the exam counts as done: the page id
 * is stored, isShow is cleared and the token and id are pushed back into the page, but only if the
 * loaded page shares scheme and host with the exam URL. isShow decides whether leaving asks for
 * confirmation, and each exit path here posts CloseStartStaffEvaluationActivity so the launching
 * detail screen closes too.
 */
package com.cynotor.app.evaluation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.CloseStartStaffEvaluationActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 测评考题
 */
public class EvaluationWebViewActivity extends BaseTitleActivity {

    /**
     * Exam URL from the evalUrl extra, and the reference that isEvaluationPage compares page
     * scheme and host against.
     */
    private String url = "";
    private Context mContext;
    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.webView)
    MyProgressWebView webView;


    /**
     * Page id reported by the page through getToken; it stays empty until then and is sent back in
     * createJSONObject.
     */
    private String id = "";
    //测评未完成时，返回需弹窗确认
    private boolean isShow = true;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller be any context, not only an activity.
     */
    public static void start(Context context, String evalUrl) {
        Intent intent = new Intent(context, EvaluationWebViewActivity.class);
        intent.putExtra("evalUrl", evalUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        initData();

        // This restores the WebView history saved before the activity was recreated; initData has
        // already issued loadUrl by this point.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        initWebView();
    }

    /**
     * 给webView添加js交互接口
     */
    private void initData() {
        txtTabTitle.setText("测评考题");
        url = getIntent().getStringExtra("evalUrl");
        // Page scripts reach getToken and courseDetails through an object named AndroidWebView.
        webView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        webView.loadUrl(url);
    }

    /**
     * 设置webView的客户端
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this same view instead of being handed to another app, and
                // returning true marks the navigation as handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 创建需要传递到测评结果页面的参数数据
     *
     * @return
     */
    private String createJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Payload for Tools.passParameter: the session token, the id from getToken and an
        // eval_user_id that is always an empty string.
        jsonObject.put("token", BaseApplication.token);
        jsonObject.put("id", id);
        jsonObject.put("eval_user_id", "");
        return jsonObject.toString();
    }

    /**
     * 判断页面是否与测评地址同源
     */
    private boolean isEvaluationPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        // Only scheme and host are compared, ignoring case. An https exam URL and a page on the
        // same host with another path or letter case match. An http page on that host, or any
        // other host, does not. A URL with no host or scheme never matches.
        Uri evalUri = Uri.parse(url);
        Uri pageUri = Uri.parse(pageUrl);
        String host = evalUri.getHost();
        String scheme = evalUri.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(pageUri.getHost())
                && scheme.equalsIgnoreCase(pageUri.getScheme());
    }

    /**
     * JS要调用的Android方法
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        /**
         * 获取当前测评考题页面的id
         */
        @JavascriptInterface
        public void getToken(final String json) {
            // Page script calls this method. Bridge methods run off the main thread, so the view
            // work below is posted to webView.
            if (!json.isEmpty()) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                id = jsonObject.getString("id");
                //测评已完成，返回不再弹窗
                isShow = false;
                //将参数传递到测评结果的页面
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have navigated away before this runs. The token is pushed
                        // only while the loaded page still shares scheme and host with the exam
                        // URL.
                        if (!isEvaluationPage(webView.getUrl())) {
                            return;
                        }
                        txtTabTitle.setText("测评结果");
                        // This calls the page's Tools.passParameter with the JSON text wrapped in
                        // single quotes and ignores the returned value.
                        webView.evaluateJavascript("Tools.passParameter('" + createJSONObject() + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
        }

        /**
         * 跳转到课程详情页面
         */
        @JavascriptInterface
        public void courseDetails(String courseId) {
            // The argument is a JSON string, not a bare id. Only its course_lists_id field is
            // used, and the course player opens only when both checks pass.
            if (CheckUtils.isNotNull(courseId)) {
                JSONObject jsonObject = JSONObject.parseObject(courseId);
                String course_lists_id = jsonObject.getString("course_lists_id");
                if (CheckUtils.isNotNull(course_lists_id)){
                    CoursePlayActivity.start(EvaluationWebViewActivity.this, course_lists_id);
                }
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.txt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                // While the exam is unfinished, leaving goes through the confirmation dialog.
                // After getToken it exits straight away.
                if (isShow) {
                    evaluationDialog();
                } else {
                    // Posting before finish lets StartStaffEvaluationActivity, which subscribes to
                    // this event, close as well.
                    EventBus.getDefault().post(new CloseStartStaffEvaluationActivity());
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rules as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShow) {
                evaluationDialog();
            } else {
                EventBus.getDefault().post(new CloseStartStaffEvaluationActivity());
                finish();
            }
        }
        return false;
    }

    /**
     * 测评dialog
     */
    private void evaluationDialog() {
        // The positive button exits the same way as a finished exam: it posts the close event and
        // finishes. The negative button only dismisses the dialog.
        final MyDialog myDialog = new MyDialog(mContext, "当前测评尚未完成,是否退出", true, true,
                "退出后将默认测评结束");
        myDialog.positive.setText("退出");
        myDialog.positive.setTextColor(getResources().getColor(R.color.black));
        myDialog.negative.setText("返回");
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                EventBus.getDefault().post(new CloseStartStaffEvaluationActivity());
                EvaluationWebViewActivity.this.finish();
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

}

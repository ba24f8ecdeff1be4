/*
 * Shows an employee's evaluation result in a web page and supplies that page with the data it
 * needs. start passes the evaluation user id as "evalId"; onCreate loads the result page and
 * installs a client that keeps every navigation inside the same WebView. The page drives the
 * exchange: it calls getToken on the exposed AndroidWebView object with a JSON id, and the
 * activity answers by calling Tools.passParameter with the token, that id and the evaluation user
 * id. The page can also call courseDetails to open a course player.
 */
package com.cynotor.app.evaluation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

/**
 * 测评结果
 */
public class EvaluationResultActivity extends BaseTitleActivity {

    private static final String RESULT_URL = "http://h5.app.example/evaluation-results.html";

    @BindView(R.id.webView)
    MyProgressWebView mWebView;//h5网页

    /**
     * id is filled in by getToken from the page's JSON and later read by createJSONObject; evalId
     * comes from the intent.
     */
    private String url = "";
    private String id = "";
    private String evalId = "";//测评用户id

    private void initData() {
        txtTabTitle.setText("测评结果");

        evalId = getIntent().getStringExtra("evalId");

        // The object is reachable from page scripts under the name AndroidWebView.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");//向js提供接口
        mWebView.loadUrl(RESULT_URL);
    }

    /**
     * Compares only scheme and host with RESULT_URL and ignores path and query; a URL without a
     * scheme or host yields null there, and equalsIgnoreCase(null) returns false.
     */
    private static boolean isResultPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri expected = Uri.parse(RESULT_URL);
        Uri page = Uri.parse(pageUrl);
        return expected.getScheme().equalsIgnoreCase(page.getScheme())
                && expected.getHost().equalsIgnoreCase(page.getHost());
    }

    /**
     * Escapes backslashes, both quote characters, CR, LF and the U+2028 and U+2029 separators, so
     * the JSON text can sit inside a single-quoted script string; for example a'b becomes a\'b,
     * and a line break becomes the two characters \n.
     */
    private static String toJsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == (char) 0x2028) {
                sb.append("\\u2028");
            } else if (c == (char) 0x2029) {
                sb.append("\\u2029");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void initWebView() {
        // Without a client, link navigation could be handed to another app; loading the URL here
        // and returning true keeps every page in this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private String createJSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", BaseApplication.token);
        jsonObject.put("id", id);
        jsonObject.put("eval_user_id", evalId);
        return jsonObject.toString();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        // The page calls this on a WebView background thread, so the reply is posted to the UI
        // thread, where evaluateJavascript has to run.
        @JavascriptInterface
        public void getToken(String json) {
            //h5调用此方法后，安卓将token等参数用js代码传到h5页面
            if (!json.isEmpty()) {
                JSONObject data = JSONObject.parseObject(json);
                id = data.getString("id");
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is sent only when the page loaded at that moment is on the
                        // result page's scheme and host, because navigation may have moved the
                        // WebView by the time the runnable runs.
                        if (!isResultPage(mWebView.getUrl())) {
                            return;
                        }
                        // The callback ignores the value the script returns.
                        mWebView.evaluateJavascript("Tools.passParameter('" + toJsStringContent(createJSONObject()) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String resultValue) {
                            }
                        });
                    }
                });
            }
        }

        // Opens the course player when the JSON carries a course_lists_id; a null JSON or a
        // missing id does nothing.
        @JavascriptInterface
        public void courseDetails(String json) {
            if (CheckUtils.isNotNull(json)) {
                JSONObject data = JSONObject.parseObject(json);
                String courseListsId = data.getString("course_lists_id");
                if (CheckUtils.isNotNull(courseListsId)) {
                    CoursePlayActivity.start(EvaluationResultActivity.this, courseListsId);
                }
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData loads the page before initWebView installs the client; on recreation,
        // restoreState then puts back the saved history.
        initData();
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, EvaluationResultActivity.class);
        starter.putExtra("evalId", id);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}

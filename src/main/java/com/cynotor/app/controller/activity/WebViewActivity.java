/*
 * Shows a web page from the "url" extra in a WebView, with the title and behaviour chosen by the
 * integer "type" extra. Types 1 and 2 add an edit button when the user has write permission. Type
 * 3 builds an exam address and treats the page as a quiz: once a loaded address contains
 * submit=1005, it is returned to the caller and the screen closes, while the back key or back
 * button asks for confirmation first. A progress bar follows page loading, and a CloseWebView
 * event posted on EventBus closes the screen from anywhere.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.CloseWebView;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.WebViewSettings;
import com.cynotor.app.view.MissionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseTitleActivity{

    private static final String TAG = "WebViewActivity";

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.progressBar1)
    ProgressBar pg1;

    private Context mContext;

    /**
     * Set in initData and read again by the page-finished, back-key and back-button handlers; it
     * is 0 when the extra is missing, which leaves the title unchanged and adds no special
     * handling.
     */
    private int type;

    private void initData() {
        mContext = this;
        final Intent intent = getIntent();

        String url = intent.getStringExtra("url");
        Log.i(TAG,"initData url: "+url);
        type = intent.getIntExtra("type", 0);

        // These two are used only for type 3; neither start method puts them in, so a type 3
        // caller must add them to its own intent.
        String task_id = intent.getStringExtra("task_id");
        String course_list_id = intent.getStringExtra("course_list_id");

        switch (type) {
            case 1:
                txtTabTitle.setText("风采详情");
                if (CheckPermission.checkWritePermission(CheckPermissionType.STAFF_STYLE, this)){
                    tvNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText("编辑");
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from the launching intent at click time, and the edit
                            // screen opens only when it passes CheckUtils.isNotNull.
                            String id = intent.getStringExtra("id");
                            if (CheckUtils.isNotNull(id)){
                                StaffStyleWebActivity.start(mContext,id);
                            }
                        }
                    });
                }
                break;

            case 2:
                txtTabTitle.setText("新闻详情");
                if (CheckPermission.checkWritePermission(CheckPermissionType.COMPANY_NEWS, this)){
                    tvNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText("编辑");
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = intent.getStringExtra("id");
                            if (CheckUtils.isNotNull(id)){
                                CompanyNewsWebActivity.start(mContext,id);
                            }
                        }
                    });
                }
                break;

            case 3:
                txtTabTitle.setText("课程考题");
                // The given url is used as a prefix: for a url B, token T, task 7 and course list
                // 9 this loads Bexamclass?token=T&task_id=7&course_list_id=9, so B must end where
                // the path segment goes.
                url = url + "examclass?token=" + BaseApplication.token + "&task_id=" + task_id + "&course_list_id=" + course_list_id;
                break;
            case 4:
                txtTabTitle.setText("活动详情");
                break;
            case 5:
                txtTabTitle.setText("推送详情");
                break;
        }
        // Settings are applied before the first loadUrl so they take effect for the first page.
        WebViewSettings.initWebSettings(webview);
        //显示页面
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link in place.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (type==3 && url.contains("submit=1005")){//如果答卷完成则关闭页面
                    // The finished address is put into the launching intent as result_url and
                    // returned with RESULT_OK, so a caller that started this screen for a result
                    // can read it.
                    intent.putExtra("result_url",url);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                super.onPageFinished(view, url);
            }
        });

        //显示进度
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress是当前页面加载的进度
                if (newProgress == 100) {
                    // The bar is hidden only at 100; any lower value shows it again, so each new
                    // page load brings it back.
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });
        webview.loadUrl(url);
    }


    private void showDialog() {
        // Only the positive button is wired here, and it closes the screen without a result.
        MissionDialog missionDialog = new MissionDialog(this, "答题未完成!", true, true, "答题还未完成,是否离开当前页面");
        missionDialog.show();
        missionDialog.setForceControl();
        missionDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void start(Context context,String url,int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("type",type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also carries the id that the type 1 and 2 edit buttons read.
     */
    public static void start(Context context,String url,int type,String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.common_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so CloceWebView receives events
        // only while this activity exists.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CloseWebView post closes this screen on the main thread, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloceWebView(CloseWebView event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In quiz mode the back key is consumed by returning true, so the system does not finish
        // the activity and the confirmation dialog appears instead.
        if (type == 3 && keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.txt_back)
    void onViewClick() {
        // The title bar's back button follows the same rule as the back key.
        if (3 == type) {
            showDialog();
            return;
        }

        finish();
    }
}

/*
 * Shows an evaluation's detail page inside a progress web view. The page URL is built from the app
 * token and the evalId handed over by start(). onCreate binds the views, registers with EventBus,
 * then initData reads the id and loads the page before the WebViewClient is installed. Users with
 * ADMIN permission get a button that opens EvaluationCreateActivity for the same id. A
 * CloseActivityEvent on the bus finishes this screen, and onDestroy unregisters from the bus.
 */
package com.cynotor.app.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.CloseActivityEvent;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationClassifyDetailActivity extends BaseTitleActivity {

    private static final String TAG = "EvaluationClassifyDetai";
    @BindView(R.id.webView)
    MyProgressWebView mWebView;
    @BindView(R.id.btn_check)
    Button btnCheck;
    private Context mContext;
    private String evalId;

    private void initData() {
        mContext = this;
        txtTabTitle.setText("测评详情");
        // The check button is made visible only for the ADMIN permission type; otherwise its
        // visibility is left as the layout sets it.
        if (CheckPermission.checkStatusPermission(CheckPermissionType.ADMIN,mContext)){
            btnCheck.setVisibility(View.VISIBLE);
        }

        evalId = getIntent().getStringExtra("evalId");
        // Without an evaluation id there is nothing to show, so the screen closes; the return
        // keeps a URL with a missing eval_id from being loaded.
        if (CheckUtils.isNull(evalId)){
            finish();
            return;
        }

        Log.i(TAG, "initData: evalId"+evalId);

        // Both values travel as query parameters, so an evalId of 42 loads ...?token=<current
        // token>&eval_id=42.
        mWebView.loadUrl("https://h5.eduapp.example/evaluation-schedule-info.html?token="+BaseApplication.token+"&eval_id="+evalId);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded into this same view and true is returned, so links
                // stay inside the app instead of going to an outside browser.
                view.loadUrl(url);

                return true;
            }
        });
    }

    public static void start(Context context,String evalId){
        Intent intent=new Intent(context,EvaluationClassifyDetailActivity.class);
        intent.putExtra("evalId",evalId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Runs on the main thread when EvaluationCreateActivity posts CloseActivityEvent after a
     * successful submit, so this detail screen closes along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(CloseActivityEvent event) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_classify_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which uses btnCheck and mWebView.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without that pairing the bus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        initData();
        // Both branches install the same client; saved state is restored only when the system
        // recreated the activity.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
            initWebView();
        } else {
            initWebView();
        }
    }

    @OnClick(R.id.btn_check)
    void onClick(){
        // Guards against opening the create screen without an id.
        if (CheckUtils.isNotNull(evalId)){
            EvaluationCreateActivity.start(mContext,evalId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one mien entry's detail page from the H5 host in a web view. For users with write
 * permission on company news, it adds an edit button that opens CompanyMienEditActivity with the
 * same entry id. The activity stays registered on EventBus for its whole lifetime and finishes
 * when a CloseWebView event arrives, which the edit screen posts after a successful release.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.CloseWebView;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.SoftHideKeyBoardUtil;
import com.cynotor.app.view.progresswebview.ProgressWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyMienInfoActivity extends BaseTitleActivity {

    @BindView(R.id.webView) ProgressWebView mWebView;

    private Context mContext;
    private String id;

    @Override
    public int layoutId() {
        return R.layout.activity_company_mien_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initData, which loads the URL into mWebView.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so that EventBus drops its reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);

        SoftHideKeyBoardUtil.assistActivity(this);

        initData();

        if (null != savedInstanceState) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData(){
        mContext  = this;
        txtTabTitle.setText("企业风采详情");

        // The key must match the one written by start.
        id = getIntent().getStringExtra("mien_id");

        boolean writePermission = CheckPermission.checkWritePermission(CheckPermissionType.COMPANY_NEWS, mContext);

        if (writePermission) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("编辑");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The editor opens only when CheckUtils.isNotNull accepts the id, and
                    // otherwise the click does nothing.
                    if (CheckUtils.isNotNull(id)) CompanyMienEditActivity.start(mContext, id);
                }
            });
        }

        String path = "http://h5.mien-app.example/views/mien/mien-info.html?"+"token="+BaseApplication.token+"&mien_id="+id;
        mWebView.loadUrl("http://h5.mien-app.example/views/mien/mien-info.html?"+"token="+BaseApplication.token+"&mien_id="+id);

    }

    private void initWebView(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Every link, whatever its host, loads into this same web view instead of another
                // app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cloceWebView(CloseWebView closeWebView){
        finish();
    }

    public static void start(Context context, String id){
        Intent intent = new Intent(context, CompanyMienInfoActivity.class);
        intent.putExtra("mien_id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

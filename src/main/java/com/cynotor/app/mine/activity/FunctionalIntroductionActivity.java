/*
 * Fetches a page URL from the about endpoint and shows that page in a WebView. The class extends
 * BaseActivity rather than the title base class, so it binds and sets up its own back button and
 * title. onCreate binds the views, makes the back control visible, then starts the request.
 * onSuccess hands the parsed AboutUsBean to showWebView, which turns on JavaScript, loads the URL,
 * and keeps later link taps inside the same WebView.
 */
package com.cynotor.app.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.AboutUsBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class FunctionalIntroductionActivity extends BaseActivity implements HttpReqCallBack {


    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.webview)
    WebView webview;
    private MyLoadProgressDialog mDialog;


    @Override
    public int layoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses txtBack and txtTabTitle.
        ButterKnife.bind(this);
        initData();
        loadData();
    }


    private void initData() {
        // The back control is made visible in code, and its click is routed to onViewClicked.
        txtBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("功能介绍");
    }

    @Override
    public void onFailure(int id, String code, String errMsg, BaseBean failBean) {
        UIUtils.showToast(errMsg);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean successBean) {
        AboutUsBean aboutUsBean = (AboutUsBean) successBean;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showWebView(aboutUsBean);

    }

    private void loadData() {
        // The dialog is created right before the request, so it already exists when either
        // callback runs.
        mDialog = new MyLoadProgressDialog(FunctionalIntroductionActivity.this);
        mDialog.show();
        OkHttpUtils.get().url("https://api.company.example/api/v1/about")
                .addHeader("source", "changqingyun")
                .build()
                .execute(new MyCallBack(FunctionalIntroductionActivity.this, this, new AboutUsBean()));
    }


    @OnClick({R.id.txt_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 展示webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView(AboutUsBean aboutUsBean) {

        // getData() is dereferenced without a check, so a response without data throws here.
        String url = aboutUsBean.getData().getUrl();
        Log.i(TAG, "showWebView: " + url);
        webview.getSettings().setJavaScriptEnabled(true);
        // The page starts loading before the client is set; navigations after that point go
        // through the client below.
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                // Loading the URL in the same view and returning true keeps taps on links inside
                // this WebView instead of passing them to another app.
                return true;
            }
        });
    }
}

/*
 * Hosts a web page for publishing a company showcase post and bridges it to native photo upload.
 * The page calls AndroidWebView.call with an uploadId, which is stored before a picker for album
 * or camera opens. The chosen image is uploaded over HTTP. On success, its server path and the
 * stored uploadId go back into the page through Tools._uploadCallback. When the page calls
 * releaseSuccess, an EventBus event is posted and the activity finishes. Bridge methods run on the
 * WebView's background thread, so their UI work is posted to the decor view.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.TakePhotoActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.RefCompanyNewsActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.UpLoadImg;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CustomHelper;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.PicturePopWindow;
import com.cynotor.app.view.progresswebview.ProgressWebView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业风采新增
 */
public class CompanyMienCreateActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener,
        HttpReqCallBack {

    @BindView(R.id.webView)
    ProgressWebView mWebView;


    private Context mContext;
    /**
     * Set by the page's call() before the picker opens. createJSONObject later sends it back as
     * uploadId next to the uploaded image path.
     */
    private String id;
    private PicturePopWindow mCameraDialog;
    private MyLoadProgressDialog mDialog;
    private CustomHelper customHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyMienCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_company_mien_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initWebView();
        // On recreation, the saved WebView state is restored after initData has already issued
        // loadUrl.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        mContext = this;
        customHelper = new CustomHelper();
        txtTabTitle.setText("发布风采");
        mDialog = new MyLoadProgressDialog(mContext);
        mCameraDialog = new PicturePopWindow(this, this);
        // Exposes this object to page script under the name AndroidWebView. Only the
        // @JavascriptInterface methods can be called from the page.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        // The page receives the session token as a query parameter.
        mWebView.loadUrl("http://h5.app.example/views/mien/mien-release.html" +
                "?token=" + BaseApplication.token);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        /**
         * web页面跳转到App方法
         *
         * @param obj 跳转参数
         */
        @JavascriptInterface
        public void call(String obj) {
            // A null obj is ignored. Otherwise uploadId is read from the JSON (null if the key is
            // absent) and stored before the picker is shown.
            if (CheckUtils.isNotNull(obj)) {
                JSONObject jsonObject = JSONObject.parseObject(obj);
                id = jsonObject.getString("uploadId");
                showDialog();
            }
        }

        /**
         * web页面上传成功方法
         */
        @JavascriptInterface
        public void releaseSuccess() {
            // Notifies subscribers of RefCompanyNewsActivity, then finishes the activity via a
            // post to the UI thread.
            EventBus.getDefault().post(new RefCompanyNewsActivity());
            closeActivity();
        }

    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated URL inside this same WebView and returns true, so no other
                // app handles the link.
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * 弹出自定义Dialog
     */
    private void showDialog() {
        // Bridge calls arrive off the UI thread, so the popup is shown from a Runnable posted to
        // the decor view. The null check covers a popup that was never created.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (mCameraDialog != null) {
                    mCameraDialog.show();
                }
            }
        });
    }

    /**
     * 销毁activity
     */
    private void closeActivity() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void openAlbum() {
        // Both pickers skip cropping, and their result comes back through takeSuccess.
        customHelper.openAlbumAndNotCrop(takePhoto);
    }

    @Override
    public void openCamera() {
        customHelper.openCameraAndNotCrop(takePhoto);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        upImageView(result.getImages());
    }

    private void upImageView(ArrayList<TImage> tImageArrayList) {
        if (mContext != null) {
            mDialog.show();
        }
        // Only the first image is uploaded, using its compressed path. The text from the last dot
        // onward becomes the upload file name's extension; for example, "a.jpg" is sent as
        // "images.jpg".
        String img_path = tImageArrayList.get(0).getCompressPath();
        String path_suffix = img_path.substring(img_path.lastIndexOf("."));
        OkHttpUtils.post().url("http://api.app.example/api/v1/upload-images")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + path_suffix, new File(img_path)).build()
                .execute(new MyCallBack(mContext, this, new UpLoadImg()));
    }

    /**
     * 关闭Dialog
     */
    @Override
    public void onFailure(int whichApi, String code, String message, BaseBean result) {
        // Only dismisses the progress dialog; the page receives no callback when an upload fails.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int whichApi, String json, BaseBean result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        final UpLoadImg upLoadImg = (UpLoadImg) result;
        // Calls back into the page only when both the response and its data are non-empty per
        // CheckUtils.
        if (CheckUtils.isNotEmpty(upLoadImg) && CheckUtils.isNotEmpty(upLoadImg.getData())) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the WebView's thread. The JSON is wrapped in single quotes as the
                    // argument to the page's Tools._uploadCallback, and the toast shows once
                    // evaluation returns.
                    mWebView.evaluateJavascript("Tools._uploadCallback" + "('" + createJSONObject(upLoadImg) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            UIUtils.showToast("成功");
                        }
                    });
                }
            });
        }
    }

    /**
     * JSONObject 转 String
     */
    private String createJSONObject(UpLoadImg upLoadImg) {
        // Produces an object like {"src": images from the response, "uploadId": id stored by
        // call()}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", upLoadImg.getData().getImages());
        jsonObject.put("uploadId", id);
        return jsonObject.toString();
    }

}

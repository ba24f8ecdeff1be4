/*
 * Hosts an H5 editing page for a staff style entry in a WebView and acts as its native side for
 * image upload and release. The page calls the AndroidWebView bridge: call() stores an uploadId
 * and opens a camera or album picker, and releaseSuccess() posts refresh events and closes the
 * screen. The picked photo goes through takeSuccess and upImageView to the upload API. onSuccess
 * then hands the returned image and the stored uploadId back to the page through
 * Tools._uploadCallback. The id field is the state shared between the JS call and that callback.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.cynotor.app.eventbus.CloseWebView;
import com.cynotor.app.eventbus.RefStaffPresenceActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.UpLoadImg;
import com.cynotor.app.utils.CustomHelper;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.PicturePopWindow;
import com.cynotor.app.view.progresswebview.ProgressWebView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StaffStyleWebActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {

    private static final String TAG = "StaffStyleWebActivity";
    /**
     * Holds the uploadId last sent by the page through call(), not the intent's id extra, and is
     * echoed back in createJSONObject.
     */
    private String id;
    private Context context;
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    private PicturePopWindow mCameraDialog;
    private CustomHelper customHelper;
    private MyLoadProgressDialog myLoadProgressDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, StaffStyleWebActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置顶部与状态栏间距
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate, which means before the base
        // class sets up the window content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initWebView();
        // History is restored after the initial loadUrl, so a saved state replaces that first
        // page.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
    }


    @SuppressLint("AddJavascriptInterface")
    private void initData() {

        context = this;
        // This local id, from the intent extra, shadows the field; it is used only to build the
        // page URL, and the field keeps whatever call() sets.
        String id = getIntent().getStringExtra("id");
        customHelper = new CustomHelper();
        txtTabTitle.setText("编辑风采");
        mCameraDialog = new PicturePopWindow(this, this);
        // The page reaches this bridge as the global object AndroidWebView.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        String url = "https://api.app.example/api/v1/staff-style?token=" + BaseApplication.token + "&id=" + id;
        mWebView.loadUrl("https://h5.app.example/focal-edit.html?token=" + BaseApplication.token + "&id=" + id);
    }


    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the H5 host stay in this WebView; any other link is handed to an
                // external app. Returning true marks both cases as handled, so the WebView does
                // not also load the link.
                if ("h5.app.example".equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                }
                return true;
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        @JavascriptInterface
        public void call(String str) {
            // An empty string is ignored; otherwise it must be a JSON object, and its uploadId is
            // saved for the later upload callback.
            if (!str.isEmpty()) {
                JSONObject json = JSONObject.parseObject(str);
                id = json.getString("uploadId");
                showDialog();
            }
        }

        // The page calls this when publishing succeeds. CloseWebView and RefStaffPresenceActivity
        // are posted so that the list screen reloads.
        @JavascriptInterface
        public void releaseSuccess() {
            EventBus.getDefault().post(new CloseWebView());
            EventBus.getDefault().post(new RefStaffPresenceActivity());
            closeActivity();
        }
    }

    /**
     * JavaScript bridge methods are not called on the UI thread, so finish is posted to the decor
     * view; showDialog posts for the same reason.
     */
    private void closeActivity() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }

    private void showDialog() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (mCameraDialog != null) {
                    mCameraDialog.show();
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        upImageView(result.getImages());
    }

    /**
     * 上传图片
     *
     * @param images
     */
    private void upImageView(ArrayList<TImage> images) {
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        // Only the first picked image is uploaded. The suffix keeps the extension, so "/a/b.jpg"
        // is sent as "images.jpg" in the images field.
        String path = images.get(0).getCompressPath();
        String suffix = path.substring(path.lastIndexOf("."));
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/upload-images")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + suffix, new File(path))
                .build()
                .execute(new MyCallBack(context, this, new UpLoadImg()));
    }

    /**
     * 后台上传成功后的回调
     *
     * @param id
     * @param json
     * @param baseBean
     */
    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        Log.i(TAG, "onSuccess: " + json);
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        final UpLoadImg upLoadImg = (UpLoadImg) baseBean;
        // Nothing is sent to the page when the response has no data.
        if (upLoadImg != null && upLoadImg.getData() != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // escape for embedding in a single-quoted JS string literal
                    String arg = createJSONObject(upLoadImg).replace("\\", "\\\\").replace("'", "\\'");
                    mWebView.evaluateJavascript("Tools._uploadCallback('" + arg + "')", new ValueCallback<String>() {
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
     * Builds the payload {src, uploadId}: the uploaded image data from the response, paired with
     * the id the page sent in call().
     */
    private String createJSONObject(UpLoadImg baseBean) {
        JSONObject json = new JSONObject();
        json.put("src", baseBean.getData().getImages());
        json.put("uploadId", id);
        return json.toString();
    }

    /**
     * A failed upload only hides the progress dialog; the page receives no callback.
     */
    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
    }

    /**
     * 打开相册
     */
    @Override
    public void openAlbum() {
        // takePhoto comes from TakePhotoActivity, and its result comes back through takeSuccess.
        customHelper.openAlbumAndNotCrop(takePhoto);
    }

    /**
     * 打开相机
     */
    @Override
    public void openCamera() {
        customHelper.openCameraAndNotCrop(takePhoto);
    }
}

/*
 * Hosts a web page for editing a company news item and bridges it to native photo upload. The page
 * is loaded with the user token and the news id. Through the AndroidWebView JavaScript object, the
 * page asks for a picture by sending an uploadId, and the activity opens a camera/album chooser.
 * TakePhoto returns the image to takeSuccess, and upImageView posts it to the upload API.
 * onSuccess then hands the image source and the stored uploadId back to the page through
 * Tools._uploadCallback. When the page reports a finished release, two EventBus events are posted
 * and the activity closes.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.cynotor.app.eventbus.CloseWebView;
import com.cynotor.app.eventbus.RefCompanyNewsActivity;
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

public class CompanyNewsWebActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {

    private static final String TAG = "CompanyNewsWebActivity";
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    private Context context;
    private PicturePopWindow mCameraDialog;
    private CustomHelper customHelper;

    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * The uploadId most recently sent by the page, not the intent's "id" extra; it is echoed back
     * to the page so the page can match the upload to its request.
     */
    private String id;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
     * application.
     */
    public static void start(Context context, String id) {
        Intent backIntent = new Intent(context, CompanyNewsWebActivity.class);
        backIntent.putExtra("id", id);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backIntent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initWebView();
        // restoreState returns null when the bundle holds no saved WebView state, so a fresh load
        // happens both on first launch and when restoring fails.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl("https://h5.newsapp.example/news-edit.html?token=" + BaseApplication.token + "&id=" + getIntent().getStringExtra("id"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history so restoreState in onCreate can bring back the page after the
        // activity is recreated.
        mWebView.saveState(outState);
    }

    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        context = this;
        customHelper = new CustomHelper();
        txtTabTitle.setText("编辑新闻");
        mCameraDialog = new PicturePopWindow(this, this);
        // Exposes the bridge to page scripts as the global "AndroidWebView", so the page calls
        // AndroidWebView.call(...) and AndroidWebView.releaseSuccess().
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The exact host must match, so pages on that host stay inside the WebView and any
                // other host, including subdomains, is handed to an external app.
                if ("h5.newsapp.example".equals(Uri.parse(url).getHost())) {
                    webView.loadUrl(url);
                } else {
                    // An ACTION_VIEW with no app able to handle it throws; the link is then
                    // silently dropped.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                }
                // Returning true in both branches means the WebView never navigates on its own, so
                // same-host links load only through the explicit loadUrl above.
                return true;
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {

        @JavascriptInterface
        public void call(String params) {
            // params is expected to be a JSON object, for example {"uploadId":"7"}, which sets id
            // to "7" and opens the picture chooser; an empty string does nothing.
            if (!params.isEmpty()) {
                JSONObject jsonObject = JSONObject.parseObject(params);
                id = jsonObject.getString("uploadId");
                showDialog();
            }
        }

        //上传成功，并关闭当前页面
        @JavascriptInterface
        public void releaseSuccess() {
            //结束页面
            EventBus.getDefault().post(new CloseWebView());
            // Lets other screens listening on the default EventBus close their web views and
            // refresh the news list before this page finishes.
            EventBus.getDefault().post(new RefCompanyNewsActivity());
            closeActivity();
        }

    }

    /**
     * 关闭当前页面
     */
    private void closeActivity() {
        // Posting finish to the decor view moves it onto the main thread, since the caller runs on
        // the JavaScript bridge thread.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void showDialog() {
        // Posted for the same thread reason as closeActivity; the popup is shown on the main
        // thread.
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
    public void onSuccess(int id, String data, BaseBean bean) {
        // The progress dialog exists only after upImageView has started an upload, hence the null
        // check.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // The cast matches the UpLoadImg prototype given to MyCallBack in upImageView. The int
        // parameter id shadows the field, but createJSONObject reads the field.
        UpLoadImg upLoadImg = (UpLoadImg) bean;
        if (upLoadImg != null && upLoadImg.getData() != null) {
            // evaluateJavascript must run on the WebView's UI thread, so the call is posted to the
            // view.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The JSON text is passed as a single-quoted string, e.g.
                    // Tools._uploadCallback('{"src":"...","uploadId":"7"}'), and the page parses
                    // it itself.
                    mWebView.evaluateJavascript("Tools._uploadCallback('" + createJSONObject(upLoadImg) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            UIUtils.showToast("成功");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean result) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
    }

    /**
     * Builds {"src": uploaded image path(s) from the response, "uploadId": id}; id is whatever the
     * last call() from the page stored.
     */
    private String createJSONObject(UpLoadImg bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", bean.getData().getImages());
        jsonObject.put("uploadId", id);
        return jsonObject.toString();
    }

    @Override
    public void openCamera() {
        // Both choices skip cropping; the picked image comes back through takeSuccess.
        customHelper.openCameraAndNotCrop(takePhoto);
    }

    @Override
    public void openAlbum() {
        customHelper.openAlbumAndNotCrop(takePhoto);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The base takeSuccess runs first, then the chosen images are uploaded.
        upImageView(result.getImages());
    }

    private void upImageView(ArrayList<TImage> result) {
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        // Only the first image is uploaded, using its compressed file rather than the original.
        String path = result.get(0).getCompressPath();
        // Keeps the extension from the last dot, e.g. "/cache/abc.jpg" gives ".jpg" and an upload
        // file name of "images.jpg".
        String suffix = path.substring(path.lastIndexOf("."));
        // Multipart POST with the token as a form field; this activity is handed to MyCallBack as
        // its HttpReqCallBack, so onSuccess or onFailure receives the outcome.
        OkHttpUtils
                .post()
                .url("https://api.newsapp.example/api/v1/upload-images")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + suffix, new File(path))
                .build()
                .execute(new MyCallBack(context, this, new UpLoadImg()));
    }

}

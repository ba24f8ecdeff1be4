/*
 * Shows the H5 page for editing one mien entry in a web view and links it to native photo picking
 * and upload. The page calls the bridge's call with a JSON object that holds an uploadId. The
 * activity stores that id and shows a picker, and the camera or album choice goes through the
 * helper to the photo base class. takeSuccess uploads the first image, and onSuccess sends the
 * returned image sources plus the stored id back to the page's upload callback. When the page
 * reports releaseSuccess, two EventBus events are posted and the activity finishes.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class CompanyMienEditActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {

    private static final String TAG = "CompanyMienEditActivity";

    /**
     * isH5Page keeps only http or https URLs on this host inside the web view.
     */
    private static final String H5_HOST = "h5.mien-app.example";

    @BindView(R.id.webView) ProgressWebView mWebView;

    private MyLoadProgressDialog mDialog;
    private PicturePopWindow mCameraDialog;

    private CustomHelper customHelper; //拍照和选择相片帮助工具
    /**
     * The uploadId last sent by the page. The bridge's call writes it on a WebView background
     * thread, and createJSONObject reads it so that each upload result goes back to the page with
     * the same id.
     */
    private String id;
    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);

        // Binding must come before initData, which uses mWebView straight away.
        ButterKnife.bind(this);
        initData();

        if (null != savedInstanceState) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        mContext = this;

        // Entry id put in by start. It travels to the page as the mien_id query parameter, and a
        // missing extra is concatenated as the text null.
        String mienInfoId = getIntent().getStringExtra("id");
        customHelper = new CustomHelper();
        txtTabTitle.setText("编辑风采");

        mDialog = new MyLoadProgressDialog(mContext);
        mCameraDialog = new PicturePopWindow(this,this);
        // Page scripts reach call and releaseSuccess through the name AndroidWebView.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        mWebView.loadUrl("http://h5.mien-app.example/views/mien/mien-edit.html?"+"token="+BaseApplication.token+"&mien_id="+mienInfoId);
    }

    private void initWebView(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                if (isH5Page(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity for " + url);
                }
                return true;
            }
        });
    }

    /**
     * Example: an https URL whose host equals H5_HOST in any letter case gives true. A mailto
     * link, another host or a null url gives false.
     */
    private static boolean isH5Page(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && H5_HOST.equalsIgnoreCase(uri.getHost());
    }

    private void closeActivity(){
        // finish is posted to the main thread because closeActivity is reached from the JavaScript
        // bridge, which runs off the UI thread.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void showDialog() {
        // called from the JavaScript bridge, so show the picker on the UI thread
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (mCameraDialog != null) mCameraDialog.show();
            }
        });
    }

    @Override
    public void openCamera() {
        // takePhoto comes from the base class, and the picked photo returns through takeSuccess.
        customHelper.openCameraAndNotCrop(takePhoto);
    }

    @Override
    public void openAlbum() {
        customHelper.openAlbumAndNotCrop(takePhoto);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Only the first image of the result is uploaded.
        ArrayList<TImage> images = result.getImages();
        upImageView(images);
    }

    private void upImageView(ArrayList<TImage> images) {

        if(mDialog != null) mDialog.show();

        String path = images.get(0).getCompressPath();
        // ext keeps the dot: a compressed path ending in a.jpg gives .jpg and the file part
        // images.jpg, while a path with no dot gives an empty ext and the name images.
        String ext = path.lastIndexOf(".") >= 0 ? path.substring(path.lastIndexOf(".")) : "";
        OkHttpUtils.post().url("http://api.mien-app.example/api/v1/upload-images")
                .addHeader("source", "example-source")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + ext, new File(path))
                .build()
                .execute(new MyCallBack(mContext,this,new UpLoadImg()));
    }


    /**
     * Page scripts call these methods on a WebView background thread, so any UI work is posted to
     * the main thread.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {
        @JavascriptInterface
        public void call(String json) {
            // uploadId is stored before the picker opens so that the later upload result can carry
            // it.
            if(!json.isEmpty()) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                CompanyMienEditActivity.this.id = jsonObject.getString("uploadId");
                showDialog();
            }
        }

        @JavascriptInterface
        public void releaseSuccess(){
            // CloseWebView makes CompanyMienInfoActivity finish, and RefCompanyNewsActivity makes
            // CompanyMienListActivity refresh, before this screen closes.
            EventBus.getDefault().post(new CloseWebView());
            EventBus.getDefault().post(new RefCompanyNewsActivity());
            closeActivity();
        }
    }

    public static void start(Context context, String id){
        Intent intent = new Intent(context, CompanyMienEditActivity.class);
        intent.putExtra("id", id);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {
        Log.i(TAG, "onSuccess: "+json);
        // The dialog is dismissed first so that it also closes when the response has no data.
        if (mDialog != null) mDialog.dismiss();
        UpLoadImg upLoadImg = (UpLoadImg) baseBean;

        if (upLoadImg == null || upLoadImg.getData() == null) {
            return;
        }

        // evaluateJavascript is posted to the web view so that it runs on the UI thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Example: the script becomes Tools._uploadCallback('{...}') with the JSON inside
                // single quotes. The toast appears once evaluation reports back.
                mWebView.evaluateJavascript("Tools._uploadCallback('" + createJSONObject(upLoadImg) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        UIUtils.showToast("成功");
                    }
                });
            }
        });
    }

    /**
     * Produces an object with src set to the images from the upload response and uploadId set to
     * the id stored by call.
     */
    private String createJSONObject(UpLoadImg upLoadImg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", upLoadImg.getData().getImages());
        jsonObject.put("uploadId", id);
        return jsonObject.toString();
    }

    @Override
    public void onFailure(int requestId, String code, String info, BaseBean baseBean) {
        // A failed upload only closes the dialog, and the page gets no callback.
        if (mDialog != null) mDialog.dismiss();
    }
}

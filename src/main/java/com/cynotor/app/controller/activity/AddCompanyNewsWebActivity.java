/*
 * Hosts a web page for writing company news and handles image uploads for it. Page script calls
 * AndroidWebView.call with a JSON string holding an uploadId; the id is stored and a
 * camera-or-album popup opens. The picked image reaches takeSuccess, upImageView posts it, and
 * onSuccess hands the reply's image data plus the stored id back to the page through
 * Tools._uploadCallback. When the page calls releaseSuccess, a refresh event goes out on EventBus
 * and the activity finishes. The id field is the only link between a page request and the later
 * upload reply, so a second call before the reply replaces it.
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
 * 公司新闻添加编辑
 */

public class AddCompanyNewsWebActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {

    private static final String TAG = "StaffStyleWebActivity";
    @BindView(R.id.webView)
    ProgressWebView mWebView;

    private CustomHelper customHelper;
    private Context context;
    private String id;
    private MyLoadProgressDialog mDialog;
    private PicturePopWindow mCameraDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added ahead of super.onCreate, before the base class does its own setup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses mWebView.
        ButterKnife.bind(this);
        initData();
        // Both branches install the same client. On recreation the saved WebView state is then
        // restored over the page that initData has just started loading.
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }


    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        context = this;
        customHelper = new CustomHelper();
        txtTabTitle.setText("发布新闻");
        mCameraDialog = new PicturePopWindow(this, this);
        // Registered before loadUrl so the interface is present in the page that loads next.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");   //添加供js调用的方法
        // The session token from BaseApplication is passed to the page in the query string.
        mWebView.loadUrl("https://app-h5.example/news-release.html?token=" + BaseApplication.token);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the page's own host stay in this WebView. Any other link goes to
                // whatever app handles ACTION_VIEW, and nothing happens if no app can take it.
                if ("app-h5.example".equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                }
                // Returning true in both cases tells the WebView not to load the URL itself,
                // because it is already handled above.
                return true;
            }
        });
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {


        // Page script calls this on the WebView's bridge thread, not the UI thread, so the popup
        // is shown through showDialog's post. With str {"uploadId":"7"}, id becomes "7" once the
        // CheckUtils check passes.
        @JavascriptInterface
        public void call(String str) {
            //如果不为空
            if (CheckUtils.isNotNull(str)) {
                JSONObject jsonObject = JSONObject.parseObject(str);
                id = jsonObject.getString("uploadId");
                showDialog();
            }
        }

        @JavascriptInterface
        public void releaseSuccess() {
            // Subscribers to RefCompanyNewsActivity get the event first. closeActivity then posts
            // finish to the UI thread, because this method also runs on the bridge thread.
            EventBus.getDefault().post(new RefCompanyNewsActivity());
            closeActivity();
        }

    }


    /**
     * 关闭activity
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
    public int layoutId() {
        return R.layout.activity_web;
    }


    /**
     * Only the first image is sent, using its compressed path, so the list must not be empty and
     * the path must contain a dot. For /sdcard/a/p.jpg, affix is .jpg and the file part is named
     * images.jpg.
     */
    private void upImageView(ArrayList<TImage> arrayList) {
        // Each call creates a new dialog and overwrites the field. onSuccess and onFailure dismiss
        // whichever dialog the field holds at that point.
        mDialog = new MyLoadProgressDialog(context);
        mDialog.show();
        String path = arrayList.get(0).getCompressPath();
        String affix = path.substring(path.lastIndexOf("."));
        // MyCallBack gets this activity as its HttpReqCallBack and a new UpLoadImg as the result
        // type.
        OkHttpUtils.post()
                .url("https://api.example/api/v1/upload-images")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + affix, new File(path))
                .build()
                .execute(new MyCallBack(context, this, new UpLoadImg()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The cast depends on upImageView having passed an UpLoadImg to MyCallBack.
        final UpLoadImg upLoadImg = (UpLoadImg) bean;
        if (CheckUtils.isNotEmpty(upLoadImg) && CheckUtils.isNotEmpty(upLoadImg.getData())) {

            // The script is run through post on the WebView. The toast appears once the page
            // returns a value.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The JSON text is placed inside single quotes as the one string argument,
                    // e.g. Tools._uploadCallback('{"src":...,"uploadId":"7"}').
                    mWebView.evaluateJavascript("Tools._uploadCallback('" + createJSONObject(upLoadImg) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            UIUtils.showToast("成功");
                        }
                    });

                }
            });
        }
    }

    /**
     * Pairs the images value from the reply with the uploadId saved from the page's last call, so
     * the page can match the reply to its request.
     */
    private String createJSONObject(UpLoadImg upLoadImg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", upLoadImg.getData().getImages());
        jsonObject.put("uploadId", id);
        return jsonObject.toString();
    }

    /**
     * Popup choice for the album. Cropping is skipped and the inherited takePhoto instance is
     * used, so the result comes back in takeSuccess.
     */
    @Override
    public void openAlbum() {
        //相册选取
        customHelper.openAlbumAndNotCrop(takePhoto);

    }

    /**
     * Popup choice for the camera. It follows the same no-crop path as openAlbum and also ends in
     * takeSuccess.
     */
    @Override
    public void openCamera() {
        //拍照
        customHelper.openCameraAndNotCrop(takePhoto);
    }

    /**
     * Only the loading dialog is closed; no script call goes to the page on failure.
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The base class handles the result first, then the upload starts.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        upImageView(result.getImages());
    }
}

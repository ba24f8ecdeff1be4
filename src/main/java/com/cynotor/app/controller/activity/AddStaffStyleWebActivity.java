/*
 * Lets a web page for publishing staff-style posts request photos and receive the upload result.
 * Page script calls AndroidWebView.call with JSON carrying an uploadId, which is stored before a
 * camera-or-album popup opens. The chosen image reaches takeSuccess, upImageView sends it, and
 * onSuccess hands the result plus the stored id back to page script. releaseSuccess posts a
 * RefStaffPresenceActivity event and closes the screen. The id field is shared between the page
 * request and the upload reply, so only the latest request's id is returned.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * 发布风采
 */

public class AddStaffStyleWebActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {
    private static final String TAG = "StaffStyleWebActivity";
    @BindView(R.id.webView)
    ProgressWebView mWebView;

    private CustomHelper customHelper;
    private Context context;
    private String id;
    private MyLoadProgressDialog myLoadProgressDialog;
    private PicturePopWindow mCameraDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is only requested on KitKat and later, and is set before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Saved state is restored before the client is set. initWebView runs afterwards whether or
        // not there was saved state.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }
        initWebView();
    }


    @SuppressLint("AddJavascriptInterface")
    private void initData() {
        context = this;
        customHelper = new CustomHelper();
        txtTabTitle.setText("发布风采");
        mCameraDialog = new PicturePopWindow(this, this);
        // Must be registered before loadUrl for the interface to exist in the page that loads
        // next.
        mWebView.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");   //添加供js调用的方法
        mWebView.loadUrl("http://app-h5.example/focal-release.html?token=" + BaseApplication.token);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this view whatever its host. Returning true tells the
                // WebView the load is already handled.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    class AndroidWebView {


        // Runs on the WebView's bridge thread, which is why the popup goes through showDialog's
        // post. With str {"uploadId":"12"}, id becomes "12"; an empty string does nothing.
        @JavascriptInterface
        public void call(String str) {
            if (!str.isEmpty()) {
                //如果不为空
                JSONObject jsonObject = JSONObject.parseObject(str);
                id = jsonObject.getString("uploadId");
                showDialog();
            }

        }

        @JavascriptInterface
        public void releaseSuccess() {
            // Subscribers to RefStaffPresenceActivity get the event first. Finishing is then
            // posted to the UI thread from this bridge thread.
            EventBus.getDefault().post(new RefStaffPresenceActivity());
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
     * Sends only the first picked image's compressed file, named images plus its extension, so
     * /x/y.png uploads as images.png. The list must be non-empty and the path must contain a dot.
     */
    private void upImageView(ArrayList<TImage> arrayList) {
        // A new dialog replaces the field on each upload. The callbacks dismiss only the one
        // stored last.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        String path = arrayList.get(0).getCompressPath();
        String affix = path.substring(path.lastIndexOf("."));
        OkHttpUtils.post()
                .url("http://api.example/api/v1/upload-images")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + affix, new File(path))
                .build()
                .execute(new MyCallBack(context, this, new UpLoadImg()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        Log.i(TAG, "onSuccess: " + json);
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        final UpLoadImg upLoadImg = (UpLoadImg) bean;
        // When the reply has no data, nothing is sent to the page, but the dialog has already been
        // closed above.
        if (upLoadImg != null && upLoadImg.getData() != null) {

            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript does not exist before KitKat, so the call goes through a
                    // javascript: URL and no value or toast comes back.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        mWebView.loadUrl("javascript:Tools._uploadCallback('" + createJSONObject(upLoadImg) + "')");
                    } else {
                        // From KitKat on, the toast shows once the script returns, whatever value
                        // it yields.
                        mWebView.evaluateJavascript("Tools._uploadCallback('" + createJSONObject(upLoadImg) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                UIUtils.showToast("成功");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds {"src": images from the reply, "uploadId": stored id}. Its text is placed inside
     * single quotes in the script call.
     */
    private String createJSONObject(UpLoadImg upLoadImg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", upLoadImg.getData().getImages());
        jsonObject.put("uploadId", id);
        return jsonObject.toString();
    }

    /**
     * Album choice from PicturePopWindow. It skips cropping, and the result arrives in
     * takeSuccess.
     */
    @Override
    public void openAlbum() {
        //相册选取
        customHelper.openAlbumAndNotCrop(takePhoto);

    }

    /**
     * Camera choice from PicturePopWindow. It follows the same no-crop path as openAlbum.
     */
    @Override
    public void openCamera() {
        //拍照
        customHelper.openCameraAndNotCrop(takePhoto);
    }

    /**
     * Failure only closes the loading dialog; the page gets no callback.
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
    }

    /**
     * The base class sees the result first, then the upload starts.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        upImageView(result.getImages());
    }
}

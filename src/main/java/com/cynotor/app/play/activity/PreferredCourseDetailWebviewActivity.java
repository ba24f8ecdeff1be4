/*
 * Shows the web page for one preferred course, chosen by the "id" intent extra, with sharing to
 * WeChat and a pay button. On creation it posts the course id to the server; onSuccess sets the
 * title, builds the page url from the returned url and signature, loads it, and only then makes
 * the share and pay controls visible, so their click handlers find dataBean filled. A failed or
 * empty response closes the screen. The activity stays registered on the default EventBus from
 * onCreate to onDestroy so that a ClosePayOrderView event can close it, and it forwards activity
 * results and release to the share SDK.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClosePayOrderView;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.pay.activity.OrderDetailsActivity;
import com.cynotor.app.play.model.PreferredCourseDetailBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.progresswebview.MyProgressWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferredCourseDetailWebviewActivity extends BaseTitleActivity implements HttpReqCallBack {
    private static final String TAG = "PreferredCourseDetailWebviewActivity";
    @BindView(R.id.webView)
    MyProgressWebView mWebView;
    @BindView(R.id.bt_pay)
    TextView bt_pay;

    /**
     * Course id from the launching intent, sent as the id parameter of the detail request.
     */
    private String id;
    private Context mContext;
    /**
     * Course details from the successful response; null until onSuccess, which is why the controls
     * that read it stay hidden until then.
     */
    private PreferredCourseDetailBean.DataBean dataBean = null;
    /**
     * Full page url including the sgin parameter; the same string is used as the shared link.
     */
    private String url = "";
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    public int layoutId() {
        return R.layout.activity_exercise_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before initData, so the unregister in onDestroy always has a matching
        // register, even when initData finishes the activity at once.
        EventBus.getDefault().register(this);
        initData();
        if (savedInstanceState != null) {
            initWebView();
            mWebView.restoreState(savedInstanceState);
        } else {
            initWebView();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        // Without a course id there is nothing to request, so the screen closes before the request
        // and the share setup.
        if (CheckUtils.isNull(id)) {
            finish();
            return;
        }
        //获取链接地址
        getPreferredCourseUrl();

        mShareListener = new CustomShareListener(this);
        // The share board offers only WeChat chat and WeChat moments; choosing one builds the
        // content at that moment, from the url and dataBean that onSuccess set.
        mShareAction = new ShareAction(PreferredCourseDetailWebviewActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(dataBean.getTitle() + "");//标题
                        web.setDescription(dataBean.getDescription() + "");//描述
                        UMImage image = new UMImage(PreferredCourseDetailWebviewActivity.this, dataBean.getShare_image());
                        web.setThumb(image);  //缩略图
                        // A second ShareAction carries the built content to the chosen platform
                        // and reports the outcome to mShareListener.
                        new ShareAction(PreferredCourseDetailWebviewActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)//传入平台
                                .setCallback(mShareListener)//回调监听器
                                .share();
                    }
                });
        // Hidden until onSuccess has a course to share.
        tvNotice.setVisibility(View.GONE);
        tvNotice.setText("分享");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAction.open();
            }
        });
        // Hidden until onSuccess; the click passes the course id from the response, with an empty
        // second argument, to the order details screen.
        bt_pay.setVisibility(View.GONE);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsActivity.start(mContext, dataBean.getId(), "");
            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                // Loading here and returning true keeps links from the course page inside this
                // view.
                webView.loadUrl(requestUrl);
                return true;
            }
        });
    }


    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PreferredCourseDetailWebviewActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //获取优选课程地址
    private void getPreferredCourseUrl() {
        // Request id 1 is sent, but the callbacks in this class don't read it.
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/offline-courses-h5")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("id", id)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new PreferredCourseDetailBean()));
    }


    @Override
    public void onSuccess(int requestId, String serviceCode, BaseBean baseBean) {
        PreferredCourseDetailBean preferredCourseDetailBean = (PreferredCourseDetailBean) baseBean;
        // A missing body or missing data leaves nothing to show, so the screen closes.
        if (CheckUtils.isEmpty(preferredCourseDetailBean) || CheckUtils.isEmpty(preferredCourseDetailBean.getData())) {
            finish();
            return;
        }
        dataBean = preferredCourseDetailBean.getData();
        // A response whose url is the empty string also closes the screen, since there is no page
        // to load.
        if ("".equals(dataBean.getUrl())) {
            finish();
            return;
        }
        //设置title
        txtTabTitle.setText(dataBean.getTitle());
        // Example: url "page" with sgin "abc" gives "page?sgin=abc"; this string is both loaded
        // and shared.
        url = dataBean.getUrl() + "?sgin=" + dataBean.getSgin();
        mWebView.loadUrl(url);
        // Controls are shown only now, after dataBean has been set above.
        tvNotice.setVisibility(View.VISIBLE);
        bt_pay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int requestId, String serviceCode, String message, BaseBean baseBean) {
        // Appending "" means the toast gets the text "null" rather than a null reference when
        // there is no message; the screen then closes either way.
        UIUtils.showToast(message + "");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the share SDK can complete flows that return through this activity and call
        // mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        // Lets the share SDK drop what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Holds the activity only weakly, so a share callback that arrives late doesn't keep a
     * finished activity in memory.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<PreferredCourseDetailWebviewActivity> mActivity;

        private CustomShareListener(PreferredCourseDetailWebviewActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saves to WeChat favorites get their own toast; the platform is matched by its enum
            // name.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // No success toast is shown for the platforms listed here; all others, including
                // WeChat chat and moments, get one.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult, and the failure toast adds the error's
            // message.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), " 分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel is reported for every platform, with no exclusions.
            Toast.makeText(mActivity.get(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread because it calls finish; any ClosePayOrderView posted to the default
     * bus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseOrder(ClosePayOrderView closePayOrderView) {
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes an open share board when the activity receives a configuration change.
        mShareAction.close();
    }
}

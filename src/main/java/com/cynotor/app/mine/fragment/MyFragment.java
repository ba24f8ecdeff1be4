/*
 * Builds the "me" page: a profile header, study statistics, cache size, version name and a menu of
 * entries that open other screens. loadData first fills the header from the locally cached user
 * and shows cache size and version. Each time the page becomes visible it requests study
 * statistics. EventBus events either refetch the profile from the server or redraw it from the
 * cache. All network replies return through onSuccess and onFailure, switched on the request id (0
 * profile, 1 last course, 2 statistics, 3 push-id refresh), so each id must match the id given
 * when the request is built.
 */
package com.cynotor.app.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.chat.business.LoginBusiness;
import com.cynotor.app.chat.service.TlsBusiness;
import com.cynotor.app.controller.activity.AboutUsActivity;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.FeedBackActivity;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.UserManualActivity;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.RefMineFragment;
import com.cynotor.app.eventbus.UpdateMyFragmentUi;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.CertificationStateActivity;
import com.cynotor.app.mine.activity.HelpAndSupportActivity;
import com.cynotor.app.mine.activity.LearningDataWebviewActivity;
import com.cynotor.app.mine.activity.MyCollectionListActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.activity.UserActivity;
import com.cynotor.app.mine.activity.VersionListActivity;
import com.cynotor.app.mine.model.LearningData;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.pay.activity.PayActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.activity.CourseClassListActivity;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.FileCacheUtils;
import com.cynotor.app.utils.InterViewsSPUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.StringUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.XGPushUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.model.WorkModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.open.utils.Global;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * @描述       我
 */
public class MyFragment extends BaseFragment implements HttpReqCallBack {
    /**
     * These seven statistic labels are filled only by setLearningData, once the statistics
     * response arrives; until then they keep whatever the layout sets.
     */
    @BindView(R.id.tv_jinri)
    TextView tv_jinri;
    @BindView(R.id.tv_lianxu)
    TextView tv_lianxu;
    @BindView(R.id.tv_kecheng)
    TextView tv_kecheng;
    @BindView(R.id.tv_paihang)
    TextView tv_paihang;
    @BindView(R.id.tv_tianshu)
    TextView tv_tianshu;
    @BindView(R.id.tv_xueshi)
    TextView tv_xueshi;
    @BindView(R.id.tv_zongji)
    TextView tv_zongji;
    /**
     * Shown or hidden only by initAdministerAbout, which runs after an UpdateMyFragmentUi event.
     */
    @BindView(R.id.ll_administer)
    LinearLayout llAdminister;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult; the two
     * must stay equal or the settings fallback never runs.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Comes from the local cache in loadData, getUpdateUi and exitAccount, and from the server in
     * onSuccess case 0; it can be null when nothing is cached.
     */
    private ResUserInfo.UserInfo userInfo;
    /**
     * Formatted size of the cache directory; stays null if measuring throws, and initData then
     * leaves the label as laid out.
     */
    private String cacheSize;
    /**
     * Created in loadData, so clearCache depends on loadData having run first.
     */
    private MyLoadProgressDialog mDialog;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void loadData() {
        // The dialog is built here instead of in clearCache, so every clear-cache tap reuses one
        // instance.
        mDialog = new MyLoadProgressDialog(mActivity);
        // Any failure while measuring the cache is swallowed, and the cache label is simply left
        // unset.
        try {
            cacheSize = FileCacheUtils.getCacheSize(mActivity.getCacheDir());
        } catch (Exception e) {
        }
        userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // A cached profile draws the header at once without waiting for the network; a fresh
        // profile only comes from getNewWorkData.
        if (CheckUtils.isNotEmpty(userInfo)) {
            showUserInfo(userInfo);
        }
        initData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 4 re-initialises the status bar with light text and no keyboard handling;
        // every other code falls through to the base class only.
        if (4 == event.getCode()) {
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the statistics each time the page becomes visible to the user, for example
        // when switched to in a pager, not only on first load.
        if (isVisibleToUser) {
            refData();
        }
    }

    public void refData() {
        getUserCensusData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(RefMineFragment event) {
        // A RefMineFragment event triggers a server fetch (id 0) whose success handler re-caches
        // the profile and redraws the header.
        getNewWorkData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateUi(UpdateMyFragmentUi event) {
        // Unlike getData, this path rereads the local cache without any request, and also updates
        // the admin-entry visibility, which the server path does not do.
        userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // Returning here matters because initAdministerAbout reads userInfo without a null check.
        if (CheckUtils.isEmpty(userInfo)) {
            return;
        }
        showUserInfo(userInfo);
        initAdministerAbout();
    }

    private void initData() {
        if (CheckUtils.isNotEmpty(cacheSize)) {
            tvCacheSize.setText(cacheSize);
        }
        String versionName = AppUpdateUtils.getVersionName(mActivity);
        tvVersionNumber.setText(versionName);
    }

    /**
     * 获取最近学习记录
     */
    private void getCourseRecord() {
        // Id 1 routes the reply to the WorkModel branch of onSuccess; the course id sent is the
        // last value stored under the "vodPlayerLast" preference key.
        OkHttpUtils.get()
                .url("https://api.courses.example/api/v1/home-work")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_id", SPUtils.getStrSharePre(mActivity, "vodPlayerLast"))
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new WorkModel()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        switch (id) {
            case 0:
                // The cache is cleared and rewritten before drawing, so later reads from
                // getUserInfo see this server copy; showUserInfo then writes the same copy once
                // more.
                userInfo = ((ResUserInfo) baseBean).getData();
                if (CheckUtils.isNotEmpty(userInfo)) {
                    ResUserInfo.UserInfo.clearAcaChe(mActivity);
                    ResUserInfo.UserInfo.putAcaChe(userInfo, mActivity);
                    showUserInfo(userInfo);
                }
                break;
            case 1:
                WorkModel workModel = (WorkModel) baseBean;
                // Each level of the nested study-log chain is checked in order, so a missing data
                // object, log or player title all end in the same "no study record" toast and
                // never reach the getters below.
                if (CheckUtils.isEmpty(workModel) || CheckUtils.isEmpty(workModel.getData())
                        || CheckUtils.isEmpty(workModel.getData().getStudy_log())
                        || CheckUtils.isEmpty(workModel.getData().getStudy_log().getPlayer_title())) {
                    UIUtils.showToast("您暂时还没有学习记录，快去学习课程吧");
                } else {
                    // The saved playback position is stored under the course id as the preference
                    // key. For example a stored value of 0, or no value at all, counts as never
                    // played and shows the toast; any value above 0 opens the player for that
                    // course.
                    int savedProgress = SPUtils.getIntSharePre(mActivity, workModel.getData().getStudy_log().getCourse_id());
                    //如果不为0 代表播放过
                    if (savedProgress > 0) {
                        WorkModel.DataBean.StudyLogBean study_log = workModel.getData().getStudy_log();
                        CoursePlayActivity.start(mActivity, study_log.getCourse_lists_id(), study_log.getCourse_id());
                    } else {
                        UIUtils.showToast("您暂时还没有学习记录，快去学习课程吧");
                        break;
                    }
                }
                break;
            case 2:
                try {
                    // The cast and the null check are wrapped together, so a mismatched bean type
                    // or a failure while setting labels is ignored and the statistics keep their
                    // old values.
                    LearningData learningData = (LearningData) baseBean;
                    if (CheckUtils.isNotEmpty(learningData.getData()))
                        setLearningData(learningData.getData());
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        // Only ids 1 and 2 show a toast; a failed profile fetch (id 0) or push-id refresh (id 3)
        // has no visible effect.
        switch (id) {
            case 1:
                UIUtils.showToast("暂无学习记录");
                break;
            case 2:
                UIUtils.showToast("暂时无法获取个人数据");
                break;
        }
    }

    // 展示个人信息
    public void showUserInfo(ResUserInfo.UserInfo userInfo) {
        GlideLoader.loadAvatarImageUrl(ivAvatar, userInfo.getAvatar());
        // The nickname goes through StringUtils.nameSubString before display, so the name shown
        // can differ from the stored one.
        CynoTorUtils.showText(tvName, StringUtils.nameSubString(userInfo.getNickname()));
        // Position and company are only overwritten when present, so an empty server value keeps
        // the previous text instead of clearing it.
        if (CheckUtils.isNotEmpty(userInfo.getPosition()))
            tvPosition.setText(userInfo.getPosition());
        if (CheckUtils.isNotEmpty(userInfo.getCorporation()) && CheckUtils.isNotEmpty(userInfo.getCorporation().getName()))
            tvCompany.setText(userInfo.getCorporation().getName());
        // 个人信息缓存到本地
        ResUserInfo.UserInfo.putAcaChe(userInfo, mActivity);
    }

    /**
     * @Description 请求学习数据
     */
    public void getUserCensusData() {
        // Id 2 sends the reply to the LearningData branch of onSuccess, which fills the seven
        // statistic labels.
        OkHttpUtils.get()
                .url("https://api.courses.example/api/v1/user-census")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(2)
                .build()
                .execute(new MyCallBack(mActivity, this, new LearningData()));
    }

    /**
     * @描述 设置学习数据
     */
    private void setLearningData(LearningData.DataBean data) {
        // Each getter's result is passed straight to setText, so all seven values are shown
        // exactly as the server formatted them.
        tv_zongji.setText(data.getStudy_total_time());
        tv_tianshu.setText(data.getStudy_day());
        tv_xueshi.setText(data.getStudy_average_day());
        tv_lianxu.setText(data.getStudy_series_day());
        tv_kecheng.setText(data.getDistribute_course());
        tv_jinri.setText(data.getStudy_today_time());
        tv_paihang.setText(data.getStudy_rank());
    }

    /**
     * 刷新用户个人信息
     */
    public void getNewWorkData() {
        // Id 0 sends the reply to the ResUserInfo branch of onSuccess.
        OkHttpUtils.get()
                .url("https://api.courses.example/api/v1/me")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResUserInfo()));
    }

    @OnClick({R.id.tv_more,
            R.id.ll_feedback,
            R.id.ll_about_us,
            R.id.ll_clear_cache,
            R.id.tv_exit,
            R.id.ll_business_administration,
            R.id.ll_consult,
            R.id.ll_real_people_certification,
            R.id.ll_user_info,
            R.id.ll_my_collection,
            R.id.ll_pay_order,
            R.id.ll_course_mall,
            R.id.ll_help,
            R.id.ll_service_manual,
            R.id.ll_version_number})
    void onViewClick(View view) {
        // Most cases only open another screen; clear cache, logout, consult and certification do
        // extra work first.
        switch (view.getId()) {
            case R.id.tv_more:
                LearningDataWebviewActivity.start(mActivity);
                break;
            case R.id.ll_feedback:
                toActivity(mActivity, FeedBackActivity.class);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.tv_exit:
                exitAccount();
                break;
            case R.id.ll_business_administration:
                toActivity(mActivity, BusinessAdministrationActivity.class);
                break;
            case R.id.ll_consult:
                showCallPhoneDialog();
                break;
            case R.id.ll_real_people_certification:
                // Reads the cached profile instead of the field, so the choice reflects the last
                // cached face-auth status. A status of "0" opens the certification flow, any other
                // non-null status opens the status page, and no cached user makes the tap do
                // nothing.
                ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
                if (CheckUtils.isEmpty(userInfo)) {
                   return;
                }
                if ("0".equals(userInfo.getFace_auth_status())) {
                    PeopleCertificationActivity.start(mActivity);
                } else {
                    CertificationStateActivity.start(mActivity);
                }
                break;
            case R.id.ll_user_info:
                startActivity(new Intent(mActivity, UserActivity.class));
                break;
            case R.id.ll_my_collection:
                MyCollectionListActivity.start(mActivity);
                break;
            case R.id.ll_pay_order:
                PayActivity.start(mActivity);
                break;
            case R.id.ll_course_mall:
                CourseClassListActivity.start(mActivity);
                break;
            case R.id.ll_help:
                HelpAndSupportActivity.start(mActivity);
                break;
            case R.id.ll_service_manual:
                UserManualActivity.start(mActivity);
                break;
            case R.id.ll_version_number:
                startActivity(new Intent(mActivity, VersionListActivity.class));
                break;
        }
    }

    /**
     * 退出
     */
    private void exitAccount() {
        MyDialog myDialog = new MyDialog(mActivity, "确定退出登录吗", true, true);
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the cache when the field was never filled, so the push
                // unregistration can still find the phone number.
                if (userInfo == null) {
                    userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
                }
                if (userInfo != null && !CheckUtils.isEmpty(userInfo.getPhone())) {
                    XGPushUtils.unRegister(mActivity, userInfo.getPhone());
                }
                // The user is captured in a final local because the IM logout reports back later,
                // and the success callback needs the user as it was at the moment of the tap.
                final ResUserInfo.UserInfo logoutUser = userInfo;
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        UIUtils.showToast(mActivity.getResources().getString(R.string.setting_logout_fail));
                    }

                    @Override
                    public void onSuccess() {
                        ResUserInfo.UserInfo userInfo = logoutUser;
                        if (userInfo != null) {
                            // The TLS logout runs only when the IM manager reports no logged-in
                            // user and a user was captured; an IM error only shows a toast.
                            if (TIMManager.getInstance().getLoginUser() == null) {
                                TlsBusiness.logout(userInfo.getId());
                            }
                        }
                    }
                });
                // This must run before the token is cleared below: the request reads
                // BaseApplication.token while it is built, so moving it later would send a null
                // token.
                setCid();
                BaseApplication.token = null;
                BaseApplication.user_sig = null;
                ResUserInfo.UserInfo.clearAcaChe(mActivity);
                ConstantTools.clearAcaChe(mActivity, ConstantTools.TOKEN);
                ConstantTools.clearAcaChe(mActivity, "http://api.service.example/api/v1/home-company");
                ConstantTools.clearAcaChe(mActivity, "http://api.cynotor.com/api/v1/organization");
                ConstantTools.clearAcaChe(mActivity, "searchhistory");
                ConstantTools.clearAcaChe(mActivity, ConstantTools.USER_SIG);
                // After the in-memory token and signature are cleared, the cached profile, cache
                // entries and both preference stores are wiped, so nothing of the old session
                // survives to the next launch.
                SPUtils.clearSharePre(mActivity);
                InterViewsSPUtils.clearSharePre(mActivity);
                Intent intent = new Intent();
                intent.setClass(mActivity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts the login screen as the root of a fresh task and
                // drops every screen the old session had opened.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // MainActivity is finished through its static instance as well, in case it is not
                // the activity hosting this fragment.
                if (MainActivity.instance != null)
                    MainActivity.instance.finish();
                myDialog.dismiss();
                mActivity.finish();
            }
        });
    }

    /**
     * 设置cid
     */
    private void setCid() {
        // Id 3 has no case in onSuccess or onFailure, so the reply is ignored once MyCallBack has
        // handled it.
        OkHttpUtils.post().id(3)
                .url("https://api.courses.example/api/v1/refresh-cid")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("cid", BaseApplication.cid)
                .addParams("type", "logout")
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * 显示咨询电话
     */
    private void showCallPhoneDialog() {
        // The dialog's confirm button is relabelled to call and dismisses the dialog only when the
        // call can be placed at once.
        final MyDialog myDialog = new MyDialog(mActivity, "400 123 4567", true, true, "在线客服电话");
        myDialog.show();
        myDialog.positive.setText("呼叫");
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permission is missing the dialog stays open and a runtime request is made;
                // the result arrives in onRequestPermissionsResult, which does not place the call
                // even when permission is granted.
                if (ContextCompat.checkSelfPermission(mActivity,//没有权限
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,//需要解释
                            Manifest.permission.CALL_PHONE)) {
                        UIUtils.showToast("请授权！");
                    }
                    //申请权限。对于永久拒绝，不会出现对话框，在结果回调中跳转到应用设置页。
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {//已授权
                    callPhone();
                    myDialog.dismiss();
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check needs a non-empty result that is a denial, with no rationale to show; after a
        // plain first denial the rationale flag is true, so the settings screen opens only after a
        // "don't ask again" denial.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                Manifest.permission.CALL_PHONE)) {
            // 永久拒绝时跳转到应用设置页手动授权
            UIUtils.showToast("请授权！");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package name used for the settings URI comes from the SDK helper Global, not
            // from this activity's context.
            Uri uri = Uri.fromParts("package", Global.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * @描述 拨打电话
     */
    private void callPhone() {
        Intent phoneIntent = new Intent();
        // ACTION_CALL dials straight away rather than opening the dialer, which is why CALL_PHONE
        // must already be granted before this runs.
        phoneIntent.setAction(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + "4001234567"));
        startActivity(phoneIntent);
    }

    /**
     * @描述 处理管理
     */
    private void initAdministerAbout() {
        // An is_company_overdue value of "1" hides the admin entry no matter what permissions the
        // user holds; otherwise it is visible only if the ADMIN permission check passes.
        if ("1".equals(userInfo.getIs_company_overdue())) {
            llAdminister.setVisibility(View.GONE);
        } else {
            if (CheckPermission.checkStatusPermission(CheckPermissionType.ADMIN, mActivity)) {
                llAdminister.setVisibility(View.VISIBLE);
            } else {
                llAdminister.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 实人认证提示
     */
    private void showFaceDialog() {
        // Confirm opens face certification and cancel opens the company task screen, so both
        // buttons dismiss and then navigate.
        final MyDialog dialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PeopleCertificationActivity.start(mActivity);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        mDialog.show();
        // The Handler is bound to the looper of the thread that calls clearCache, so the delayed
        // work runs on the main thread and can update views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // The progress dialog stays up for a fixed one second, then the data is cleared.
                mDialog.dismiss();
                FileCacheUtils.cleanApplicationData(mActivity);
                try {
                    // cacheSize is measured again after clearing, but the label is always set to
                    // "0M" whatever that measurement gives or whether it throws.
                    cacheSize = FileCacheUtils.getCacheSize(mActivity.getCacheDir());
                } catch (Exception e) {

                }
                tvCacheSize.setText("0M");
            }
        }, 1000);
    }
}

/*
 * Shows the signed-in user's profile page. The avatar, nickname, position and company name come
 * from a cached user record, a network request refreshes that record, and the menu rows open other
 * screens or start a phone call. loadData registers with EventBus and shows the cached record. A
 * RefMineFragment event calls getNewWorkData, whose response arrives in onSuccess with id 0,
 * replaces the cache and redraws the page. An UpdateMyFragmentUi event rereads the cache and also
 * decides whether the administration row is visible. The call flow runs through callPhoneDialog,
 * the CALL_PHONE request and onRequestPermissionsResult.
 */
package com.cynotor.app.mine.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.FeedBackActivity;
import com.cynotor.app.controller.activity.UserManualActivity;
import com.cynotor.app.eventbus.RefMineFragment;
import com.cynotor.app.eventbus.UpdateMyFragmentUi;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.CertificationStateActivity;
import com.cynotor.app.mine.activity.MyCollectionListActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.activity.SettingActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.shopping.activity.CourseClassListActivity;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyDialog;
import com.tencent.open.utils.Global;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MineFragment extends BaseFragment implements HttpReqCallBack {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_usermanual)
    LinearLayout llUsermanual;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_administer)
    LinearLayout llAdminister;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    //用户数据
    private ResUserInfo.UserInfo userInfo;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    public MineFragment() {
    }

    //拨打电话
    private void callPhone() {
        // ACTION_CALL places the call directly and needs CALL_PHONE, or startActivity throws a
        // SecurityException. callPhone is only reached from the dialog's branch where the
        // permission is already granted.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }


    //拨打电话对话框
    private void callPhoneDialog() {
        final MyDialog myDialog = new MyDialog(mActivity, "4000000000", true, true);
        myDialog.show();
        myDialog.positive.setText("呼叫");

        // The dialog stays open while the permission is missing and is dismissed only after the
        // call has started.
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 申请授权
                if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //是否应该显示请求权限说明
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                            android.Manifest.permission.CALL_PHONE)) {
                        // 提示用户后再次申请权限
                        UIUtils.showToast("请授权！");
                    }
                    //申请权限。对于永久拒绝，不会出现对话框，在结果回调中跳转到应用设置页。
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    // Returns without calling, and the result callback does not place the call
                    // either, so the user taps the button again after granting.
                    return;
                } else {
                    // 已授予权限
                    callPhone();
                    myDialog.dismiss();
                }
            }
        });
    }


    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens app settings only for a denial that has no rationale to show, which covers a
        // permanent denial. A first denial has a rationale and is left alone, and a grant does
        // nothing here. grantResults can be empty when the request is interrupted, which is why
        // the length is checked.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                android.Manifest.permission.CALL_PHONE)) {
            // 永久拒绝时跳转到应用设置页手动授权
            UIUtils.showToast("请授权！");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package-scheme URI opens the settings screen on this app's own details page.
            intent.setData(Uri.fromParts("package", Global.getPackageName(), null));
            startActivity(intent);
        }
    }

    //接受事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(RefMineFragment refMineFragment) {
        //重新获取网络数据
        getNewWorkData();
    }


    /**
     * 获取网络资源
     */
    public void getNewWorkData() {
        // Request id 0 is the case that onSuccess switches on. The token is read from
        // BaseApplication.token when the request is built, and this fragment is passed as the
        // HttpReqCallBack, with ResUserInfo as the response type.
        OkHttpUtils.get()
                .url("https://api.vendor.example/api/v1/me")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResUserInfo()));
    }

    /**
     * Unlike loadData, this path also sets the administration row, so llAdminister is not touched
     * until an UpdateMyFragmentUi event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateUi(UpdateMyFragmentUi updateMyFragmentUi) {
        //获取用户信息
        userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // With no cached record nothing changes, and that includes llAdminister's visibility.
        if (CheckUtils.isEmpty(userInfo)) {
            return;
        }
        showUserInfo(userInfo);

        // 机构已过期时隐藏管理入口
        if ("1".equals(userInfo.getIs_company_overdue())) {
            llAdminister.setVisibility(View.GONE);
        } else {
            //有管理员权限时显示管理入口
            if (CheckPermission.checkStatusPermission(CheckPermissionType.ADMIN, mActivity)) {
                // The entry is shown here when ADMIN is granted and hidden otherwise.
                llAdminister.setVisibility(View.VISIBLE);
            } else {
                llAdminister.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void loadData() {
        // Registration is paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so loadData must run once per view.
        EventBus.getDefault().register(this);
        //获取用户信息
        userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        if (CheckUtils.isNotEmpty(userInfo)) {
            showUserInfo(userInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching the fragment once its bound views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean response) {
        switch (id) {
            case 0:
                // The cast holds because request 0 is built with a ResUserInfo response object in
                // getNewWorkData.
                userInfo = ((ResUserInfo) response).getData();
                // If the data is empty, both the cache and the screen are left unchanged.
                if (CheckUtils.isNotEmpty(userInfo)) {
                    //清空缓存
                    ResUserInfo.UserInfo.clearAcaChe(mActivity);
                    //保存
                    ResUserInfo.UserInfo.putAcaChe(userInfo, mActivity);
                    //显示
                    showUserInfo(userInfo);
                }
                break;
        }

    }

    /**
     * Failures are ignored, so the page keeps showing the cached record.
     */
    @Override
    public void onFailure(int id, String errorCode, String errorMsg, BaseBean response) {

    }

    @OnClick({R.id.ll_usermanual, R.id.ll_setting, R.id.ll_feedback, R.id.ll_business_administration, R.id.ll_collection, R.id.ll_consult, R.id.ll_real_people_certification, R.id.ll_couse_shopping})
    void onViewClick(View view) {
        // The ids here must match the @OnClick list. A listed id with no case in this switch does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_usermanual:    //用户手册
                startActivity(new Intent(mActivity, UserManualActivity.class));
                break;
            case R.id.ll_setting:       //设置
                toActivity(mActivity, SettingActivity.class);
                break;
            case R.id.ll_feedback:      //意见反馈
                toActivity(mActivity, FeedBackActivity.class);
                break;
            case R.id.ll_business_administration:    //企业管理
                toActivity(mActivity, BusinessAdministrationActivity.class);
                break;
            case R.id.ll_couse_shopping: // 课程商城
                CourseClassListActivity.start(mActivity, "","");
                break;
            case R.id.ll_collection:    //我的收藏
                MyCollectionListActivity.start(mActivity);
                break;
            case R.id.ll_consult:
                callPhoneDialog();
                break;
            case R.id.ll_real_people_certification:
                //获取用户信息
                ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
                // With no cached record the click does nothing. A status of "0" opens the
                // certification flow; any other value, null included, opens the status screen.
                if (CheckUtils.isEmpty(userInfo)) {
                    return;
                }
                // 0 未做认证
                if ("0".equals(userInfo.getFace_auth_status())) {
                    //跳转到认证界面
                    PeopleCertificationActivity.start(mActivity);
                } else {
                    //跳转到认证状态界面
                    CertificationStateActivity.start(mActivity);
                }
                break;
        }
    }


    //显示用户信息
    public void showUserInfo(ResUserInfo.UserInfo userInfo) {
        GlideLoader.loadAvatarImage(mActivity, userInfo.getAvatar(), ivAvatar);
        CynoTorUtils.showText(tvName, userInfo.getNickname());
        // Position and company name are only written when present, so a record without them leaves
        // the earlier text in place.
        if (CheckUtils.isNotEmpty(userInfo.getPosition())) {
            tvPosition.setText(userInfo.getPosition());
        }
        // The corporation object is checked before its name, so getName is never called on null.
        if (CheckUtils.isNotEmpty(userInfo.getCorporation()) && CheckUtils.isNotEmpty(userInfo.getCorporation().getName())) {
            tvCompanyName.setText(userInfo.getCorporation().getName());
        }
        //保存
        ResUserInfo.UserInfo.putAcaChe(userInfo, mActivity);

    }


}

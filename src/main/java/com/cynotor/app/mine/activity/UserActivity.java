/*
 * Profile screen that shows the stored user's name, position, phone, email and avatar, and lets
 * the user replace the avatar. Tapping the profile row shows a PicturePopWindow, which calls back
 * openAlbum or openCamera. TakePhotoActivity then delivers the chosen image to takeSuccess. The
 * image is posted as a multipart upload with the session token. The HttpReqCallBack methods close
 * the progress dialog, show the new avatar, save it into the cached user record and post
 * RefMineFragment on EventBus.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.TakePhotoActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.RefMineFragment;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.UpLoadImg;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CustomHelper;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.PicturePopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 个人信息
 */

public class UserActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener, HttpReqCallBack {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_personal_data)
    LinearLayout llPersonalData;

    private Context mContext;
    private PicturePopWindow mCameraDialog;
    /**
     * Cached user loaded in initData; if it is null the fields stay blank and an uploaded avatar
     * is shown but not saved.
     */
    private ResUserInfo.UserInfo mUserInfo;
    /**
     * Created anew for each upload so the callbacks dismiss the latest one; null until the first
     * upload.
     */
    private MyLoadProgressDialog mDialog;
    private CustomHelper mHelper;

    @Override
    public int layoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        mContext = this;
        mHelper = new CustomHelper();
        txtTabTitle.setText("个人信息");

        mUserInfo = ResUserInfo.UserInfo.getUserInfo(mContext);
        // Text and avatar are filled in only when a cached user exists.
        if (CheckUtils.isNotEmpty(mUserInfo)) {
            CynoTorUtils.showText(tvName,mUserInfo.getNickname());
            CynoTorUtils.showText(tvPosition,mUserInfo.getPosition());
            CynoTorUtils.showText(tvPhoneNumber,mUserInfo.getPhone());
            CynoTorUtils.showText(tvEmail,mUserInfo.getEmail());
            GlideLoader.loadAvatarImageUrl(ivAvatar,mUserInfo.getAvatar());
        }
        mCameraDialog = new PicturePopWindow(this,this);
    }


    @OnClick({R.id.ll_personal_data})
    void onViewClick() {
        mCameraDialog.show();
    }


    @Override
    public void openAlbum() {
        // Both pickers use the inherited takePhoto instance, so the result arrives in takeSuccess.
        mHelper.openAlbum(takePhoto);
    }

    @Override
    public void openCamera() {
        mHelper.openCamera(takePhoto);
    }


    @Override
    public void takeSuccess(TResult result) {
        // The base handling runs first; after that only the first returned image is uploaded.
        super.takeSuccess(result);
        upImageView(result.getImages());
    }


    /**
     * Expects at least one image and a compressed path containing a dot: for /x/y.jpg the
     * extension is .jpg and the upload is named avatar.jpg. MyCallBack parses the response into
     * UpLoadImg and reports to onSuccess or onFailure here.
     */
    private void upImageView(ArrayList<TImage> images) {
        mDialog = new MyLoadProgressDialog(mContext);
        mDialog.show();
        String src = images.get(0).getCompressPath();
        String endWith = src.substring(src.lastIndexOf("."));
        OkHttpUtils.post().url("http://api.example/api/v1/modify-avatar")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addFile("avatar", "avatar" + endWith, new File(src))
                .build().execute(new MyCallBack(mContext, this, new UpLoadImg()));
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        UpLoadImg data = (UpLoadImg) bean;
        // The toast is shown before the response data is checked.
        UIUtils.showToast("更换头像成功");
        // The avatar is updated in the view and stored only when the response carries data, but
        // RefMineFragment is posted on every success.
        if (CheckUtils.isNotEmpty(data) && CheckUtils.isNotEmpty(data.getData())) {
            GlideLoader.loadAvatarImageUrl(ivAvatar, data.getData().getAvatar());
            if (CheckUtils.isNotEmpty(mUserInfo)) {
                mUserInfo.setAvatar(data.getData().getAvatar());
                ResUserInfo.UserInfo.putAcaChe(mUserInfo, mContext);
            }
        }
        EventBus.getDefault().post(new RefMineFragment());
    }
}

/*
 * Screen for creating a live broadcast: the user uploads a cover, may choose members, accepts a
 * disclaimer and submits. All three network calls share one callback pair and are told apart by
 * request id: 0 is the cover upload, 1 the create, and 2 the fetch of the text shown in
 * tvLiveTime. On a successful create, onSuccess moves on to PublishActivity. Member choices arrive
 * as EventBus events after the selector is opened, and they rebuild staffList and the avatar grid.
 * Camera permission is requested at startup and asked for again when a start tap finds it denied.
 */
package com.cynotor.app.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.TakePhotoActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.DisclaimerActivity;
import com.cynotor.app.controller.adapter.LearningTaskAdapter;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CreateLiveBean;
import com.cynotor.app.model.LiveTimeBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.CustomHelper;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.PicturePopWindow;
import com.cynotor.app.work.activity.SelectStaffActivity;
import com.cynotor.app.work.model.SelectorStaffModel;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 开始直播
 */
@Deprecated
public class CreateLiveActivity extends TakePhotoActivity implements PicturePopWindow.OpenCameraListener,
        HttpReqCallBack, EasyPermissions.PermissionCallbacks {

    public static int index = 0;

    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_name)
    EditText tvLiveName;
    @BindView(R.id.tv_add_connect)
    TextView tvAddConnect;
    @BindView(R.id.tv_connect_resetting)
    TextView tvConnectResetting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.tv_disclaimer)
    TextView tvWebView;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.tv_edit)
    TextView tvEdit;


    private CustomHelper customHelper;
    private MyLoadProgressDialog myLoadProgressDialog;
    private PicturePopWindow mCameraDialog;
    private Context context;
    //选择成员list，选择成员回填需要
    private ArrayList<String> staffList = new ArrayList<>();
    //同意免责声明
    private boolean icCheck = true;

    /**
     * Stays empty until an upload response sets it to the returned image string; commit checks it
     * before submitting, so it also marks whether a cover exists.
     */
    private String titleImageStr = "";

    // 定义申请获取权限的字符
    private String[] perms = {Manifest.permission.CAMERA};
    /**
     * Starts true, so a start tap goes straight to commit unless the denial callback has already
     * set it false.
     */
    private boolean isOpenPermission = true;
    /**
     * staffInfoList keeps the last individual selection and groupIdList the last group selection,
     * both handed back to the selector; mList is what the avatar grid displays.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    private ArrayList<String> groupIdList = new ArrayList<>();
    private ArrayList<SelectorStaffModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers for the selection events received by the two @Subscribe methods; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_create_live;
    }

    @Override
    public void onSuccess(int requestId, String response, BaseBean bean) {

        // The dialog is dismissed for every request id, including the time fetch, which never
        // showed it.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }

        // Upload response: reads data.images from the raw JSON, stores it as the cover to submit,
        // and shows it in place of the add-cover area.
        if (requestId == 0) {
            //解析json
            JSONObject jsonObj = JSON.parseObject(response);
            JSONObject itemObject = jsonObj.getJSONObject("data");
            String imageStr = itemObject.getString("images");
            titleImageStr = imageStr;
            UIUtils.showToast("封面上传成功");
            showImages(imageStr);
        } else if (requestId == 2) {
            LiveTimeBean dataBean = (LiveTimeBean) bean;
            tvLiveTime.setText(dataBean.getData().getTime_date());
        } else {
            CreateLiveBean createLiveBean = (CreateLiveBean) bean;
            PublishActivity.startActivity(context, createLiveBean.getData().getUrl(), createLiveBean.getData().getLive_id(), createLiveBean.getData().getRoom());
            ConstantTools.putAcaCheConfigString(context, ConstantTools.ROOMID, createLiveBean.getData().getRoom());
            finish();
        }
    }

    @Override
    public void onFailure(int requestId, String errorCode, String message, BaseBean bean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(message);

    }

    @OnClick({R.id.ly_one, R.id.tv_connect_resetting, R.id.tv_start, R.id.tv_edit, R.id.img_check, R.id.tv_disclaimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_one:
                //选择照片或者拍照
                mCameraDialog.show();
                break;
            case R.id.tv_connect_resetting:
                //选择成员
                SelectStaffActivity.start(context, "taskTypeLive", staffInfoList, groupIdList);
                break;
            case R.id.tv_start:
                // After a denial, a tap asks for permission again instead of submitting, and the
                // user has to tap once more after granting.
                if (!isOpenPermission) {
                    initPermission();
                    return;
                }
                //开始直播
                commit();
                break;
            case R.id.tv_edit:
                //选择照片或者拍照
                mCameraDialog.show();
                break;
            case R.id.img_check:
                // Flips agreement and its icon. Because icCheck starts true, the disclaimer counts
                // as accepted until the user unchecks it.
                if (icCheck) {
                    imgCheck.setBackground(getResources().getDrawable(R.drawable.is_unchecked));
                    icCheck = false;
                } else {
                    imgCheck.setBackground(getResources().getDrawable(R.drawable.is_select));
                    icCheck = true;
                }
                break;
            case R.id.tv_disclaimer:
                //免责声明
                Intent intent = new Intent(context, DisclaimerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void openCamera() {
        // 拍照
        customHelper.openCreateCamera(takePhoto);
    }

    @Override
    public void openAlbum() {
        // 打开相册
        customHelper.openCreateAlbum(takePhoto);
    }

    /**
     * context is assigned first because initDialog uses it; the time fetch and the permission
     * request then start right away.
     */
    private void initData() {
        context = CreateLiveActivity.this;
        txtTabTitle.setText("开始直播");
        customHelper = new CustomHelper();
        initDialog();
        getLiveTime();
        //同意权限
        initPermission();
    }

    private void initDialog() {
        mCameraDialog = new PicturePopWindow(this, this);
        myLoadProgressDialog = new MyLoadProgressDialog(context);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image of the result is uploaded.
        super.takeSuccess(result);
        upImageView(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private void upImageView(ArrayList<TImage> images) {
        myLoadProgressDialog.show();
        // Uses the compressed file, and the suffix keeps its extension: for example, a path ending
        // "a.jpg" gives ".jpg" and the upload file name "images.jpg".
        String imagePath = images.get(0).getCompressPath();
        String suffix = imagePath.substring(imagePath.lastIndexOf("."));
        // Request id 0 routes the reply to the upload branch, which parses the raw JSON itself, so
        // a plain ResponseBean is enough here.
        OkHttpUtils.post()//
                .url("https://api.service.example/api/v1/upload-images")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + suffix, new File(imagePath))
                .id(0)
                .build()//
                .execute(new MyCallBack(CreateLiveActivity.this, CreateLiveActivity.this, new ResponseBean()));
    }

    private void showImages(String str) {
        lyOne.setVisibility(View.GONE);
        GlideLoader.loadCustomImage(context, str, R.drawable.img_loading_2, ivCourseCover);

    }


    private void getLiveTime() {

        // Request id 2 selects the branch that casts the bean to LiveTimeBean.
        OkHttpUtils.get()
                .id(2)
                .url("https://api.service.example/api/v1/live-company-time")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(CreateLiveActivity.this, CreateLiveActivity.this, new LiveTimeBean()));


    }

    /**
     * 开始直播
     */

    private void commit() {


        // Checks run in order: non-empty title, at most 14 characters, cover present, disclaimer
        // accepted. Each failure shows a toast and stops, so a 15-character title is rejected
        // before the cover is looked at.
        String liveTitle = tvLiveName.getText().toString().trim();
        if (CheckUtils.isNull(liveTitle)) {
            UIUtils.showToast("直播标题不能为空");
            return;
        }
        if (liveTitle.length() > 14) {
            UIUtils.showToast("直播标题长度不能超过14个字");
            return;
        }
        if (CheckUtils.isNull(titleImageStr)) {
            UIUtils.showToast("请上传直播封面");
            return;
        }
        if (!icCheck) {
            UIUtils.showToast("请先同意免责声明");
            return;
        }
        myLoadProgressDialog.show();

        // With no members chosen, the live goes out as way "1" with an empty user string. With
        // members, it goes out as way "2" with the list's toString; ids a and b give "[a, b]".
        String liveUser = "";
        String live_way = "1";
        if (staffList != null && staffList.size() > 0) {
            liveUser = staffList.toString();
            live_way = "2";
        }


        // Request id 1 falls into onSuccess's final branch, which casts the bean to
        // CreateLiveBean.
        OkHttpUtils.post()//
                .id(1)
                .url("https://api.service.example/api/v1/live-create")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("live_title", liveTitle)
                .addParams("live_cover", titleImageStr)
                .addParams("live_user", liveUser)
                .addParams("live_way", live_way)
                .build()//
                .execute(new MyCallBack(CreateLiveActivity.this, CreateLiveActivity.this, new CreateLiveBean()));

    }

    /**
     * @Description 选择直播成员回填方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        // Ignores events without data or without a task type, and any task type other than
        // taskTypeLive.
        if (CheckUtils.isEmpty(event)) return;
        if (CheckUtils.isEmpty(event.getData())) return;
        if (CheckUtils.isEmpty(event.getTaskType())) return;
        if (!"taskTypeLive".equals(event.getTaskType())) return;
        // A new selection replaces the old one: all three lists are cleared before mList and
        // staffList are rebuilt from the event.
        mList.clear();
        staffList.clear();
        groupIdList.clear();
        // Keeps the event's own list, so the next visit to the selector receives the current
        // individual selection.
        staffInfoList = event.getData();
        for (StaffInfo mStaffInfo : staffInfoList) {
            mList.add(new SelectorStaffModel(mStaffInfo.getId(), mStaffInfo.getAvatar(), mStaffInfo.getNickname()));
            staffList.add(mStaffInfo.getId());
        }
        updateData();
        initAdapter();
    }

    /**
     * @Description 选择直播成员回填方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent event) {
        if (CheckUtils.isEmpty(event)) return;
        if (CheckUtils.isEmpty(event.getData())) return;
        if (CheckUtils.isEmpty(event.getTaskType())) return;
        if (!"taskTypeLive".equals(event.getTaskType())) return;
        mList.clear();
        staffList.clear();
        // A group selection clears the individual list and adopts the event's group ids, so only
        // one kind of selection is passed back to the selector.
        staffInfoList.clear();
        groupIdList = event.getGroupIds();
        for (StaffModel mStaffModel : event.getData()) {
            mList.add(new SelectorStaffModel(mStaffModel.getId(), mStaffModel.getAvatar(), mStaffModel.getNickname()));
            staffList.add(mStaffModel.getId());
        }
        updateData();
        initAdapter();
    }

    @SuppressLint("SetTextI18n")
    private void updateData() {
        tvConnectResetting.setText("编辑");
    }

    private void initAdapter() {
        // Each selection builds a fresh seven-column grid and adapter rather than updating the
        // previous one.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 7));
        LearningTaskAdapter adapter = new LearningTaskAdapter(R.layout.item_staff_avatar, mList);
        recyclerview.setAdapter(adapter);
    }

    /**
     * When camera permission is already held, the method returns and leaves isOpenPermission
     * unchanged; otherwise it asks with request code 0.
     */
    private void initPermission() {
        // 判断是否已经有该权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            return;
        } else {
            // 没有申请过权限，现在去申请
            /**
             *@param host：Activity or Fragment
             *@param rationale：权限弹窗上的提示语。
             *@param requestCode：请求码。
             *@param perms：权限列表。
             * 方法必须重写onRequestPermissionsResult()方法。
             */
            EasyPermissions.requestPermissions(this, "需要获取相机权限，来开启直播", 0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-enables the direct path from the start button to commit.
        isOpenPermission = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Makes the next start tap request permission instead of submitting.
        isOpenPermission = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied, which update the flag.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

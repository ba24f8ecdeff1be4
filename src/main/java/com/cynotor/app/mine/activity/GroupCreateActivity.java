/*
 * Builds a new group from a name typed on this screen and a set of staff picked on a separate
 * selector screen, then posts both to the server. The add button opens GroupSelectorActivity with
 * the current selection. The chosen staff come back as a SelectorDataEvent, which replaces mList
 * and refreshes the grid. The title's action button runs checkData, which gates createGroup, and
 * the server reply arrives in onSuccess or onFailure. EventBus must be registered in initData
 * before a selection can arrive, and it is unregistered in onDestroy.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.adapter.GroupStaffAdapter;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建小组
 */

public class GroupCreateActivity extends BaseTitleActivity implements HttpReqCallBack{
    @BindView(R.id.tv_add)
    TextView tvAdd;   //添加/编辑组员
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;  //组员列表

    @BindView(R.id.et_group_name)
    EditText etGroupName;   //小组

    @BindView(R.id.ll_group)
    LinearLayout llGroup;    //组员view控制

    private GroupStaffAdapter mAdapter ;    //适配器
    private Context mContext;    //上下文

    /**
     * Each non-empty selection event replaces this list rather than adding to it, and its contents
     * are what createGroup sends.
     */
    private ArrayList<StaffInfo> mList = new ArrayList<>();    //已选组员集合
    /**
     * Reused by getStaffIdList, so each call clears it and returns this same object with only the
     * newest ids.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();   //staffId集合
    /**
     * The text watcher keeps this current with surrounding spaces removed, so checkData sees the
     * trimmed name, not the raw field text.
     */
    private String groupName = "";   //小组名称

    private MyLoadProgressDialog mDialog;

    /**
     * Checks run in order and stop at the first failure with a toast. A trimmed name of 21
     * characters is rejected and one of 20 passes. The member list is not checked here.
     */
    private void checkData() {
        if(CheckUtils.isEmpty(groupName)){
            UIUtils.showToast("小组名称不能为空");
            return;
        }

        if(groupName.length()>20){
            UIUtils.showToast("小组名称不可超过20个字符");
            return;
        }
        createGroup();
    }

    private void createGroup() {
        if (mDialog!=null){
            mDialog.show();
        }
        // Member ids are taken from the current selection and joined into one parameter value by
        // listToString.
        String staffIds = CynoTorUtils.listToString(getStaffIdList(mList));
        OkHttpUtils.post()
                .url("https://api.example/api/v1/group-users-create")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("group_name",groupName)
                .addParams("company_users",staffIds)
                .build()
                .execute(new MyCallBack(mContext,this,new ResponseBean()));
    }

    private ArrayList<String> getStaffIdList(ArrayList<StaffInfo> list) {
        staffIdList.clear();
        for (StaffInfo info:list){
            staffIdList.add(info.getId());
        }
        return staffIdList;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        initTitle();
        initRecycler();
        mDialog = new MyLoadProgressDialog(mContext);
        EventBus.getDefault().register(this);    //EventBus注册
    }

    private void initRecycler() {
        // Seven avatars per row, so nine selected staff fill one row of seven and a second row of
        // two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,7));
        mAdapter = new GroupStaffAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitle() {
        txtTabTitle.setText("新建小组");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("新建");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    @OnClick(R.id.tv_add)
    void onAddClick(){
        // The selector opens only once the name field has text, and the current selection is
        // passed along.
        if(CheckUtils.isEmpty(etGroupName.getText().toString())){
            UIUtils.showToast("小组名称不能为空");
            return;
        }
        GroupSelectorActivity.start(mContext, mList);
    }

    @OnTextChanged(value = {R.id.et_group_name},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNoticeContentChange(Editable s) {
        groupName = etGroupName.getText().toString().trim();
        // This warning counts the untrimmed text, while checkData counts the trimmed value. For
        // example, 19 letters plus 2 trailing spaces give 21 and trigger this toast, yet the
        // trimmed 19 passes creation.
        if(s.length()>20){
            UIUtils.showToast("小组名称不可超过20个字符");
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupCreateActivity.class);
        // Needed because callers may pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event){    //获取选择的组员，刷新页面数据
        // A missing or empty selection is ignored, so the members shown before stay displayed.
        if(!CheckUtils.isEmpty(event)&&!CheckUtils.isEmpty(event.getData())){
            mList.clear();
            mList = event.getData();
            // After this, createGroup sends exactly the members from the event.
            updateData(mList);
        }
    }
    private void updateData(ArrayList<StaffInfo> list) {
        mAdapter.setNewData(list);
        // An empty list hides the member area and labels the button for adding; otherwise the area
        // shows and the button reads as editing.
        if(CheckUtils.isEmpty(list)){
            llGroup.setVisibility(View.GONE);
            tvAdd.setText("添加");
        }else {
            llGroup.setVisibility(View.VISIBLE);
            tvAdd.setText("编辑");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);    //EventBus解注册
    }

    @Override
    public void onFailure(int requestCode, String code, String error_msg, BaseBean baseBean) {
        if (mDialog!=null){
            mDialog.dismiss();
        }
        // The screen stays open after the server's message is shown, so the user can submit again.
        UIUtils.showToast(error_msg);
    }

    @Override
    public void onSuccess(int requestCode, String responseStr, BaseBean baseBean) {
        if (mDialog!=null){
            mDialog.dismiss();
        }
        // Tells any subscriber to reload its data before this screen closes.
        EventBus.getDefault().post(new RefreshDateEvent());
        finish();
    }
}

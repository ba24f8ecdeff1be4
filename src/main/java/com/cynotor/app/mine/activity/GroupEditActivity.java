/*
 * Edits an existing group: it loads the group's name and members, lets the user choose new members
 * on GroupEditSelectorActivity, and submits the result. Two requests share one callback and are
 * told apart by their id: 0 loads the group and 1 submits the update. mList holds the loaded
 * members and newList holds the latest selection. The adapter shows whichever list was set last,
 * and updateGroup sends the adapter's data. A successful update posts RefreshDateEvent and
 * CloseActivityEvent, so GroupDetailActivity closes along with this screen.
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
import com.cynotor.app.eventbus.CloseActivityEvent;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.adapter.GroupDetailStaffAdapter;
import com.cynotor.app.mine.model.GroupDetailBean;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小组编辑
 */

public class GroupEditActivity extends BaseTitleActivity implements HttpReqCallBack{
    @BindView(R.id.tv_edit)
    TextView tvEdit;   //编辑
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;  //显示小组成员列表

    @BindView(R.id.et_group_name)
    EditText etGroupName;   //小组名称

    private GroupDetailStaffAdapter mAdapter ;    //适配器
    private Context mContext;    //上下文

    /**
     * Replaced by the server's staff list in onSuccess. While it is empty, the member editor
     * cannot be opened.
     */
    private ArrayList<StaffModel> mList = new ArrayList<>();    //原小组成员集合
    /**
     * Refilled by each non-empty selection event, with StaffInfo entries converted into the
     * StaffModel type the adapter shows.
     */
    private ArrayList<StaffModel> newList = new ArrayList<>();    //新选择小组成员集合
    private String groupName = "";   //小组名称

    private MyLoadProgressDialog mDialog;
    private String groupId;  //小组ID

    /**
     * Re-reads and trims the field instead of relying on the watcher. It then checks, in order,
     * for a non-empty name, a name of at most 20 characters, and at least one member shown in the
     * grid. The first failure shows a toast and returns false, so updateGroup is not called.
     */
    private boolean checkData() {
        groupName = etGroupName.getText().toString().trim();
        if(CheckUtils.isEmpty(groupName)){
            UIUtils.showToast("小组名称不能为空");
            return false;
        }
        if(groupName.length()>20){
            UIUtils.showToast("小组名称不可超过20个字符");
            return false;
        }
        if(CheckUtils.isEmpty(mAdapter.getData())){
            UIUtils.showToast("请选择小组的成员");
            return false;
        }
        return true;
    }

    private void getGroupInfo() {
        if (mDialog!=null){
            mDialog.show();
        }
        OkHttpUtils.post()
                .url("https://api.example/api/v1/group-users-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("group_id",groupId)
                .id(0)    //请求小组信息
                .build()
                .execute(new MyCallBack(mContext,this,new GroupDetailBean()));
    }

    /**
     * Shared by every getStaffIdList call. The list is cleared first, so each call returns this
     * same object holding only the newest ids.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();   //staffId集合
    private ArrayList<String> getStaffIdList(List<StaffModel> list) {
        staffIdList.clear();
        for (StaffModel info:list){
            staffIdList.add(info.getId());
        }
        return staffIdList;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        initTitle();
        initAdapter();
        EventBus.getDefault().register(this);    //EventBus注册

        groupId = getIntent().getStringExtra("groupId");
        if(CheckUtils.isNotEmpty(groupId)){
            getGroupInfo();
        }
    }

    private void initAdapter() {
        // Seven members per row, so twelve members make one full row and a second row of five.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,7));
        // The adapter starts on mList, but setNewData later points it at whichever list came last.
        mAdapter = new GroupDetailStaffAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitle() {
        txtTabTitle.setText("编辑小组");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("提交");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkData()){
                    updateGroup();
                }
            }
        });
    }

    private void updateGroup() {
        if (mDialog!=null){
            mDialog.show();
        }
        // Ids come from what the grid currently shows, so submitting without a new selection
        // resends the loaded members.
        String staffIds = CynoTorUtils.listToString(getStaffIdList(mAdapter.getData()));
        OkHttpUtils.post()
                .url("https://api.example/api/v1/group-users-update")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("group_name",groupName)
                .addParams("group_id",groupId)
                .addParams("company_users",staffIds)
                .id(1)    //提交小组修改
                .build()
                .execute(new MyCallBack(mContext,this,new ResponseBean()));
    }

    @OnTextChanged(value = {R.id.et_group_name},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNoticeContentChange(Editable s) {
        groupName = etGroupName.getText().toString().trim();
        // Counts the untrimmed text, while checkData counts the trimmed name. A name padded past
        // 20 characters by spaces warns here but can still be submitted.
        if(s.length()>20){
            UIUtils.showToast("小组名称不可超过20个字符");
        }
    }

    @OnClick(R.id.tv_edit)
    void onEdit(){
        // The editor opens only after members have loaded. It receives the latest selection if
        // there is one, otherwise the loaded members.
        if(CheckUtils.isNotEmpty(mList)){
            GroupEditSelectorActivity.start(mContext,newList.isEmpty() ? mList : newList);
        }
    }

    public static void start(Context context,String groupId) {
        Intent intent = new Intent(context, GroupEditActivity.class);
        intent.putExtra("groupId",groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event){    //获取选择的组员，刷新页面数据
        // A missing or empty event leaves the grid as it is. Otherwise newList is cleared first,
        // so a new selection replaces the previous one instead of adding to it.
        if(!CheckUtils.isEmpty(event)&&!CheckUtils.isEmpty(event.getData())){
            newList.clear();
            for (StaffInfo info:event.getData()){
                newList.add(new StaffModel(info.getId(),info.getNickname(),info.getAvatar(),info.getOrg_id()));
            }
            mAdapter.setNewData(newList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);    //EventBus解注册
    }

    @Override
    public void onFailure(int requestCode, String code, String error_msg, BaseBean baseBean) {
        // A failed load or update only hides the dialog. No message is shown and the screen stays
        // open.
        if (mDialog!=null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int requestCode, String responseStr, BaseBean baseBean) {
        if (mDialog!=null){
            mDialog.dismiss();
        }
        // requestCode matches the id set on the request: 0 is the group load and 1 is the update.
        switch (requestCode){
            case  0:
                GroupDetailBean bean = (GroupDetailBean) baseBean;
                // The name is shown whenever data exists, but the member grid changes only when
                // the staff list is non-empty.
                if(!CheckUtils.isEmpty(bean)&&!CheckUtils.isEmpty(bean.getData())){
                    CynoTorUtils.showText(etGroupName,bean.getData().getGroup_name());
                    if(CheckUtils.isNotEmpty(bean.getData().getStaff())){
                        // Once mList holds the loaded members, onEdit can open the selector.
                        mList = (ArrayList<StaffModel>) bean.getData().getStaff();
                        mAdapter.setNewData(mList);
                    }
                }
                break;
            case 1:
                // RefreshDateEvent asks subscribers to reload, and CloseActivityEvent makes
                // GroupDetailActivity finish, so the detail screen closes as well.
                EventBus.getDefault().post(new RefreshDateEvent());
                EventBus.getDefault().post(new CloseActivityEvent());
                finish();
                break;
            default:
                break;
        }
    }
}

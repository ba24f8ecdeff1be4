/*
 * Shows one group's name and members, loaded from the server by the id passed in through start.
 * initData reads the groupId extra and requests the group only when that id is non-empty.
 * onSuccess then fills in the name and the seven-column member grid. The title's edit button opens
 * GroupEditActivity for the same id. A CloseActivityEvent, which GroupEditActivity posts after a
 * successful update, closes this screen as well. EventBus registration in initData is paired with
 * unregistration in onDestroy.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.CloseActivityEvent;
import com.cynotor.app.mine.adapter.GroupDetailStaffAdapter;
import com.cynotor.app.mine.model.GroupDetailBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小组详情
 */

public class GroupDetailActivity extends BaseTitleActivity implements HttpReqCallBack{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;    //小组成员列表

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;    //小组名称

    private GroupDetailStaffAdapter mAdapter;    //适配器
    private Context mContext;    //上下文

    /**
     * Set from the intent extra. When it is empty, no request is made and the edit button does
     * nothing.
     */
    private String groupId;  //小组ID
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        // Created before initTitle and the request, so that getGroupInfo can show it.
        mDialog = new MyLoadProgressDialog(mContext);
        initTitle();
        initAdapter();

        EventBus.getDefault().register(this);    //EventBus注册

        groupId = getIntent().getStringExtra("groupId");
        if(CheckUtils.isNotEmpty(groupId)){
            getGroupInfo();
        }

    }

    private void getGroupInfo() {
        if (mDialog!=null){
            mDialog.show();
        }
        // No request id is set here, and onSuccess treats every reply as a group detail response.
        OkHttpUtils.post()
                .url("https://api.example/api/v1/group-users-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("group_id",groupId)
                .build()
                .execute(new MyCallBack(mContext,this,new GroupDetailBean()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,7));
        // Starts with no data; the grid fills only when onSuccess supplies the staff list.
        mAdapter = new GroupDetailStaffAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitle() {
        txtTabTitle.setText("小组详情");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("编辑");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckUtils.isNotEmpty(groupId)){
                    GroupEditActivity.start(mContext,groupId);
                }
            }
        });
    }

    public static void start(Context context,String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId",groupId);
        // Lets this screen be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(CloseActivityEvent event){    //关闭页面
        // Any CloseActivityEvent closes this screen, whatever it shows.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);    //EventBus解注册
    }

    @Override
    public void onFailure(int requestCode, String code, String error_msg, BaseBean baseBean) {
        // A failed load only hides the dialog. No message is shown, and the name and grid stay
        // empty.
        if (mDialog!=null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int requestCode, String responseStr, BaseBean baseBean) {
        if (mDialog!=null){
            mDialog.dismiss();
        }
        GroupDetailBean bean = (GroupDetailBean) baseBean;
        // The name and members are shown together only when the response, its data and its staff
        // list are all non-empty. A group with no staff therefore leaves the name blank too.
        if(!CheckUtils.isEmpty(bean)&&!CheckUtils.isEmpty(bean.getData())&&!CheckUtils.isEmpty(bean.getData().getStaff())){
            CynoTorUtils.showText(tvGroupName,bean.getData().getGroup_name());
            mAdapter.setNewData(bean.getData().getStaff());
        }
    }
}

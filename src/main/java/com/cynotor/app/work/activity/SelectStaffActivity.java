/*
 * A hub screen where the user chooses to pick staff either from the organization chart or by
 * group. It receives the task type, the current staff and the current group ids in its start
 * intent and forwards them to SelectorActivity or GroupListActivity. It stays registered on
 * EventBus while it is alive and finishes when a CloseSelectorEvent arrives, which
 * GroupListActivity posts after the user confirms.
 */
package com.cynotor.app.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.CloseSelectorEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.usermanagement.activity.SelectorActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关联员工
 */
public class SelectStaffActivity extends BaseTitleActivity {


    private Context context;
    private String taskType;
    /**
     * onCreate replaces this and groupIdList with the intent extras, so these initial values only
     * hold until then.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    private ArrayList<String> groupIdList = new ArrayList<>();

    /**
     * The staff list travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static void start(Context context, String taskType, ArrayList<StaffInfo> staffInfoList, ArrayList<String> groupIdList) {
        Intent starter = new Intent(context, SelectStaffActivity.class);
        starter.putExtra("taskType", taskType);
        starter.putExtra("taskStaffInfoList", staffInfoList);
        starter.putExtra("taskGroupIds", groupIdList);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_staff;
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. It closes this hub once a
     * selection has been confirmed on a later screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseSelectorEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        txtTabTitle.setText("选择员工");
        // Registered here and unregistered in onDestroy, so close events reach this screen for its
        // whole life, including while another screen is on top of it.
        EventBus.getDefault().register(this);
        taskType = getIntent().getStringExtra("taskType");
        staffInfoList = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("taskStaffInfoList");
        groupIdList = getIntent().getStringArrayListExtra("taskGroupIds");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_to_organization_chart, R.id.ll_to_group})
    void onViewClick(View view) {
        // Both choices forward the same taskType. The chart path passes the staff list and the
        // group path passes the group ids.
        switch (view.getId()) {
            case R.id.ll_to_organization_chart:
                SelectorActivity.start(context, taskType, staffInfoList);
                break;
            case R.id.ll_to_group:
                GroupListActivity.start(context, taskType, groupIdList);
                break;
            default:
                break;
        }
    }
}

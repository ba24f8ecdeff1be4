/*
 * Shows company tasks in swipeable tabs, each a MissionFragment created with its tab index. Users
 * with write permission for tasks get three tabs and the publish button; others get two tabs.
 * Publishing opens another activity with request code 1002. On a successful return,
 * onActivityResult shows a ClockDialog and refreshes chosen fragments by position.
 */
package com.cynotor.app.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ClassLibraryChooseAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.controller.fragment.MissionFragment;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

public class CompanyTaskActivity extends BaseTitleActivity {

    @BindView(R.id.common_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_mvp_work)
    MyViewPager mViewPager;

    /**
     * Created once and reused, so the fragments' positions stay fixed for onActivityResult.
     */
    private ArrayList<Fragment> mFragments;

    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.common_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        initTitle();
        setFragmentData();
    }

    private void initTitle() {
        txtTabTitle.setText(R.string.company_task);
        // Only makes the button visible when permitted; without permission its visibility is left
        // as the layout defines it.
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) { //有发布/修改权限的UI逻辑
            tvNotice.setText(R.string.public_task);
            tvNotice.setVisibility(View.VISIBLE);
        }
    }

    private void setFragmentData() {
        String tabTitle[];
        // The tab count decides the fragment count: 3 with write permission, 2 without. The same
        // check later decides which positions are refreshed for code 1003.
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) { //有发布/修改权限的UI逻辑
            tabTitle = new String[]{"全 部", "待完成", "已完成"};
        } else {
            tabTitle = new String[]{"待完成", "已完成"};
        }
        MissionFragment missionFragment;

        if (mFragments == null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < tabTitle.length; i++) {
                // Each fragment gets only its position (0, 1 or 2); titles are supplied separately
                // to the adapter.
                missionFragment = MissionFragment.newInstance(i);
                mFragments.add(missionFragment);
            }
        }
        ClassLibraryChooseAdapter adapter = new ClassLibraryChooseAdapter(getSupportFragmentManager(), mFragments, tabTitle);
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(true);
        // With at most three tabs, a limit of 3 keeps every fragment alive, so the fragments
        // refreshed in onActivityResult stay created.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.tv_notice)
    void onViewClick() {
        //启动发布任务页面
        Intent intent = new Intent(mContext, NewPublicCompanyTaskActivity.class);
        // Request code 1002 is handled in onActivityResult once the publish screen returns
        // RESULT_OK.
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    if (mFragments == null)
                        return;
                    new ClockDialog(mContext, 4).show();
                    // After publishing, the fragments at positions 0 and 1 are refreshed,
                    // whichever tab layout is in use.
                    MissionFragment fragment1 = (MissionFragment) mFragments.get(0);
                    MissionFragment fragment2 = (MissionFragment) mFragments.get(1);
                    fragment1.onRefreshData();
                    fragment2.onRefreshData();
                    break;
                case 1003:
                    if (mFragments == null)
                        return;
                    new ClockDialog(mContext, 5).show();
                    // With three tabs, positions 1 and 2 are refreshed. With two tabs, the loop
                    // refreshes both fragments.
                    if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) { //有发布/修改权限的UI逻辑
                        MissionFragment fragment2_1 = (MissionFragment) mFragments.get(1);
                        MissionFragment fragment3 = (MissionFragment) mFragments.get(2);
                        fragment2_1.onRefreshData();
                        fragment3.onRefreshData();
                    } else {
                        for (Fragment fragment : mFragments) {
                            ((MissionFragment) fragment).onRefreshData();
                        }
                    }

                    break;
            }
        }
    }


}

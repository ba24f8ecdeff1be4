/*
 * Shows the enterprise management menu and opens a separate management screen for each of six
 * tapped rows. onCreate binds the views with ButterKnife and then sets the title. The binding
 * sends a tap on any of the six rows to onViewClick, which switches on the tapped view's id to
 * choose the activity to start.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.departmentmanagement.activity.OrganizationalStructureManageActivity;
import com.cynotor.app.permission.activity.AdminPermissionListActivity;
import com.cynotor.app.usermanagement.activity.StaffListActivity;

/**
 * @文件名：BusinessAdministrationActivity
 * @描述 企业管理界面
 */

public class BusinessAdministrationActivity extends BaseTitleActivity {
    /**
     * Set to this activity in initDate and used as the Intent context for every launch. It stays
     * null until onCreate has run.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here connects the six row clicks to onViewClick before initDate sets the title
        // text.
        ButterKnife.bind(this);
        initDate();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_business_administration;
    }

    private void initDate() {
        mContext = this;
        txtTabTitle.setText("企业管理");
    }

    @OnClick({R.id.ll_enterprise_information, R.id.ll_organizational_structure_management, R.id.ll_staff_management, R.id.ll_authority_management, R.id.ll_course_management, R.id.ll_group_management})
    public void onViewClick(View view) {
        // The switch covers exactly the six ids named in the annotation. Any other id would do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_enterprise_information:
                startActivity(new Intent(mContext, EnterpriseInfoActivity.class));
                break;
            case R.id.ll_organizational_structure_management:
                startActivity(new Intent(mContext, OrganizationalStructureManageActivity.class));
                break;
            case R.id.ll_staff_management:
                // The staff list is the only target that gets an extra. It is keyed "type" and
                // holds the string "1".
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(mContext, StaffListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_authority_management://权限管理
                startActivity(new Intent(mContext, AdminPermissionListActivity.class));
                break;
            case R.id.ll_course_management:
                startActivity(new Intent(mContext, CourseListActivity.class));
                break;
            case R.id.ll_group_management:
                startActivity(new Intent(mContext, GroupsListActivity.class));
                break;
        }
    }
}

/*
 * Binds SerachSelectStaffListActivity's views for ButterKnife. The constructor looks up five views
 * by id under a root view, the window's decor view by default, and assigns them to the activity's
 * fields; unbind sets them back to null. Each lookup is required and fails with a message naming
 * the field when the id is missing or the view has another type.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class SerachSelectStaffListActivity_ViewBinding implements Unbinder {

    private SerachSelectStaffListActivity target;

    @UiThread
    public SerachSelectStaffListActivity_ViewBinding(SerachSelectStaffListActivity target){
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SerachSelectStaffListActivity_ViewBinding(SerachSelectStaffListActivity target, View source) {
        this.target = target;
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
        target.llOrganizationChart = Utils.findRequiredViewAsType(source, R.id.ll_organization_chart, "field 'llOrganizationChart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerachSelectStaffListActivity target = this.target;
        // A second unbind throws instead of doing nothing. Setting target to null records that the
        // first unbind happened.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hintSideBar = null;
        target.etDepartmentName = null;
        target.mRecyclerView = null;
        target.btnSearch = null;
        target.llOrganizationChart = null;
    }
}

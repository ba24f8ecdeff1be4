/*
 * Binds the views of an AdminPermissionListActivity into its fields by resource id and later
 * clears them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root view. Each lookup throws if the id is missing or the
 * view has another type. unbind nulls the fields and may run only once per binding.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class AdminPermissionListActivity_ViewBinding implements Unbinder {
    private AdminPermissionListActivity target;
    @UiThread
    public AdminPermissionListActivity_ViewBinding(AdminPermissionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public AdminPermissionListActivity_ViewBinding(AdminPermissionListActivity target, View source) {
        this.target = target;
        target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", TextView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminPermissionListActivity target = this.target;
        // A null target means unbind already ran; nulling this.target before the fields is what
        // makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etDepartmentName = null;
        target.hintSideBar = null;
        target.mRecyclerView = null;
        target.lySearch = null;
    }
}

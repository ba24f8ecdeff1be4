/*
 * Drives the admin-permission screens. A staff member picked from the staff list is granted a role
 * and a department range. The grant then shows in the admin list and opens into details from which
 * the role is changed, checked in the store and in a freshly built list. A last test checks the
 * order in which the grant form refuses missing choices.
 */
package com.cynotor.app.admin;

import android.content.Intent;

import com.cynotor.app.R;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.permission.activity.AdminPermissionListActivity;
import com.cynotor.app.permission.activity.NewAddPermissionActivity;
import com.cynotor.app.permission.activity.NewPermissionDetailsActivity;
import com.cynotor.app.permission.activity.NewUpdatePermissionActivity;
import com.cynotor.app.permission.activity.SelectStaffListActivity;
import com.cynotor.app.usermanagement.activity.UpdateSelectorActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Admin permissions: a role granted to a staff member shows in the admin list and is changed; the grant's required choices. */
public class PermissionsTest extends AdminBase {
    @Test
    public void aRoleGrantedShowsInThePermissionListAndCanBeChanged() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_authority_management);
        AdminPermissionListActivity admins = next(AdminPermissionListActivity.class);
        row(screen(admins), "超级管理员");
        // Before the grant, this staff member is not listed as an admin.
        assertFalse(shows(screen(admins), "李明"));
        click(admins, R.id.tv_notice);
        SelectStaffListActivity staff = next(SelectStaffListActivity.class);
        tap(row(screen(staff), "李明"));
        click(staff, R.id.tv_notice);
        NewAddPermissionActivity grant = next(NewAddPermissionActivity.class);
        // The grant form is filled from the staff member picked, showing the name and position.
        assertEquals("李明", text(grant, R.id.tv_name));
        assertEquals("销售专员", text(grant, R.id.tv_position));
        tap(row(screen(grant), "部门管理员"));
        click(grant, R.id.tv_select_perssion);
        UpdateSelectorActivity range = next(UpdateSelectorActivity.class);
        // Tapping ll_left picks the department as the grant's range.
        tap(row(screen(range), "销售部").findViewById(R.id.ll_left));
        click(range, R.id.tv_notice);
        click(grant, R.id.tv_notice);
        waitUntil("the grant", grant::isFinishing);

        // A newly built list loads the admins again, so the grant must show in it.
        AdminPermissionListActivity list = Robolectric.buildActivity(AdminPermissionListActivity.class).setup().get();
        assertTrue(texts(row(screen(list), "李明")).contains("部门管理员"));
        tap(row(screen(list), "李明"));
        NewPermissionDetailsActivity details = next(NewPermissionDetailsActivity.class);
        waitUntil("the admin's details", () -> text(details, R.id.tv_management).equals("部门管理员"));
        click(details, R.id.tv_notice);
        NewUpdatePermissionActivity update = next(NewUpdatePermissionActivity.class);
        tap(row(screen(update), "全员管理员"));
        click(update, R.id.tv_notice);
        // Saving the change closes both the update screen and the details screen.
        waitUntil("the change", () -> update.isFinishing() && details.isFinishing());
        JsonObject li = server.store.find("users", "id", "2");
        // The store's role value must change along with the label the list shows.
        assertEquals("4", li.get("role").getAsString());
        assertTrue(texts(row(screen(Robolectric.buildActivity(AdminPermissionListActivity.class).setup().get()), "李明")).contains("全员管理员"));
    }

    @Test
    public void aGrantNeedsARoleAndARange() {
        NewAddPermissionActivity grant = Robolectric.buildActivity(NewAddPermissionActivity.class, new Intent()
                .putExtra("name", "李明").putExtra("id", "2").putExtra("position", "销售专员")).setup().get();
        // Waits for the role rows to show, so the first refusal is about the missing role, not an
        // empty list.
        row(screen(grant), "部门管理员");
        click(grant, R.id.tv_notice);
        assertEquals("请选择权限", lastToast());
        tap(row(screen(grant), "部门管理员"));
        click(grant, R.id.tv_notice);
        // With a role chosen, the missing range is reported next, and the form stays open.
        assertEquals("请选择权限范围", lastToast());
        assertFalse(grant.isFinishing());
    }
}

/*
 * Drives the department screens as the admin. It checks the company profile's fields against the
 * store, and adds, renames and deletes a department in the tree. It also checks the two refusals
 * to delete a department: one that still has sub-departments, and one that still has staff. The
 * name rules on the add form are tested last. Each step that waits for a reply checks the server
 * store afterward.
 */
package com.cynotor.app.admin;

import android.app.Dialog;

import com.cynotor.app.R;
import com.cynotor.app.departmentmanagement.activity.AddDepartmentActivity;
import com.cynotor.app.departmentmanagement.activity.OrganizationalStructureManageActivity;
import com.cynotor.app.departmentmanagement.activity.UpdateDepartmentActivity;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.EnterpriseInfoActivity;
import com.cynotor.app.usermanagement.activity.StaffListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The company's profile, the department tree; the rules of department names and deletion. */
public class DepartmentsTest extends AdminBase {
    @Test
    public void theEnterpriseInfoShowsTheCompanysProfile() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_enterprise_information);
        EnterpriseInfoActivity info = next(EnterpriseInfoActivity.class);
        // The profile loads from a reply, so the name is awaited first. The other fields are then
        // read directly.
        waitUntil("the profile", () -> text(info, R.id.tv_name).equals("示例科技有限公司"));
        assertEquals("2026-01-05", text(info, R.id.tv_register_info));
        // The staff count must equal the number of users in the store, while the course count
        // reads "2/5".
        assertEquals(String.valueOf(server.store.all("users").size()), text(info, R.id.tv_num));
        assertEquals("2/5", text(info, R.id.tv_course_num));
    }

    @Test
    public void aDepartmentAddedShowsInTheTreeAndCanBeRenamedAndDeleted() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_organizational_structure_management);
        OrganizationalStructureManageActivity tree = next(OrganizationalStructureManageActivity.class);
        // Tapping the parent department must reveal its child row, awaited on the next line.
        tap(row(screen(tree), "销售部"));
        row(screen(tree), "华东销售组");
        click(tree, R.id.tv_add_department);
        AddDepartmentActivity add = next(AddDepartmentActivity.class);
        type(add, R.id.et_department_name, "华南销售组");
        click(add, R.id.tv_notice);
        waitUntil("the new department", add::isFinishing);
        // Selects the new department, so the update and delete buttons below act on it.
        tap(row(screen(tree), "华南销售组"));

        click(tree, R.id.tv_update);
        UpdateDepartmentActivity update = next(UpdateDepartmentActivity.class);
        // The rename form starts filled with the current name.
        assertEquals("华南销售组", text(update, R.id.et_department_name));
        type(update, R.id.et_department_name, "华南大区");
        click(update, R.id.tv_notice);
        waitUntil("the rename", update::isFinishing);
        assertNotNull(server.store.find("departments", "name", "华南大区"));

        click(tree, R.id.tv_delete);
        // Confirms the delete dialog. The sibling row still shows, while the deleted name is gone
        // from both the list and the store.
        confirm();
        row(screen(tree), "华东销售组");
        assertFalse(shows(screen(tree), "华南大区"));
        assertNull(server.store.find("departments", "name", "华南大区"));
    }

    @Test
    public void aDepartmentWithSubDepartmentsOrStaffIsNotDeleted() {
        OrganizationalStructureManageActivity tree = Robolectric.buildActivity(OrganizationalStructureManageActivity.class).setup().get();
        tap(row(screen(tree), "销售部"));
        row(screen(tree), "华东销售组");
        // A department with sub-departments is refused with a toast at once, without a confirm
        // dialog.
        click(tree, R.id.tv_delete);
        assertEquals("请先清空该部门数据", lastToast());

        // A fresh screen starts the second case with no department selected.
        tree = Robolectric.buildActivity(OrganizationalStructureManageActivity.class).setup().get();
        tap(row(screen(tree), "总经办"));
        // Lets pending replies land before delete is pressed.
        settle();
        click(tree, R.id.tv_delete);
        // Keeps the first dialog, so the wait below can tell when a second dialog replaces it.
        Dialog asked = ShadowDialog.getLatestDialog();
        confirm();
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != asked
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        // The second dialog refuses a department that still has staff. Confirming it opens that
        // department's staff list, and the department stays in the store.
        confirm();
        StaffListActivity staff = next(StaffListActivity.class);
        row(screen(staff), "张经理");
        assertNotNull(server.store.find("departments", "name", "总经办"));
    }

    @Test
    public void aDepartmentNameIsRequiredAndAtMostFifteenCharacters() {
        AddDepartmentActivity add = Robolectric.buildActivity(AddDepartmentActivity.class,
                new android.content.Intent().putExtra("pid", "0")).setup().get();
        click(add, R.id.tv_notice);
        assertEquals("请输入部门名称", lastToast());
        // Sixteen characters, one over the limit of fifteen.
        type(add, R.id.et_department_name, "一二三四五六七八九十一二三四五六");
        click(add, R.id.tv_notice);
        assertEquals("部门名称不能超过15个字", lastToast());
        // Both refusals leave the form open.
        assertFalse(add.isFinishing());
    }
}

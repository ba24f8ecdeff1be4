/*
 * Drives the staff screens as the admin. An employee is added through the form and its two
 * pickers, shown in the list, edited, and then deleted, each step checked against the list or the
 * store. One test hides an employee's phone and checks how colleagues see it. Another checks the
 * order of the form's required fields and the server's refusal of a phone already in use.
 * staffList builds a fresh list each time, so it reflects the latest changes.
 */
package com.cynotor.app.admin;

import android.content.Intent;

import com.cynotor.app.R;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.EnterpriseCommunicationActivity;
import com.cynotor.app.usermanagement.activity.AddEmployeeActivity;
import com.cynotor.app.usermanagement.activity.AdminListActivity;
import com.cynotor.app.usermanagement.activity.SelectDepartmentActivity;
import com.cynotor.app.usermanagement.activity.StaffInformationActivity;
import com.cynotor.app.usermanagement.activity.StaffListActivity;
import com.cynotor.app.usermanagement.activity.UpdateEmployeeInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff: an employee added, edited, hidden and deleted; the form's required fields and a phone already in use. */
public class StaffTest extends AdminBase {
    private static StaffListActivity staffList() {
        return Robolectric.buildActivity(StaffListActivity.class, new Intent().putExtra("type", "1")).setup().get();
    }

    /** Picks the department, the last name of the path, in the form's department picker. */
    private static void pickDepartment(AddEmployeeActivity form, String... path) {
        click(form, R.id.tv_department);
        SelectDepartmentActivity picker = next(SelectDepartmentActivity.class);
        // For a path of n names, the first n−1 taps open the levels of the tree.
        for (int i = 0; i < path.length - 1; i++) {
            tap(row(screen(picker), path[i]));
        }
        // The last name is picked through its ll_left area, and the picker is confirmed.
        tap(row(screen(picker), path[path.length - 1]).findViewById(R.id.ll_left));
        click(picker, R.id.tv_notice);
    }

    /** Confirms the admin picker, whose super admin is always chosen. */
    private static void pickAdmins(AddEmployeeActivity form) {
        click(form, R.id.tv_administrator);
        AdminListActivity admins = next(AdminListActivity.class);
        // The top admin comes pre-chosen, so the picker is only awaited and confirmed.
        row(screen(admins), "张经理");
        click(admins, R.id.tv_notice);
    }

    @Test
    public void anEmployeeAddedShowsInTheStaffListAndCanBeEditedAndDeleted() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_staff_management);
        click(next(StaffListActivity.class), R.id.tv_notice);
        AddEmployeeActivity form = next(AddEmployeeActivity.class);
        type(form, R.id.et_employee_name, "王芳");
        pickDepartment(form, "销售部", "华东销售组");
        type(form, R.id.et_position_name, "客户经理");
        type(form, R.id.et_employee_Id, "A017");
        type(form, R.id.et_phone_number, "13900000017");
        type(form, R.id.et_email, "wang@example.com");
        pickAdmins(form);
        assertEquals("张经理", text(form, R.id.tv_administrator));
        click(form, R.id.tv_notice);
        // The form finishes when the add reply returns.
        waitUntil("the new employee", form::isFinishing);

        StaffListActivity list = staffList();
        assertTrue(texts(row(screen(list), "王芳")).contains("华东销售组"));
        tap(row(screen(list), "王芳"));
        StaffInformationActivity info = next(StaffInformationActivity.class);
        // Details load from a reply, so the employee ID is awaited before the admin is read.
        waitUntil("the employee's details", () -> text(info, R.id.tv_employee_Id).equals("A017"));
        assertEquals("张经理", text(info, R.id.tv_administrator));
        click(info, R.id.tv_notice);
        UpdateEmployeeInfoActivity edit = next(UpdateEmployeeInfoActivity.class);
        type(edit, R.id.et_position_name, "销售主管");
        click(edit, R.id.tv_notice);
        // Saving the edit closes both the edit screen and the details screen behind it.
        waitUntil("the edit", () -> edit.isFinishing() && info.isFinishing());
        row(screen(staffList()), "销售主管");

        // Reopens the details by the new employee's id, found in the store by phone number.
        StaffInformationActivity again = Robolectric.buildActivity(StaffInformationActivity.class,
                new Intent().putExtra("user_id", server.store.find("users", "phone", "13900000017").get("id").getAsString())).setup().get();
        waitUntil("the employee's details", () -> text(again, R.id.tv_position_name).equals("销售主管"));
        click(again, R.id.btn_delete);
        confirm();
        waitUntil("the deletion", again::isFinishing);
        // Deletion removes the record from the store and the name from a fresh list.
        assertNull(server.store.find("users", "phone", "13900000017"));
        assertFalse(shows(screen(staffList()), "王芳"));
    }

    @Test
    public void hidingAnEmployeesPhoneHidesItFromColleagues() {
        StaffInformationActivity info = Robolectric.buildActivity(StaffInformationActivity.class, new Intent().putExtra("user_id", "2")).setup().get();
        waitUntil("the employee's details", () -> text(info, R.id.btn_hide).equals("隐藏"));
        click(info, R.id.btn_hide);
        // The button's label flips once the hide setting is saved.
        waitUntil("the setting", () -> text(info, R.id.btn_hide).equals("显示"));
        EnterpriseCommunicationActivity colleagues = Robolectric.buildActivity(EnterpriseCommunicationActivity.class).setup().get();
        // Colleagues now see the middle four digits masked, so 13800000002 shows as 138****0002.
        assertTrue(texts(row(screen(colleagues), "李明")).contains("138****0002"));
    }

    @Test
    public void theFormNeedsEachFieldAndAPhoneNotInUse() {
        AddEmployeeActivity form = Robolectric.buildActivity(AddEmployeeActivity.class).setup().get();
        // Each submit names the first missing field, in this order: name, department, position,
        // employee ID, then phone.
        click(form, R.id.tv_notice);
        assertEquals("请输入员工姓名", lastToast());
        type(form, R.id.et_employee_name, "赵强");
        click(form, R.id.tv_notice);
        assertEquals("请选择部门", lastToast());
        pickDepartment(form, "销售部");
        click(form, R.id.tv_notice);
        assertEquals("请输入职位名称", lastToast());
        type(form, R.id.et_position_name, "销售专员");
        click(form, R.id.tv_notice);
        assertEquals("请输入工号", lastToast());
        type(form, R.id.et_employee_Id, "A018");
        click(form, R.id.tv_notice);
        assertEquals("请输入电话号码", lastToast());
        // This phone belongs to an existing user, so only the server can refuse it.
        type(form, R.id.et_phone_number, "13800000002");
        type(form, R.id.et_email, "zhao@example.com");
        pickAdmins(form);
        click(form, R.id.tv_notice);
        waitUntil("the refusal", () -> "该手机号已被使用".equals(lastToast()));
        assertFalse(form.isFinishing());
        // The refused employee is never stored.
        assertNull(server.store.find("users", "nickname", "赵强"));
    }
}

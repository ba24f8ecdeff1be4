/*
 * Exercises the company-task screens against the test server as the employee 13800000002 and the
 * publisher 13800000001. The tests cover the task lists, submitting a task, a task's quiz link,
 * publishing with members, course, quiz and deadline, an uploaded image, the form's refusals, the
 * publisher's view and deletion, and reminders in the message centre. Each test logs in with as,
 * drives the screens by taps and typing, and waits on replies that arrive asynchronously. It then
 * checks both what the screens show and the rows the server stored. Private helpers pick the
 * newcomer group, pick next year's deadline, and search a dialog's views for a picker or a button
 * by its text.
 */
package com.cynotor.app.tasks;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.controller.activity.AdminTaskDetailsActivity;
import com.cynotor.app.controller.activity.ChoiceVideoActivity;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.EmployeeDetailsActivity;
import com.cynotor.app.controller.activity.NewPublicCompanyTaskActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.controller.fragment.ChoiceTaskVideoFragment;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.shopping.activity.MassageListActivity;
import com.cynotor.app.shopping.activity.TaskRemindActivity;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.work.activity.ChooseStaffActivity;
import com.cynotor.app.work.activity.GroupListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task lists, complete a task, publish one, manage one, the message centre; their rules. */
public class TasksTest extends ServerTest {
    /**
     * Besides logging in, sets the static current-user record from the server's users row. Screens
     * that read ResUserInfo.UserInfo.userInfo then see this user. When called again mid-test it
     * switches users.
     */
    private static void as(String phone) {
        logIn(phone);
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(), ResUserInfo.UserInfo.class);
    }

    /** The view of the pager's page at the position. */
    private static View page(FragmentActivity activity, int position) {
        // Indexes the activity's fragment manager directly. The position therefore counts
        // fragments in the order the manager holds them.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /**
     * Returns the first stored result of that user for that task. get(0) throws when the store has
     * none.
     */
    private static JsonObject result(String taskId, String userId) {
        return server.store.where("task_results", r -> r.get("task_id").getAsString().equals(taskId)
                && r.get("user_id").getAsString().equals(userId)).get(0);
    }

    /**
     * Task 1 starts open for user 2. Submitting the two texts stores status 2 and the experience
     * text, and the task leaves the first page for the second.
     */
    @Test
    public void anEmployeeSubmitsExperienceAndPlanAndTheTaskMovesToDone() {
        as("13800000002");
        CompanyTaskActivity tasks = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        tap(row(page(tasks, 0), R.id.recyclerView, "学习高效沟通技巧"));
        NewTaskDetailEmployeeActivity detail = next(NewTaskDetailEmployeeActivity.class);
        // The wait ends only when the detail's layout is visible and the course title is filled,
        // so the typing below goes into a loaded screen.
        waitUntil("the task's details", () -> detail.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE
                && !text(detail, R.id.tv_course_title).isEmpty());
        type(detail, R.id.et_task_detail_employee_comments, "先倾听再表达");
        type(detail, R.id.et_task_detail_employee_comments_one, "每周复盘一次客户沟通");
        click(detail, R.id.tv_notice);
        // The detail screen finishes itself once the submission is accepted. Its finishing is the
        // signal to read the store.
        waitUntil("the submission", detail::isFinishing);
        assertEquals("2", result("1", "2").get("task_status").getAsString());
        assertEquals("先倾听再表达", result("1", "2").get("experience").getAsString());

        returnTo(tasks, detail);
        // Finding the row on page 1 is the check that the task now lists as done.
        row(page(tasks, 1), R.id.recyclerView, "学习高效沟通技巧");
    }

    @Test
    public void submittingATaskRequiresTheExperience() {
        as("13800000002");
        // Task 3 is opened straight from the extras the list would send, as an open learning task.
        NewTaskDetailEmployeeActivity detail = Robolectric.buildActivity(NewTaskDetailEmployeeActivity.class, new Intent()
                .putExtra("task_id", "3").putExtra("task_type", "1").putExtra("taskStatus", "1")).setup().get();
        waitUntil("the task's details", () -> detail.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_notice);
        // With the experience left empty, the submit stops at this toast, and the stored status
        // stays 1.
        assertEquals("心得不能为空", lastToast());
        assertEquals("1", result("3", "2").get("task_status").getAsString());
    }

    @Test
    public void aTasksQuizOpensItsPage() {
        as("13800000002");
        CompanyTaskActivity tasks = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        tap(row(page(tasks, 0), R.id.recyclerView, "团队管理知识测验"));
        NewTaskDetailEmployeeActivity detail = next(NewTaskDetailEmployeeActivity.class);
        waitUntil("the task", () -> text(detail, R.id.tv_sharing_task_title).equals("团队管理知识测验"));
        View entry = detail.findViewById(R.id.line_task_detail_employee_exam);
        assertTrue(entry.isShown());
        // The entry must show exactly one text, the quiz label.
        assertEquals(Arrays.asList("课程考题"), texts(entry));
        tap(entry);
        WebViewActivity quiz = next(WebViewActivity.class);
        // The quiz page's URL carries the log-in token, the task id 5 and its course list id 2.
        assertEquals("https://h5.app.example/task-question/examclass?token=" + BaseApplication.token + "&task_id=5&course_list_id=2",
                shadowOf((WebView) quiz.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aTaskPublishedWithADeadlineAQuizAndMembersShowsInTheirLists() {
        as("13800000001");
        CompanyTaskActivity tasks = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        click(tasks, R.id.tv_notice);
        NewPublicCompanyTaskActivity publish = next(NewPublicCompanyTaskActivity.class);
        type(publish, R.id.et_title, "月度销售复盘");
        type(publish, R.id.et_comment, "复盘本月销售数据并提出改进");

        pickNewcomerGroup(publish);
        // The group adds one member, as the count in brackets shows.
        assertEquals("选择任务员工(1)", text(publish, R.id.tv_connect_num));

        click(publish, R.id.ll_training_course);
        ChoiceVideoActivity choice = next(ChoiceVideoActivity.class);
        tap(row(page(choice, 0), R.id.recyclerView, "团队管理实战"));
        click(choice, R.id.tv_choice_video);
        returnTo(publish, choice);
        // Reopened on the cover, the picker confirms the same course, not the company video of that id.
        click(publish, R.id.iv_course_cover);
        ChoiceVideoActivity again = next(ChoiceVideoActivity.class);
        click(again, R.id.tv_choice_video);
        returnTo(publish, again);
        // The quiz switch is expected to be visible once the course is confirmed. Turning it on is
        // stored as is_answer 1.
        assertTrue(publish.findViewById(R.id.sb_exam).isShown());
        click(publish, R.id.sb_exam);

        // A deadline in next year keeps the end after the publish time, so the form accepts it.
        pickDeadlineNextYear(publish);
        click(publish, R.id.tv_public);
        waitUntil("the task's creation", publish::isFinishing);
        returnTo(tasks, publish);
        // The success dialog is looked for after the list screen gets the publish screen's return.
        assertEquals("任务发布成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_clock_title)).getText().toString());

        JsonObject task = server.store.find("tasks", "task_title", "月度销售复盘");
        // For example, with the current year Y, end_date must begin with Y + 1, the year set in
        // the picker.
        assertTrue(task.get("end_date").getAsString().startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));
        // Course 2 is the one chosen in the picker, and it is stored with source 1.
        assertEquals("2", task.get("course_lists_id").getAsString());
        assertEquals("1", task.get("video_source").getAsString());
        assertEquals("1", task.get("is_answer").getAsString());
        // Switching to user 2 shows the new task on that member's first page.
        as("13800000002");
        CompanyTaskActivity members = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        row(page(members, 0), R.id.recyclerView, "月度销售复盘");
    }

    @Test
    public void theCourseChoiceKeepsItsRowsWhenARefreshFails() {
        as("13800000001");
        ChoiceVideoActivity choice = Robolectric.buildActivity(ChoiceVideoActivity.class).setup().get();
        ChoiceTaskVideoFragment courses = (ChoiceTaskVideoFragment) choice.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = courses.getView().findViewById(R.id.recyclerView);
        waitUntil("the courses", () -> texts(list).contains("团队管理实战"));
        // The course rows awaited above are the ones that must remain through the failed refresh
        // and the load after it.
        failedRefreshThenLoadMore(courses, list);
    }

    @Test
    public void aWorkTaskIsPublishedWithItsUploadedImage() throws Exception {
        as("13800000001");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewPublicCompanyTaskActivity publish = Robolectric.buildActivity(NewPublicCompanyTaskActivity.class).setup().get();
        // btn_work_task turns the form into a work task. There the course row starts a picker
        // whose result lists file paths under select_result.
        click(publish, R.id.btn_work_task);
        type(publish, R.id.et_title, "门店陈列检查");
        type(publish, R.id.et_comment, "拍下门店陈列并上传");
        pickNewcomerGroup(publish);
        click(publish, R.id.ll_training_course);
        // A real 4 by 4 PNG is written to the cache directory, so the upload sends bytes that can
        // be compared later.
        File photo = new File(app().getCacheDir(), "shelf.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Files.write(photo.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker is not run. Its result, the file's path under select_result, is handed to the
        // form as the answer to the activity it last started.
        shadowOf(publish).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        pickDeadlineNextYear(publish);
        click(publish, R.id.tv_public);
        waitUntil("the task's creation", publish::isFinishing);

        JsonObject task = server.store.find("tasks", "task_title", "门店陈列检查");
        // task_images is stored as a file URI. Reading it back must give exactly the bytes that
        // were written.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(URI.create(task.get("task_images").getAsString()))));
    }

    @Test
    public void publishingRefusesATaskWithoutTitleOrMembers() {
        as("13800000001");
        NewPublicCompanyTaskActivity publish = Robolectric.buildActivity(NewPublicCompanyTaskActivity.class).setup().get();
        // The title is checked first, so the empty form stops at the title toast.
        click(publish, R.id.tv_public);
        assertEquals("任务标题不能为空", lastToast());
        type(publish, R.id.et_title, "月度销售复盘");
        type(publish, R.id.et_comment, "复盘本月销售数据");
        click(publish, R.id.tv_public);
        assertEquals("请选择任务成员", lastToast());
        // Switching to a work task does not skip the member check.
        click(publish, R.id.btn_work_task);
        click(publish, R.id.tv_public);
        assertEquals("请选择任务成员", lastToast());
        // None of the three refused attempts started another screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void thePublisherSeesWhoCompletedATaskAndDeletesIt() {
        as("13800000001");
        CompanyTaskActivity tasks = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        // This title belongs to task 2, which has one employee done and one not.
        tap(row(page(tasks, 0), R.id.recyclerView, "整理季度客户回访记录"));
        AdminTaskDetailsActivity admin = next(AdminTaskDetailsActivity.class);
        waitUntil("the task's details", () -> text(admin, R.id.tv_activity_task_details_adone_num).equals("已完成员工 (1)"));
        assertEquals("未完成员工 (1)", text(admin, R.id.tv_activity_task_details_task_undone_num));

        // The done list's row for the employee opens that employee's result.
        tap(row(screen(admin), R.id.recyclerview_task_details_adone, "李明"));
        EmployeeDetailsActivity employee = next(EmployeeDetailsActivity.class);
        waitUntil("the employee's result", () -> texts(screen(employee)).contains("已回访客户32家"));

        click(admin, R.id.tv_notice);
        // Confirming the dialog deletes task 2 on the server, after which the screen finishes and
        // the store no longer holds it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitUntil("the deletion", admin::isFinishing);
        assertNull(server.store.find("tasks", "task_id", "2"));
    }

    @Test
    public void aReminderShowsInTheMessageCentreAndOpensTheTask() {
        as("13800000001");
        // Task 3 is opened as its publisher. The remind button is waited for because it shows only
        // after the details load.
        AdminTaskDetailsActivity admin = Robolectric.buildActivity(AdminTaskDetailsActivity.class,
                new Intent().putExtra("task_id", "3").putExtra("task_type", "1")).setup().get();
        waitUntil("the task's details", () -> admin.findViewById(R.id.tv_task_details_remind).getVisibility() == View.VISIBLE);
        click(admin, R.id.tv_task_details_remind);
        // The toast is polled because it shows only after the server replies.
        waitUntil("the reminder", () -> "提醒成功".equals(lastToast()));

        // User 2 then finds the reminder twice, in the message centre and in the reminder list.
        // The list opens the task on a touch of its row.
        as("13800000002");
        MassageListActivity messages = Robolectric.buildActivity(MassageListActivity.class).setup().get();
        tap(row(page(messages, 0), R.id.recyclerView, "张经理提醒您完成任务「观看新员工入职指引」"));
        TaskRemindActivity reminders = next(TaskRemindActivity.class);
        touch(row(screen(reminders), R.id.recyclerView, "张经理提醒您完成任务「观看新员工入职指引」"));
        NewTaskDetailEmployeeActivity detail = next(NewTaskDetailEmployeeActivity.class);
        waitUntil("the task", () -> text(detail, R.id.tv_sharing_task_title).equals("观看新员工入职指引"));
    }

    @Test
    public void remindersOfDeletedOrCompletedTasksDoNotOpen() {
        // One reminder points at a deleted task and the other at a completed one. Each only toasts
        // and starts nothing.
        as("13800000002");
        TaskRemindActivity reminders = Robolectric.buildActivity(TaskRemindActivity.class).setup().get();
        touch(row(screen(reminders), R.id.recyclerView, "张经理给您发布了任务「季度安全培训」"));
        assertEquals("该任务已被删除", lastToast());
        touch(row(screen(reminders), R.id.recyclerView, "张经理给您发布了任务「学习团队管理实战」"));
        assertEquals("该任务已被完成", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Picks the members of the group 新人培训组 as the publish screen's member picker. */
    private static void pickNewcomerGroup(NewPublicCompanyTaskActivity publish) {
        // Goes from the member picker to its group list, ticks the group's check box and confirms.
        // The form then counts the group's members.
        click(publish, R.id.ll_select_staff);
        click(next(ChooseStaffActivity.class), R.id.ll_to_group);
        GroupListActivity groups = next(GroupListActivity.class);
        tap(row(screen(groups), R.id.recyclerView, "新人培训组").findViewById(R.id.iv_check));
        click(groups, R.id.tv_notice);
    }

    private static void pickDeadlineNextYear(NewPublicCompanyTaskActivity publish) {
        click(publish, R.id.rly_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog's view tree is taken as the year column.
        NumberPicker year = first(picker.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        tap(textView(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches depth first in child order and returns the root itself when it matches. Returns
     * null when nothing in the tree has that type.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View textView(View root, String text) {
        // contentEquals compares the shown CharSequence with the string without converting it
        // first. Only the first match in depth-first order is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

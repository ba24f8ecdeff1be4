/*
 * Starts older screens one at a time with Robolectric against the fake server's store. These are
 * the work fragment inside a plain FragmentActivity, a tag-filtered course list, course management
 * detail for a missing and an existing course, task details with a reminder, and the role screen
 * for a second admin. Several tests read store rows before or after the screen acts, to see
 * exactly what the server wrote. The role test edits user "2"'s row in place before the screen
 * loads and then reads the change back from the same object.
 */
package com.cynotor.app.orphans;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.controller.activity.TaskDetailsActivity;
import com.cynotor.app.controller.fragment.TeacherInfoFragment;
import com.cynotor.app.mine.activity.CourseManagementDetailActivity;
import com.cynotor.app.permission.activity.AddPermissionActivity;
import com.cynotor.app.permission.activity.PermissionDetailsActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.OptimalElectiveListActivity;
import com.cynotor.app.view.MyViewPager;
import com.cynotor.app.work.fragment.WorkingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old work tab, the old course lists and course management detail, the old task details, the old admin details. */
public class LegacyTest extends OrphansBase {
    @Test
    public void theOldWorkTabOffersTheUnfinishedLiveAndEndsItAndNoStudyWithoutARecord() {
        logIn("13800000001");
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once, so its
        // view exists before the hint is set.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkingFragment work = WorkingFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, work).commitNow();
        // The fragment starts its checks only when marked visible to the user.
        work.setUserVisibleHint(true);
        waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("您当前有未结束的直播,是否继续直播"));
        // Answering no to continuing the live ends it; the server must then set live 1's status to
        // "2".
        dialogButton(R.id.no);
        waitUntil("the end", () -> "直播已结束".equals(lastToast()));
        assertEquals("2", server.store.find("lives", "live_id", "1").get("live_status").getAsString());
        // With no study record, the study entry must not be shown.
        assertFalse(work.getView().findViewById(R.id.tv_study).isShown());
    }

    @Test
    public void theTagListShowsTheTaggedCoursesAndOpensOne() {
        logIn("13800000002");
        OptimalElectiveListActivity tagged = Robolectric.buildActivity(OptimalElectiveListActivity.class,
                new Intent(app(), OptimalElectiveListActivity.class).putExtra("type_id", "2")).setup().get();
        RecyclerView list = tagged.findViewById(R.id.recyclerView);
        waitUntil("the courses", () -> texts(list).contains("团队管理实战"));
        // A course without the tag must not appear in the list.
        assertFalse(texts(list).contains("高效沟通技巧"));
        row(list, 0).performClick();
        assertEquals("2", next(CoursePlayActivity.class).getIntent().getStringExtra("collectionId"));
    }

    @Test
    public void aFailedCourseRequestLeavesTheManagementDetailWithBothTabsAndACourseShowsItsTeachersPage() {
        logIn("13800000001");
        // No course "99" exists, so its request fails; the page must still build both tabs, hide
        // both buttons and stay open.
        CourseManagementDetailActivity detail = managementDetail("99");
        MyViewPager pages = detail.findViewById(R.id.mvp_course);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_comment_all).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_select_all).getVisibility());
        teacherTab(pages).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertFalse(detail.isFinishing());

        // Course "1" exists, so its teacher page loads that teacher's web address.
        pages = managementDetail("1").findViewById(R.id.mvp_course);
        teacherTab(pages).performClick();
        // getItem(1) is the teacher fragment; its tv_teacher_info view is a WebView.
        WebView teacherPage = ((TeacherInfoFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1)).getView().findViewById(R.id.tv_teacher_info);
        assertEquals("https://h5.app.example/teacher/1.html", shadowOf(teacherPage).getLastLoadedUrl());
    }

    private static CourseManagementDetailActivity managementDetail(String course) {
        CourseManagementDetailActivity detail = Robolectric.buildActivity(CourseManagementDetailActivity.class,
                new Intent(app(), CourseManagementDetailActivity.class).putExtra("collectionId", course)).setup().get();
        MyViewPager pages = detail.findViewById(R.id.mvp_course);
        // Waits until the pager has its adapter, then settles before the pages are used.
        waitUntil("the pages", () -> pages.getAdapter() != null);
        settle();
        return detail;
    }

    /** The activity's own 讲师介绍 tab, after the pager, whose teacher page holds a view of the same id. */
    private static TextView teacherTab(MyViewPager pages) {
        ViewGroup screen = (ViewGroup) pages.getParent();
        // The tab is two children after the pager in the same parent; a lookup by id could find
        // the teacher page's view first, and the label check guards the index.
        TextView teacherTab = (TextView) screen.getChildAt(screen.indexOfChild(pages) + 2);
        assertEquals("讲师介绍", teacherTab.getText().toString());
        return teacherTab;
    }

    @Test
    public void theOldTaskDetailsCountTheStaffAndRemindTheRest() {
        logIn("13800000001");
        // The count is taken first, so exactly one new message must come from the reminder.
        int messages = server.store.all("task_messages").size();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, new Intent(app(), TaskDetailsActivity.class)
                .putExtra("task_id", "2").putExtra("task_type", "3").putExtra("task_desc", "整理本季度回访记录")).setup().get();
        // The wait looks for the stored task title, not the task_desc extra, so the page shows the
        // server's task.
        waitUntil("the task", () -> texts(details.getWindow().getDecorView()).contains("整理季度客户回访记录"));
        // The stored task has one staff member unfinished and one finished.
        assertTrue(texts(details.getWindow().getDecorView()).contains("未完成员工(1)"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("已完成员工(1)"));
        click(details, R.id.tv_task_details_remind);
        waitUntil("the reminder", () -> "提醒成功".equals(lastToast()));
        assertEquals(messages + 1, server.store.all("task_messages").size());
    }

    @Test
    public void anAdminChangesAnotherAdminsRole() {
        // li is the store's own object, so user "2" becomes an admin with role "3" before the
        // screen loads, and later server writes show up in it.
        JsonObject li = server.store.find("users", "id", "2");
        li.addProperty("adminUser", "1");
        li.addProperty("role", "3");
        logIn("13800000001");
        PermissionDetailsActivity details = Robolectric.buildActivity(PermissionDetailsActivity.class,
                new Intent(app(), PermissionDetailsActivity.class).putExtra("user_id", "2")).setup().get();
        // Role "3" shows as 培训管理员.
        waitUntil("the admin", () -> "培训管理员".equals(text(details, R.id.tv_management)));
        click(details, R.id.tv_notice);
        AddPermissionActivity roles = next(AddPermissionActivity.class);
        RecyclerView list = roles.findViewById(R.id.recyclerView);
        waitUntil("the roles", () -> texts(list).contains("全员管理员"));
        // Row 3 of the role list is the role that gets saved as "4".
        row(list, 3).performClick();
        click(roles, R.id.tv_notice);
        waitUntil("the saved role to close the screen", roles::isFinishing);
        assertEquals("4", li.get("role").getAsString());
    }
}

/*
 * Tests the evaluation screens as a staff member and as an admin: taking a received evaluation in
 * its web page, issuing a package to chosen staff, following up an issued task, and the rules that
 * refuse a publish. as logs in and loads the user record into the app's static user info. The
 * position form of row finds rows that show only a picture. Web screens are checked by the last
 * URL their WebView loaded, and server effects by records in the store. One test switches users
 * midway to see the issued task from the receiving side.
 */
package com.cynotor.app.evaluations;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.evaluation.activity.EvaluationClassifyDetailActivity;
import com.cynotor.app.evaluation.activity.EvaluationCreateActivity;
import com.cynotor.app.evaluation.activity.EvaluationDetailActivity;
import com.cynotor.app.evaluation.activity.EvaluationListActivity;
import com.cynotor.app.evaluation.activity.EvaluationResultActivity;
import com.cynotor.app.evaluation.activity.EvaluationWebViewActivity;
import com.cynotor.app.evaluation.activity.ManagementEvaluationActivity;
import com.cynotor.app.evaluation.activity.StaffEvaluationListActivity;
import com.cynotor.app.evaluation.activity.StartStaffEvaluationActivity;
import com.cynotor.app.evaluation.fragment.ReceiveEvaluationFragment;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.usermanagement.activity.SelectorActivity;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.work.activity.GroupListActivity;
import com.cynotor.app.work.activity.SelectStaffActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Take a received evaluation, publish one, track issued ones; the publishing rules. */
public class EvaluationsTest extends ServerTest {
    /**
     * Besides logging in, sets the static user info from the stored user record, so screens that
     * read it see this user.
     */
    private static void as(String phone) {
        logIn(phone);
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(), ResUserInfo.UserInfo.class);
    }

    /** The list's row at the position (for rows that show only a picture). */
    private static View row(View screen, int listId, int position) {
        // A child matches only at the given adapter position, and only while that position is
        // within the adapter's loaded data; a child past the data never matches.
        RecyclerView list = screen.findViewById(listId);
        return row(screen, listId, row -> list.getChildAdapterPosition(row) == position
                && ((BaseQuickAdapter) list.getAdapter()).getData().size() > position, "row " + position);
    }

    private static String url(Activity activity) {
        // Reads the URL from Robolectric's WebView shadow, since pages are not actually rendered.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void staffStartsAReceivedEvaluation() throws Exception {
        as("13800000002");
        EvaluationListActivity hub = Robolectric.buildActivity(EvaluationListActivity.class).setup().get();
        click(hub, R.id.tv_notice);
        StaffEvaluationListActivity received = next(StaffEvaluationListActivity.class);
        tap(row(screen(received), R.id.recyclerView, "销售能力测评"));
        StartStaffEvaluationActivity start = next(StartStaffEvaluationActivity.class);
        waitUntil("the evaluation's info", () -> text(start, R.id.tv_title).equals("销售能力测评"));
        assertEquals("张经理", text(start, R.id.tv_name));
        click(start, R.id.btn_start);
        EvaluationWebViewActivity test = next(EvaluationWebViewActivity.class);
        // The start button loads the test page with the test id and the assignment's unique id in
        // the auto-login URL.
        assertEquals("https://test.evaluation.example/auto-login?test_id=S601&unique_id=9f8e7d6c5b4a39281706f5e4d3c2b1a2", url(test));
        JsonObject assignment = server.store.find("evaluation_users", "eval_user_id", "2");
        // Starting the test sets the assignment's status to "3" on the server.
        waitUntil("the launch", () -> "3".equals(assignment.get("status").getAsString()));

        // The page's JavaScript bridge is looked up by the name it was registered under, and its
        // courseDetails method is called by reflection, as page script would call it, with a JSON
        // holding a course id.
        Object page = shadowOf((WebView) test.findViewById(R.id.webView)).getJavascriptInterface("AndroidWebView");
        Method courseDetails = page.getClass().getMethod("courseDetails", String.class);
        courseDetails.setAccessible(true);
        courseDetails.invoke(page, "{\"course_lists_id\":\"7\"}");
        Intent course = shadowOf(app()).getNextStartedActivity();
        // That call opens course playback with the course id passed as collectionId.
        assertEquals(CoursePlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("7", course.getStringExtra("collectionId"));
    }

    @Test
    public void adminIssuesAPackageToChosenStaff() {
        as("13800000001");
        EvaluationListActivity hub = Robolectric.buildActivity(EvaluationListActivity.class).setup().get();
        // The package at position 1 is found by position. Its detail page URL carries the current
        // token and eval_id 2.
        tap(row(screen(hub), R.id.recyclerView, 1));
        EvaluationClassifyDetailActivity detail = next(EvaluationClassifyDetailActivity.class);
        assertEquals("https://h5.eduapp.example/evaluation-schedule-info.html?token=" + BaseApplication.token + "&eval_id=2", url(detail));
        click(detail, R.id.btn_check);
        EvaluationCreateActivity create = next(EvaluationCreateActivity.class);
        waitUntil("the free quota", () -> text(create, R.id.tv_times).contains("剩余：1次"));
        click(create, R.id.tv_add);
        SelectStaffActivity choose = next(SelectStaffActivity.class);
        click(choose, R.id.ll_to_organization_chart);
        SelectorActivity org = next(SelectorActivity.class);
        tap(row(screen(org), R.id.recyclerView, "销售部"));
        // The tap goes to the row's ll_root view rather than the row itself.
        tap(row(screen(org), R.id.recyclerView, "李明").findViewById(R.id.ll_root));
        click(org, R.id.tv_notice);
        // Confirming in the org chart also closes the staff chooser beneath it, and the chosen
        // name then shows on the create form.
        assertTrue(choose.isFinishing());
        assertTrue(texts(screen(create)).contains("李明"));
        click(create, R.id.btn_check);
        waitUntil("the task issued", create::isFinishing);
        // Issuing to one person used up the free quota shown as remaining 1, leaving the stored
        // count at 0.
        assertEquals("0", server.store.find("evaluation_quotas", "eval_id", "2").get("count").getAsString());

        // Switching to the receiving staff member shows the new task with its issuer and the
        // unfinished state.
        as("13800000002");
        StaffEvaluationListActivity received = Robolectric.buildActivity(StaffEvaluationListActivity.class).setup().get();
        List<String> texts = texts(row(screen(received), R.id.recyclerView, "职业性格测评"));
        assertTrue(texts.toString(), texts.contains("张经理") && texts.contains("未完成"));
    }

    @Test
    public void adminTracksAnIssuedEvaluation() {
        as("13800000001");
        EvaluationListActivity hub = Robolectric.buildActivity(EvaluationListActivity.class).setup().get();
        click(hub, R.id.tv_notice);
        ManagementEvaluationActivity tasks = next(ManagementEvaluationActivity.class);
        tap(row(screen(tasks), R.id.recyclerView, "销售能力测评"));
        EvaluationDetailActivity detail = next(EvaluationDetailActivity.class);
        // Both counts are waited for together, each shown in brackets after its label.
        waitUntil("the users", () -> text(detail, R.id.tv_finished_num).equals("已完成员工(1)")
                && text(detail, R.id.tv_unfinished_num).equals("未完成员工(1)"));
        assertTrue(texts(row(screen(detail), R.id.rv_unfinished, "李明")).contains("李明"));
        // The reminder goes only to users who have not finished: user 2 gets reminded_at and user
        // 1 does not.
        click(detail, R.id.tv_remind);
        waitUntil("the reminder", () -> "提醒成功".equals(lastToast()));
        assertNotNull(server.store.find("evaluation_users", "eval_user_id", "2").get("reminded_at"));
        assertNull(server.store.find("evaluation_users", "eval_user_id", "1").get("reminded_at"));
        // The finished row is found by its completion time and opens the result page.
        tap(row(screen(detail), R.id.rv_finished, "2026-11-21 15:30:00"));
        EvaluationResultActivity result = next(EvaluationResultActivity.class);
        assertEquals("http://h5.app.example/evaluation-results.html", url(result));
    }

    @Test
    public void publishingNeedsStaffWithinTheFreeQuota() {
        as("13800000001");
        // The task count is read first, so the last assertion proves neither refused publish added
        // a task.
        int issued = server.store.all("evaluation_tasks").size();
        EvaluationCreateActivity create = Robolectric.buildActivity(EvaluationCreateActivity.class,
                new Intent(app(), EvaluationCreateActivity.class).putExtra("evalId", "2")).setup().get();
        waitUntil("the package", () -> text(create, R.id.tv_title).equals("职业性格测评"));
        click(create, R.id.btn_check);
        // With no staff chosen, publishing is refused before any request.
        assertEquals("请选择测评员工", lastToast());
        click(create, R.id.tv_add);
        click(next(SelectStaffActivity.class), R.id.ll_to_group);
        GroupListActivity groups = next(GroupListActivity.class);
        // Checking a group adds all its members, here two people. That is more than the free quota
        // allows, so the second publish is refused.
        tap(row(screen(groups), R.id.recyclerView, "管理层").findViewById(R.id.iv_check));
        click(groups, R.id.tv_notice);
        assertTrue(texts(screen(create)).containsAll(Arrays.asList("张经理", "李明")));
        click(create, R.id.btn_check);
        assertEquals("已选择测评员工超过测评免费数量", lastToast());
        assertEquals(issued, server.store.all("evaluation_tasks").size());
    }

    @Test
    public void receivedTabOpensResultsAndRefusesExpiredOnes() {
        as("13800000001");
        ManagementEvaluationActivity tasks = Robolectric.buildActivity(ManagementEvaluationActivity.class).setup().get();
        ((ViewPager) tasks.findViewById(R.id.viewPager)).setCurrentItem(1);
        View tab = null;
        for (android.support.v4.app.Fragment fragment : tasks.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceiveEvaluationFragment) {
                tab = fragment.getView();
            }
        }
        tap(row(tab, R.id.recyclerView, "管理能力测评"));
        // An expired task only shows a toast and starts no screen; a current one opens its result.
        assertEquals("测评任务已过期", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(row(tab, R.id.recyclerView, "销售能力测评"));
        next(EvaluationResultActivity.class);
    }
}

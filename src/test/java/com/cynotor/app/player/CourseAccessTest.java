/*
 * Walks a locked course through a staff request and the admin's handling of it. confirm checks the
 * latest dialog's question and then answers yes. row finds a list row by its text, and action
 * reads that row's action label. The action is an empty string when no row matches, so waits can
 * compare it directly. The first test sends an allotment request as user 2 and sees it in both
 * users' message lists. The second takes a purchase request through buy, allot and delete as the
 * admin, checking the store after each step.
 */
package com.cynotor.app.player;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.activity.CourseAdministratorSelectActivity;
import com.cynotor.app.shopping.activity.CourseMessageListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for a locked course, and the admin handling such requests. */
public class CourseAccessTest extends ServerTest {
    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(question));
        // Answers yes, then idles the looper so the work it posts runs before the caller goes on.
        dialog.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        return find(list, row -> texts(row).contains(text));
    }

    private static String action(RecyclerView list, String course) {
        View row = row(list, course);
        // An empty string instead of null lets callers compare the label without a null check.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_allocation)).getText().toString();
    }

    private static JsonObject purchase(String course) {
        // Company purchases are keyed by the course list id.
        return server.store.find("company_courses", "course_lists_id", course);
    }

    @Test
    public void aStaffRequestForAnUnallottedCourseReachesTheAdmin() {
        logIn("13800000002");
        CoursePlayActivity player = CoursePlayerTest.open("3", "陈立").get();
        // Course 3 is not allotted to this staff user, so the buy button offers to request
        // allotment instead.
        assertEquals("申请分配", ((TextView) player.findViewById(R.id.tv_buy)).getText().toString());
        click(player, R.id.tv_buy);
        confirm("课程暂未分配，是否提醒管理员分配");
        CourseAdministratorSelectActivity select = next(CourseAdministratorSelectActivity.class);
        RecyclerView admins = select.findViewById(R.id.recyclerView);
        waitUntil("the admins", () -> texts(admins).contains("张经理"));
        CoursePlayerTest.clickText(admins, "张经理");
        // Advances the main looper a second so delayed work from picking the admin runs before
        // notify is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(select, R.id.tv_notice);
        CourseMessageListActivity sent = next(CourseMessageListActivity.class);
        RecyclerView mine = sent.findViewById(R.id.recyclerView);
        waitUntil("the request among mine", () -> row(mine, "李明申请分配课程《销售谈判策略》") != null);

        logIn("13800000001");
        CourseMessageListActivity inbox = Robolectric.buildActivity(CourseMessageListActivity.class).setup().get();
        RecyclerView requests = inbox.findViewById(R.id.recyclerView);
        waitUntil("the request for the admin", () -> row(requests, "李明申请分配课程《销售谈判策略》") != null);
        // The admin is offered to allot the course, not to buy it, because the company already
        // owns it.
        assertEquals("分配课程", action(requests, "李明申请分配课程《销售谈判策略》"));
    }

    @Test
    public void theAdminBuysAndAllotsARequestedCourseThenDeletesTheRequest() {
        logIn("13800000001");
        CourseMessageListActivity inbox = Robolectric.buildActivity(CourseMessageListActivity.class).setup().get();
        RecyclerView requests = inbox.findViewById(R.id.recyclerView);
        String request = "李明申请购买课程《财务基础入门》";
        // The request starts as a purchase, because the company does not own this course yet.
        waitUntil("the purchase request", () -> "购买课程".equals(action(requests, request)));
        row(requests, request).findViewById(R.id.tv_allocation).performClick();
        confirm("是否购买该课程?");
        // After buying, the same row switches to allotting, and a success dialog is shown.
        waitUntil("the purchase", () -> "分配课程".equals(action(requests, request)));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));

        row(requests, request).findViewById(R.id.tv_allocation).performClick();
        confirm("是否将该课程分配给该员工?");
        waitUntil("the allotment", () -> "已分配".equals(action(requests, request)));
        // Allotting adds user 2 to the company purchase of course 4.
        assertTrue(purchase("4").getAsJsonArray("user_ids").contains(new JsonPrimitive("2")));

        row(requests, request).findViewById(R.id.iv_delete).performClick();
        confirm("确定删除该条记录？");
        waitUntil("the request removed", () -> row(requests, request) == null);
        // Deleting removes the row from the list, while the store still holds an allotment-message
        // record for user 2.
        assertNotNull(server.store.find("allot_message_users", "user_id", "2"));
    }
}

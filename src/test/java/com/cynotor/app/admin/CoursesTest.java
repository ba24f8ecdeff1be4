/*
 * Drives the course screens as the admin. One test allots a course to a group and checks both the
 * store's record and the allotment history. Another searches the company's courses by title. A
 * third opens a purchase order and follows its course to the player. Each flow moves from screen
 * to screen by taps on rows found by their text, and waits wherever a screen fills from a server
 * reply.
 */
package com.cynotor.app.admin;

import android.view.View;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.CourseDistributionRecordsActivity;
import com.cynotor.app.mine.activity.CourseGroupListActivity;
import com.cynotor.app.mine.activity.CourseListActivity;
import com.cynotor.app.mine.activity.CourseSearchListActivity;
import com.cynotor.app.mine.activity.CourseSelectStaffActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.CoursesAdministrationActivity;
import com.cynotor.app.shopping.activity.CourseOrderDetailActivity;
import com.cynotor.app.shopping.activity.CourseOrderListActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's courses allotted to a group and the allotment's record, their search; the purchase orders. */
public class CoursesTest extends AdminBase {
    @Test
    public void aCourseAllottedToAGroupShowsInItsAllotmentRecords() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_course_management);
        CourseListActivity courses = next(CourseListActivity.class);
        tap(row(screen(courses), "销售谈判策略"));
        CoursesAdministrationActivity course = next(CoursesAdministrationActivity.class);
        // The course page fills from a reply, so its title is awaited before the allot button is
        // used.
        waitUntil("the course", () -> text(course, R.id.tv_title).equals("销售谈判策略"));
        click(course, R.id.tv_allocation);
        click(next(CourseSelectStaffActivity.class), R.id.ll_to_group);
        CourseGroupListActivity groups = next(CourseGroupListActivity.class);
        // Taps the row's check icon rather than the row itself, to select the group.
        tap(row(screen(groups), "新人培训组").findViewById(R.id.iv_check));
        click(groups, R.id.tv_notice);
        // The group list finishes when the allotment reply comes back, so isFinishing marks the
        // call as done.
        waitUntil("the allotment", groups::isFinishing);
        // Course 3's user_ids in the store now holds user "2", a member of the chosen group.
        assertTrue(server.store.find("company_courses", "id", "3").getAsJsonArray("user_ids").contains(new JsonPrimitive("2")));

        click(course, R.id.tv_distribution_records);
        CourseDistributionRecordsActivity records = next(CourseDistributionRecordsActivity.class);
        List<String> latest = texts(row(screen(records), "李明"));
        // The latest record shows the admin and "1/N", where N is the number of users in the
        // store; with five users it reads "1/5". The row's texts are the failure message.
        assertTrue(latest.toString(), latest.contains("张经理") && latest.contains("1/" + server.store.all("users").size()));
    }

    @Test
    public void searchingFindsTheCompanysCoursesByTitle() {
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        click(courses, R.id.right);
        CourseSearchListActivity search = next(CourseSearchListActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("谈判");
        click(search, R.id.tv_search);
        // Search results live in R.id.rv_content, not the default recyclerView.
        row(screen(search), R.id.rv_content, "销售谈判策略");
        // A course whose title lacks the search term must not appear.
        assertFalse(texts(screen(search)).contains("高效沟通技巧"));
    }

    @Test
    public void anOrderShowsItsBuyerAndItsCourses() {
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        click(courses, R.id.tv_notice);
        CourseOrderListActivity orders = next(CourseOrderListActivity.class);
        // Orders are picked by the time text their row shows.
        tap(row(screen(orders), "2026-03-12 09:00:00"));
        CourseOrderDetailActivity order = next(CourseOrderDetailActivity.class);
        waitUntil("the order", () -> texts(screen(order)).contains("张经理"));
        View course = row(screen(order), "销售谈判策略");
        // The order lists only the course it bought, and tapping that course opens the player.
        assertFalse(texts(screen(order)).contains("高效沟通技巧"));
        tap(course);
        next(CoursePlayActivity.class);
    }
}

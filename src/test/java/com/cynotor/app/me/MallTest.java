/*
 * Drives the course mall through the running app against the fake server's store. `packs` waits
 * for the package list to load. `open` finds a package by name, clicks its row and waits for the
 * detail page to show that package's stored introduction. The tests then read the buy button's
 * label to learn what the logged-in user is offered. One test buys as an admin and checks the
 * course tag chip by drawing it to a bitmap, one puts the mall and the request inbox through a
 * failed refresh, and one walks staff through asking an admin. The purchase test deletes the
 * company course row it created, so the store goes back to the package unbought.
 */
package com.cynotor.app.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.activity.CourseClassListActivity;
import com.cynotor.app.shopping.activity.CourseMessageListActivity;
import com.cynotor.app.shopping.activity.CoursePackageAdministratorSelectActivity;
import com.cynotor.app.shopping.activity.CoursePackageDetailActivity;
import com.cynotor.app.shopping.model.CourseClassListBean;
import com.cynotor.app.view.RoundTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The course mall: an admin buys a package, staff ask an admin for one. */
public class MallTest extends MeBase {
    /** The mall's package list, loaded. */
    private static RecyclerView packs(CourseClassListActivity mall) {
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // The wait ends only at exactly 3 rows, so all three seeded packages must be loaded; any
        // other count times out.
        waitUntil("the packages", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        return list;
    }

    /** The package's page opened from the mall's list, once its detail has come. */
    private static CoursePackageDetailActivity open(CourseClassListActivity mall, String name) {
        RecyclerView list = packs(mall);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int position = 0;
        // The name must be one of the loaded rows; otherwise `get` runs past the end of the list
        // and throws instead of matching.
        while (!name.equals(((CourseClassListBean.DataBeanX.DataBean) rows.get(position)).getPack_name())) {
            position++;
        }
        row(list, position).performClick();
        CoursePackageDetailActivity pack = next(CoursePackageDetailActivity.class);
        RecyclerView courses = pack.findViewById(R.id.recyclerView);
        // The expected introduction comes from the store, so the wait ends only on this package's
        // own detail and not on any content at all.
        String intro = server.store.find("shop_packs", "pack_name", name).get("pack_introduce").getAsString();
        // Both conditions are needed: the course rows can be bound before the introduction text
        // is.
        waitUntil("the package", () -> ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size() > 0
                && texts(pack.getWindow().getDecorView()).contains(intro));
        return pack;
    }

    /**
     * Gives the buy button's label, or "" when the button is hidden; the tests read "" as the page
     * offering no action.
     */
    private static String buy(CoursePackageDetailActivity pack) {
        View button = pack.findViewById(R.id.tv_buy);
        return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : "";
    }

    /** Where the chip's text is drawn, on an exact 300x60 chip given the size and then the text. */
    private static Rect ink(RoundTextView chip, int size, String text) {
        // Size and text are both applied before measuring, so the layout below sees them together.
        chip.setTextSize(size);
        chip.setText(text);
        // EXACTLY specs force a 300x60 box whatever size the chip would choose, so ink boxes from
        // different text sizes share one frame.
        chip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        chip.layout(0, 0, 300, 60);
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        chip.draw(new Canvas(bitmap));
        // The fill's colour is read at the top middle; the rounded corners are not opaque.
        int fill = bitmap.getPixel(150, 0);
        // Starts inverted (left 300, top 60, right 0, bottom 0), so the first union replaces it;
        // if no pixel qualifies, the box stays inverted and its height() is negative.
        Rect ink = new Rect(300, 60, 0, 0);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 60; y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel is ink only if it differs from the fill and its alpha byte is 0xff,
                // which leaves out the transparent and partly transparent corner pixels.
                if (pixel != fill && pixel >>> 24 == 0xff) {
                    // Union with a 1x1 box takes in pixel (x, y); ink found at x 100..199 gives
                    // left 100 and right 200.
                    ink.union(x, y, x + 1, y + 1);
                }
            }
        }
        return ink;
    }

    /**
     * Allocation messages about one course that were sent by user id "2", the account the staff
     * test logs in as.
     */
    private static List<JsonObject> requests(String courseId) {
        return server.store.where("allot_messages", m -> courseId.equals(m.get("course_lists_id").getAsString())
                && "2".equals(m.get("send_user_id").getAsString()));
    }

    @Test
    public void anAdminBuysAPackageAndOpensItsCourses() {
        // Logs in as the admin and returns the 我的 tab's view, where the mall entry is.
        View me = myTab("13800000001");
        tap(me, R.id.ll_course_mall);
        // Buying this package is expected to add a company_courses row for course "4", which the
        // waits below look for.
        CoursePackageDetailActivity pack = open(next(CourseClassListActivity.class), "销售与财务套餐");
        assertEquals("购买套餐", buy(pack));
        click(pack, R.id.tv_buy);
        // The confirm dialog's yes button sends the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitUntil("the purchase", () -> server.store.find("company_courses", "course_lists_id", "4") != null);
        // Once the package is bought, the buy button is hidden, so `buy` returns "".
        waitUntil("the package bought", () -> buy(pack).isEmpty());
        RecyclerView courses = pack.findViewById(R.id.recyclerView);
        // The course's tag chip: it keeps its size in an unbounded parent, and a new size and text
        // are drawn at that size and centred.
        RoundTextView chip = (RoundTextView) ((ViewGroup) row(courses, 0).findViewById(R.id.ll_label)).getChildAt(0);
        // UNSPECIFIED specs of size 0 stand for an unbounded parent, and the chip must still
        // report a positive size.
        chip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(chip.getMeasuredWidth() > 0 && chip.getMeasuredHeight() > 0);
        Rect small = ink(chip, 10, "销售谈判技巧");
        Rect large = ink(chip, 30, "销售谈判技巧课程");
        // 30 sp text must ink a taller box than 10 sp text inside the same 60 px height.
        assertTrue(large.height() > small.height());
        // Centring check: the left margin must equal the right margin within 3 px; ink from 40 to
        // 261 gives 40 against 300 − 261 = 39, a difference of 1.
        assertEquals(large.left, 300 - large.right, 3);
        row(courses, 1).performClick();
        // The course opened from row 1 must carry collectionId "4", the course the purchase
        // granted.
        assertEquals("4", started(CoursePlayActivity.class).getStringExtra("collectionId"));
        // The store is shared through the static server, so the granted row is removed to leave
        // the package unbought for the other tests.
        server.store.remove("company_courses", server.store.find("company_courses", "course_lists_id", "4"));
    }

    @Test
    public void theMallAndItsRequestsKeepTheirRowsWhenARefreshFails() {
        logIn("13800000001");
        CourseClassListActivity mall = Robolectric.buildActivity(CourseClassListActivity.class,
                new Intent(app(), CourseClassListActivity.class)).setup().get();
        // Puts the loaded mall list through the shared failed-refresh-then-load-more steps, and
        // does the same to the request inbox below.
        failedRefreshThenLoadMore(mall, packs(mall));
        CourseMessageListActivity inbox = Robolectric.buildActivity(CourseMessageListActivity.class).setup().get();
        RecyclerView requests = inbox.findViewById(R.id.recyclerView);
        // The inbox must first show the seeded purchase request before its list is put through the
        // same steps.
        waitUntil("the request", () -> texts(requests).contains("李明申请购买课程《财务基础入门》"));
        failedRefreshThenLoadMore(inbox, requests);
    }

    @Test
    public void staffAskAnAdminForAPackageTheyMayNotStudy() {
        // Logs in as the staff account, user "2".
        logIn("13800000002");
        CourseClassListActivity mall = Robolectric.buildActivity(CourseClassListActivity.class,
                new Intent(app(), CourseClassListActivity.class)).setup().get();
        // The three packages offer this user three different actions: none, 申请分配 and 申请购买.
        assertEquals("", buy(open(mall, "沟通与管理套餐")));
        assertEquals("申请分配", buy(open(mall, "谈判进阶套餐")));
        CoursePackageDetailActivity pack = open(mall, "销售与财务套餐");
        assertEquals("申请购买", buy(pack));
        click(pack, R.id.tv_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Confirming opens the screen where the admin who will receive the request is chosen.
        CoursePackageAdministratorSelectActivity select = next(CoursePackageAdministratorSelectActivity.class);
        RecyclerView admins = select.findViewById(R.id.recyclerView);
        // The store holds one admin to choose, so the wait is for exactly one row.
        waitUntil("the admins", () -> ((BaseQuickAdapter<?, ?>) admins.getAdapter()).getData().size() == 1);
        row(admins, 0).performClick();
        // tv_notice sends the request and leads to the message list.
        click(select, R.id.tv_notice);
        next(CourseMessageListActivity.class);
        // Both lists must have a first entry, or get(0) throws; each title must name its kind of
        // request.
        assertTrue(requests("4").get(0).get("message_title").getAsString().contains("申请购买"));
        assertTrue(requests("3").get(0).get("message_title").getAsString().contains("申请分配"));
        // The receiver is user "1", the admin picked from the list.
        assertEquals("1", requests("4").get(0).get("receiver_user_id").getAsString());
        // A delivery row in allot_message_users must point at the new message by its id.
        assertNotNull(server.store.find("allot_message_users", "message_id", requests("4").get(0).get("id").getAsString()));
    }
}

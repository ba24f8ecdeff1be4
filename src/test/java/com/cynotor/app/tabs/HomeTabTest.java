/*
 * Checks the home tab: what the dashboard shows and which screen each of its entries starts. It
 * also checks the forced-update dialog, the one-time welcome and the cover shown for an expired
 * company. Tests sign in through main and reach a tab's fragment with tab. opens pairs a view with
 * the activity it must start and returns the started intent, so its extras can be checked. Tests
 * that add records or set flags restore them in a finally block.
 */
package com.cynotor.app.tabs;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.clockIn.activity.NewLocalActivity;
import com.cynotor.app.controller.activity.CompanyCourseVideoListActivity;
import com.cynotor.app.controller.activity.CorporateAnnouncementsActivity;
import com.cynotor.app.controller.activity.CorporateVideoListActivity;
import com.cynotor.app.controller.activity.EnterpriseFeaturesListActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.home.fragment.HomeFragment;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.work.fragment.WorkFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard; the forced-update and welcome dialogs; the expired company's cover. */
public class HomeTabTest extends TabsBase {
    @Test
    public void theHomeShowsTheDashboardAndOpensItsScreens() {
        // Location, storage and phone-state permissions are granted before main builds the screen.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        View home = tab(main("13800000002"), 0, HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // A single condition waits for three list items, two banner pages and all the header,
        // clock-in, task-count and notice texts at once.
        waitUntil("the dashboard", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3
                && ((BGABanner) home.findViewById(R.id.banner)).getItemCount() == 2 && texts(home).containsAll(Arrays.asList(
                "示例科技有限公司", "李明", "销售专员", "上班打卡", "今日未打卡", "上班时间 09:00", "(2)", "学习高效沟通技巧", "张经理")));
        // Item 0 is a CourseItemBean, and its title pins down the order of the list.
        assertEquals("销售谈判策略", ((CourseItemBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getTitle());
        assertNull(ShadowDialog.getLatestDialog()); // the newest android version, 1.0, is this app's own
        // The first row opens the player, passing that course's id as the collectionId extra.
        assertEquals("3", opens(row(list, 0), CoursePlayActivity.class).getStringExtra("collectionId"));
        opens(home.findViewById(R.id.tv_video), CorporateVideoListActivity.class);
        opens(home.findViewById(R.id.tv_company_course), CompanyCourseVideoListActivity.class);
        opens(home.findViewById(R.id.tv_mien), EnterpriseFeaturesListActivity.class);
        opens(home.findViewById(R.id.tv_notice), CorporateAnnouncementsActivity.class);
        opens(home.findViewById(R.id.tv_clock_in_more), ClockInActivity.class);
        // The clock button passes "1" under the extra key "0".
        assertEquals("1", opens(home.findViewById(R.id.tv_clock), NewLocalActivity.class).getStringExtra("0"));
        home.findViewById(R.id.vp_head).findViewById(R.id.cardView).performClick();
        // Clicking the task card brings up a dialog, and its no button opens the detail of task 1.
        assertEquals("1", opens(dialogButton(R.id.no), NewTaskDetailEmployeeActivity.class).getStringExtra("task_id"));
        home.findViewById(R.id.tv_task_more).performClick();
        // tv_task_more brings up a dialog whose yes button opens real-person verification.
        opens(dialogButton(R.id.yes), PeopleCertificationActivity.class);
    }

    @Test
    public void pullingTheHomeDownShowsANewTaskBesideTheOpenOne() {
        // User 1 starts with one open task, shown as (1).
        View home = tab(main("13800000001"), 0, HomeFragment.class).getView();
        waitUntil("the one open task", () -> texts(home).contains("(1)"));
        // Copies task 2 as a new record. add gives the copy an id, which is then copied into
        // task_id so both fields agree.
        JsonObject task = server.store.add("tasks", server.store.find("tasks", "task_id", "2").deepCopy());
        task.addProperty("task_id", task.get("id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("task_id", task.get("id").getAsString());
        result.addProperty("user_id", "1");
        result.addProperty("task_status", "1");
        // With this result row, status "1" for user 1, the count shown becomes (2).
        server.store.add("task_results", result);
        try {
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            waitUntil("both tasks", () -> texts(home).contains("(2)"));
        } finally {
            // Both added records are removed even if the wait fails, so later tests see the
            // original tasks.
            server.store.remove("tasks", task);
            server.store.remove("task_results", result);
        }
    }

    @Test
    public void onlyANewerForcedVersionAsksForTheUpdate() {
        JsonObject version = new JsonObject();
        version.addProperty("app_type", "android");
        // 1.1 is above the app's own version 1.0.
        version.addProperty("version_code", "1.1");
        version.addProperty("point", "修复已知问题");
        // is_force "1" marks the update as forced.
        version.addProperty("is_force", "1");
        version.addProperty("versions_created_at", "2026-12-01 10:00:00");
        server.store.add("versions", version);
        try {
            main("13800000002");
            // The dialog must also contain tv_title. A dialog without that view is not the update
            // dialog.
            waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
            assertEquals("当前最新版本1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        } finally {
            server.store.remove("versions", version);
        }
    }

    @Test
    public void aNewEmployeeIsWelcomedOnce() {
        JsonObject user = server.store.find("users", "phone", "13800000002");
        // Sets the new-employee flag on the live store record before signing in.
        user.addProperty("is_new_enter", "1");
        main("13800000002");
        // The welcome counts as given once a dialog shows and the server has reset the flag to
        // "0".
        waitUntil("the welcome", () -> ShadowDialog.getLatestDialog() != null && "0".equals(user.get("is_new_enter").getAsString()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
    }

    @Test
    public void anExpiredCompanyIsCoveredAndLosesItsAdministration() {
        JsonObject user = server.store.find("users", "phone", "13800000001");
        // Marks user 1's company as expired. The finally block sets the flag back to "0".
        user.addProperty("is_company_overdue", "1");
        try {
            MainActivity main = main("13800000001");
            View cover = tab(main, 0, HomeFragment.class).getView().findViewById(R.id.rl_cover_layer);
            waitUntil("the cover", () -> cover.getVisibility() == View.VISIBLE);
            // The work tab shows the same cover, and the My tab hides its administration section.
            assertEquals(View.VISIBLE, tab(main, 1, WorkFragment.class).getView().findViewById(R.id.rl_cover_layer).getVisibility());
            assertEquals(View.GONE, tab(main, 3, MyFragment.class).getView().findViewById(R.id.ll_administer).getVisibility());
        } finally {
            user.addProperty("is_company_overdue", "0");
        }
    }
}

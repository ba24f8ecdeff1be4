/*
 * Drives the colleague directory screens in Robolectric as a logged-in user. Each test starts a
 * screen, acts on its views, waits for rows loaded from the test server, and then checks either
 * the texts shown or the intents started. row idles the main looper before it scans a list, and
 * search types a name and presses the search button. The history test depends on call order:
 * searches made on one screen instance are read back on a later instance, and the clear is checked
 * on a third.
 */
package com.cynotor.app.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.ChatActivity;
import com.cynotor.app.controller.activity.EmployeeInfoActivity;
import com.cynotor.app.mine.activity.EnterpriseCommunicationActivity;
import com.cynotor.app.mine.activity.OrganizationalStructureActivity;
import com.cynotor.app.mine.activity.SearchEnterpriseCommunicationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The colleague directory: search or the org chart, a colleague's page, a call or a chat; the search history. */
public class DirectoryTest extends ServerTest {
    /**
     * Returns the first attached child whose texts include the string. On failure the error lists
     * every text in the list, so you can see what was there. Only laid-out children are scanned,
     * so a row scrolled out of view counts as absent.
     */
    private static View row(RecyclerView list, String text) {
        // Idling first runs any queued adapter updates and layout passes before getChildCount is
        // read; without it, a list that just received data can report no children.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static void search(SearchEnterpriseCommunicationActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(name);
        click(screen, R.id.tv_search);
    }

    @Test
    public void aColleagueFoundBySearchCanBeCalledOrMessaged() {
        logIn("13800000001");
        EnterpriseCommunicationActivity directory = Robolectric.buildActivity(EnterpriseCommunicationActivity.class).setup().get();
        RecyclerView all = directory.findViewById(R.id.recyclerView);
        // Index letters sit among the names in the list. The next line checks that 李明 comes before
        // 张经理, matching the order of their letters L and Z.
        waitUntil("the colleagues", () -> texts(all).containsAll(Arrays.asList("L", "李明", "Z", "张经理")));
        assertTrue(texts(all).indexOf("李明") < texts(all).indexOf("张经理"));
        click(directory, R.id.et_department_name);
        SearchEnterpriseCommunicationActivity screen = next(SearchEnterpriseCommunicationActivity.class);
        // A one-character query must keep 李明 and drop 张经理, so the search filters rather than
        // returning everyone.
        search(screen, "李");
        RecyclerView found = screen.findViewById(R.id.recyclerView);
        waitUntil("the match", () -> texts(found).contains("李明"));
        assertFalse(texts(found).contains("张经理"));
        row(found, "李明").performClick();
        EmployeeInfoActivity info = next(EmployeeInfoActivity.class);
        assertTrue(texts(info.findViewById(android.R.id.content)).containsAll(Arrays.asList("李明", "13800000002", "销售专员")));
        // The permission is granted before the tap so the phone row can start the call intent that
        // is read next.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.ll_tell_phone);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        click(info, R.id.bt_employee_info);
        // The chat button opens a chat keyed by the colleague's id, passed as a string under the
        // identify extra.
        assertEquals("2", next(ChatActivity.class).getIntent().getStringExtra("identify"));
    }

    @Test
    public void theOrgChartOpensADepartmentAndItsStaff() {
        logIn("13800000002");
        click(Robolectric.buildActivity(EnterpriseCommunicationActivity.class).setup().get(), R.id.ll_organization_chart);
        OrganizationalStructureActivity chart = next(OrganizationalStructureActivity.class);
        RecyclerView tree = chart.findViewById(R.id.recyclerView);
        // Equality rather than containment pins both the order of the top-level departments and
        // that nothing else is shown; the number in brackets is each department's staff count.
        waitUntil("the departments", () -> texts(tree).equals(Arrays.asList("总经办(1)", "销售部(1)")));
        row(tree, "销售部(1)").performClick();
        // The click expands the node in place; idling lets the adapter insert the children before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding adds the department's member, shown as title and name separated by two spaces,
        // and then its sub-department with a count of zero, below the existing rows.
        assertEquals(Arrays.asList("总经办(1)", "销售部(1)", "销售专员  李明", "华东销售组(0)"), texts(tree));
        row(tree, "销售专员  李明").performClick();
        EmployeeInfoActivity info = next(EmployeeInfoActivity.class);
        assertTrue(texts(info.findViewById(android.R.id.content)).containsAll(Arrays.asList("李明", "13800000002", "li@example.com")));
    }

    @Test
    public void searchesAreKeptInTheHistoryToRunAgainOrClear() {
        logIn("13800000001");
        SearchEnterpriseCommunicationActivity first = Robolectric.buildActivity(SearchEnterpriseCommunicationActivity.class).setup().get();
        search(first, "王");
        RecyclerView found = first.findViewById(R.id.recyclerView);
        // A query with no match leaves one placeholder row rather than an empty list.
        waitUntil("no match", () -> texts(found).equals(Collections.singletonList("暂无数据")));
        search(first, "张");
        waitUntil("the match", () -> texts(found).contains("张经理"));

        SearchEnterpriseCommunicationActivity again = Robolectric.buildActivity(SearchEnterpriseCommunicationActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerview_history);
        // A fresh screen shows the stored history on creation. Both earlier queries come back in
        // the order they were made, and the no-match query is kept too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("王", "张"), texts(history));
        // While the history is showing, the result area stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.rl_content).getVisibility());
        row(history, "张").performClick();
        RecyclerView rerun = again.findViewById(R.id.recyclerView);
        waitUntil("the rerun", () -> texts(rerun).contains("张经理"));
        // Running a history entry swaps the panels: the results fill the list and the history
        // block is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.rl_search_search_history).getVisibility());

        ((EditText) again.findViewById(R.id.et_search)).setText("");
        click(again, R.id.iv_clear_history);
        assertEquals(Collections.emptyList(), texts(history));
        // A screen built after the clear still shows no history, so the clear removed the stored
        // entries and not only the visible rows.
        SearchEnterpriseCommunicationActivity later = Robolectric.buildActivity(SearchEnterpriseCommunicationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), texts(later.findViewById(R.id.recyclerview_history)));
    }
}

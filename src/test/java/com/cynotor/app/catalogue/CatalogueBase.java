package com.cynotor.app.catalogue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.fragment.CompanyCourseFragment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course tab as the user reaches it, and the gestures the catalogue's lists take; a tall screen shows whole pages. */
@Config(qualifiers = "h3000dp")
public abstract class CatalogueBase extends ServerTest {
    /** Main's 课程 tab, tapped, once the course home has loaded: its root view. */
    static View courseTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        CompanyCourseFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyCourseFragment) {
                tab = (CompanyCourseFragment) fragment;
            }
        }
        View home = tab.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("the course home", () -> list.getAdapter().getItemCount() > 1
                && texts(home).contains(server.store.find("courses", "id", "1").get("title").getAsString()));
        forgetStarted(); // what the other tabs opened on their own
        return home;
    }

    /** The course titles shown under the view, in order. */
    static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        for (String text : texts(view)) {
            if (server.store.find("courses", "title", text) != null) {
                titles.add(text);
            }
        }
        return titles;
    }

    /** Waits until the list shows more than that many rows (header and footers not counted) and returns them. */
    static BaseQuickAdapter<?, ?> rows(View screen, int atLeast) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil("the list's rows", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= atLeast);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Taps the list's row at the given data position. */
    static void tapRow(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's refresh layout dragged up from its end and let go, as the user pulls to load more. */
    static void pullUp(View screen) {
        View layout = screen.findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's next started screen must be the course player, opened on that course. */
    static void playerOpens(String courseId) {
        Intent[] started = new Intent[1];
        waitUntil("the course player", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(CoursePlayActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(courseId, started[0].getStringExtra("collectionId"));
    }
}

/*
 * Drives the course tab's category entry points against the test server. It checks which course
 * titles each category screen lists, and that tapping a row opens the player on the expected
 * course id. The all-categories test also switches category through the left-hand list, then waits
 * for the course list to shrink to one title before asserting it.
 */
package com.cynotor.app.catalogue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.play.activity.CourseClassificationListActivity;
import com.cynotor.app.play.activity.NewAllCourseClassificationListActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Courses by category: the all-categories screen and the two category shortcuts. */
public class CategoryTest extends CatalogueBase {
    @Before
    public void logInAsStaff() {
        // Runs before each test, so every screen built below, including the main screen inside
        // courseTab, has this account's session.
        logIn("13800000002");
    }

    @Test
    public void allCoursesListsTheFirstCategoryThenThePickedOne() {
        courseTab().findViewById(R.id.tv_course_all).performClick();
        NewAllCourseClassificationListActivity screen = next(NewAllCourseClassificationListActivity.class);
        View root = screen.getWindow().getDecorView();
        // Waiting for three data rows makes sure the default category's courses have arrived
        // before the titles are compared.
        rows(root, 3);
        RecyclerView categories = screen.findViewById(R.id.recyclerView_type);
        assertEquals(Arrays.asList("职场新秀", "通用技能", "总裁智慧", "营销管理"), texts(categories));
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战", "销售谈判策略"), titles(screen.findViewById(R.id.recyclerView)));
        // Adapter position 2 of the category list is its third entry; this list is indexed
        // directly, with none of tapRow's header offset.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts a reload, so the test waits for the title count to drop to one rather
        // than for a fixed time.
        waitUntil("the picked category's courses", () -> titles(screen.findViewById(R.id.recyclerView)).size() == 1);
        assertEquals(Collections.singletonList("团队管理实战"), titles(screen.findViewById(R.id.recyclerView)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_already_purchased).getVisibility());
        // Data position 0 is the only course left in the picked category, and playerOpens expects
        // it to carry id "2".
        tapRow(root, 0);
        playerOpens("2");
    }

    @Test
    public void theShortcutsListTheirCategory() {
        View home = courseTab();
        home.findViewById(R.id.tv_course_manage).performClick();
        CourseClassificationListActivity manage = next(CourseClassificationListActivity.class);
        rows(manage.getWindow().getDecorView(), 1);
        assertEquals("总裁智慧", manage.txtTabTitle.getText().toString());
        assertEquals(Collections.singletonList("团队管理实战"), titles(manage.findViewById(R.id.recyclerView)));
        home.findViewById(R.id.tv_course_staff).performClick();
        CourseClassificationListActivity staff = next(CourseClassificationListActivity.class);
        rows(staff.getWindow().getDecorView(), 3);
        assertEquals("职场新秀", staff.txtTabTitle.getText().toString());
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战", "销售谈判策略"), titles(staff.findViewById(R.id.recyclerView)));
        // Data position 2 of the staff shortcut's list is its third title, which is expected to
        // open course "3".
        tapRow(staff.getWindow().getDecorView(), 2);
        playerOpens("3");
    }
}

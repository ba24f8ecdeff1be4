/*
 * Exercises course search from the course tab and the history that the search screen keeps between
 * launches. The search helper types a keyword and presses enter, and results are then read through
 * the shared rows and titles helpers. The history test opens two fresh search screens. It shows
 * that a run keyword is stored, shown, rerun from its row, and stored only once.
 */
package com.cynotor.app.catalogue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.controller.activity.SearchActivity;
import com.cynotor.app.utils.ConstantTools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Course search, and the search history it keeps. */
public class CourseSearchTest extends CatalogueBase {
    @Before
    public void logInAsStaff() {
        logIn("13800000002");
    }

    /** Taps the field, types the keyword and presses the keyboard's enter key. */
    private static void search(SearchActivity screen, String keyword) {
        EditText field = screen.findViewById(R.id.et_search);
        field.requestFocus();
        // The activity's current focus is also set through its shadow, so code that reads the
        // focused view finds this field.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(keyword);
        // Both a down and an up event are sent, so a key listener that acts on either action sees
        // the enter key.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeywordFindsCoursesByTitleAndIntroduction() {
        courseTab().findViewById(R.id.tv_search).performClick();
        SearchActivity screen = next(SearchActivity.class);
        search(screen, "技巧");
        View results = screen.getWindow().getDecorView();
        rows(results, 2);
        // 技巧 matches these two titles. The class name says matching covers introductions too, so a
        // course can be found without the keyword in its title.
        assertEquals(Arrays.asList("高效沟通技巧", "销售谈判策略"), titles(screen.findViewById(R.id.recyclerView)));
        tapRow(results, 1);
        playerOpens("3");
    }

    @Test
    public void theHistoryIsKeptAndRerunWithoutASecondEntry() {
        search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "技巧");
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A second, newly built screen shows the history panel, so the keyword outlived the first
        // activity.
        assertEquals(View.VISIBLE, again.findViewById(R.id.include_search_search_histroty).getVisibility());
        assertEquals(Collections.singletonList("技巧"), texts(again.findViewById(R.id.recyclerview_history)));
        ((RecyclerView) again.findViewById(R.id.recyclerview_history)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the history row reruns the search, so the results list must again reach two
        // rows.
        rows(again.getWindow().getDecorView(), 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.include_search_search_result).getVisibility());
        // The cached history still holds one entry after the rerun, so rerunning a stored keyword
        // does not add it a second time.
        assertEquals("[\"技巧\"]", ConstantTools.getAcaChe(app(), "searchhistory"));
    }
}

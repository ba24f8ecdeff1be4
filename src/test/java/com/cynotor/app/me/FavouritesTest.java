/*
 * Tests the favourites list opened from the My tab. The list loads three courses; the test removes
 * one through its delete button, searches by title and opens the remaining course. titles reads
 * the adapter's data rather than the laid-out rows, so order and filtering are checked no matter
 * which rows are on screen.
 */
package com.cynotor.app.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.mine.activity.MyCollectionListActivity;
import com.cynotor.app.mine.adapter.CollectionListAdapter;
import com.cynotor.app.mine.model.CollectionCourseModel;
import com.cynotor.app.play.activity.CoursePlayActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My favourites: listed, searched by title, removed and opened. */
public class FavouritesTest extends MeBase {
    /**
     * Collects the course titles in adapter order from the backing data, not from the views.
     */
    private static List<String> titles(CollectionListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (CollectionCourseModel course : adapter.getData()) {
            titles.add(course.getCourse_lists_title());
        }
        return titles;
    }

    @Test
    public void myFavouritesAreListedSearchedRemovedAndOpened() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_my_collection);
        MyCollectionListActivity favourites = next(MyCollectionListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rv_content);
        CollectionListAdapter adapter = (CollectionListAdapter) list.getAdapter();
        waitUntil("the favourites", () -> adapter.getData().size() == 3);
        assertEquals(Arrays.asList("财务基础入门", "销售谈判策略", "团队管理实战"), titles(adapter));

        row(list, 0).findViewById(R.id.ll_delete).performClick();
        // The request has finished once the server's collection record with object_id "4" is gone.
        // By then the adapter holds the other two courses in their original order.
        waitUntil("the favourite removed", () -> server.store.find("collections", "object_id", "4") == null);
        assertEquals(Arrays.asList("销售谈判策略", "团队管理实战"), titles(adapter));
        // With items left, the search block stays visible, and the removal shows no toast.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_search_content).getVisibility());
        assertNull(lastToast());

        ((EditText) favourites.findViewById(R.id.et_search)).setText("销售");
        click(favourites, R.id.tv_search);
        waitUntil("the search", () -> titles(adapter).equals(Arrays.asList("销售谈判策略")));

        // Touching the only remaining row opens course playback with collectionId "3".
        touch(list, 0);
        assertEquals("3", started(CoursePlayActivity.class).getStringExtra("collectionId"));
    }
}

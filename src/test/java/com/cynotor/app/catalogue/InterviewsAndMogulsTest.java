/*
 * Covers the 管理精选 and 大咖访谈 lists reached from the course tab. The tests open a piece's web page,
 * page through a list with pull-up, check that a failed refresh leaves rows in place, and play an
 * interview whose page view and clip play are recorded on the server. Lists that don't need the
 * course tab are built directly with Robolectric. The paging checks rely on each list first
 * showing ten rows and then reaching twelve after one pull-up.
 */
package com.cynotor.app.catalogue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cynotor.app.R;
import com.cynotor.app.play.activity.BossCourseListActivity;
import com.cynotor.app.play.activity.BossCourseWebViewActivity;
import com.cynotor.app.play.activity.InterviewsDetailActivity;
import com.cynotor.app.play.activity.InterviewsListActivity;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 管理精选 pieces, 大咖访谈 interviews, and a list's last page. */
public class InterviewsAndMogulsTest extends CatalogueBase {
    @Before
    public void logInAsStaff() {
        logIn("13800000002");
    }

    /** The user's tracked events of that type for the first interview. */
    private static List<JsonObject> tracks(String type) {
        // Filters the server's course_tracks table by user "2", course "112" and the event type.
        // Every field is compared through getAsString, so ids stored as JSON numbers still match
        // their string form.
        return server.store.where("course_tracks", track -> "2".equals(track.get("user_id").getAsString())
                && "112".equals(track.get("course_id").getAsString()) && type.equals(track.get("event_type").getAsString()));
    }

    @Test
    public void aPieceOpensItsPage() {
        courseTab().findViewById(R.id.iv_operations).performClick();
        BossCourseListActivity list = next(BossCourseListActivity.class);
        // Waiting for ten rows lets the whole first page load before the title check.
        rows(list.getWindow().getDecorView(), 10);
        assertTrue(texts(list.findViewById(R.id.recyclerView)).contains("人才梯队建设"));
        tapRow(list.getWindow().getDecorView(), 0);
        BossCourseWebViewActivity page = next(BossCourseWebViewActivity.class);
        // The first row's page is loaded into the screen's web view, read back through its shadow.
        assertEquals("https://h5.app.example/moguls/12.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theMogulsListKeepsItsRowsWhenARefreshFails() {
        BossCourseListActivity list = Robolectric.buildActivity(BossCourseListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        rows(root, 10);
        // One pull-up loads the next page, taking the list from ten to twelve rows before the
        // failure case runs.
        pullUp(root);
        rows(root, 12);
        failedRefreshThenLoadMore(list, list.findViewById(R.id.recyclerView));
    }

    @Test
    public void anInterviewPlaysItsClipsAndIsTracked() {
        courseTab().findViewById(R.id.iv_bosses_said).performClick();
        InterviewsListActivity list = next(InterviewsListActivity.class);
        rows(list.getWindow().getDecorView(), 10);
        tapRow(list.getWindow().getDecorView(), 0);
        InterviewsDetailActivity detail = next(InterviewsDetailActivity.class);
        waitUntil("the interview", () -> texts(detail.findViewById(R.id.mvp_course)).contains("大咖访谈：卫东升谈企业转型"));
        // Exactly one view event must be recorded just from opening the detail, before any clip is
        // played.
        waitUntil("the view tracked", () -> tracks("view").size() == 1);

        detail.findViewById(R.id.play_btn).performClick();
        SuperVideoPlayer player = detail.findViewById(R.id.super_video_player);
        // The first clip must be playing before another is picked, so the switch below leaves a
        // playing clip.
        waitUntil("the first clip playing", player::isVodPlaying);
        RecyclerView clips = detail.findViewById(R.id.mvp_course).findViewById(R.id.recyclerView);
        // Adapter position 1 of the clip list is the second clip. Only after this switch does a
        // play event exist, and it carries the first clip's child id.
        clips.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the first clip's play tracked", () -> tracks("play").size() == 1);
        assertEquals("1121", tracks("play").get(0).get("course_child_id").getAsString());
        // The player then resumes playing, now on the second clip, and stays visible.
        waitUntil("the second clip playing", player::isVodPlaying);
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void loadMoreStopsAfterTheLastPage() {
        InterviewsListActivity list = Robolectric.buildActivity(InterviewsListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        rows(root, 10);
        pullUp(root);
        // rows returns the adapter, so its data size is checked exactly rather than only as a
        // lower bound.
        assertEquals(12, rows(root, 12).getData().size());
        // The second pull-up finds no further page: the nomore toast appears and the row count
        // stays at twelve.
        pullUp(root);
        assertEquals(list.getString(R.string.nomore), lastToast());
        assertEquals(12, rows(root, 12).getData().size());
    }
}

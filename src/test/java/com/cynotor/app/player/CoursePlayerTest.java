/*
 * Plays courses in the player activity and checks the watch reports kept in the store's
 * course_tracks table. The file also provides static helpers that the other player tests reuse.
 * open builds the activity from an intent and waits for the teacher line. leave presses back, runs
 * the rest of the lifecycle and waits until the OkHttp client is idle, so reports sent on exit are
 * stored before a test reads them through tracks. find and seekBar search the view tree
 * depth-first from a root. clickText climbs from the matched label to the nearest parent that has
 * a click listener. setUp empties course_tracks, so checks such as "exactly one play" count only
 * the current test's reports.
 */
package com.cynotor.app.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.fragment.CourseIntroductionFragment;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a course: a lesson plays and its watch span is reported, the next visit resumes from the
 * stored position, and a recommended course takes the playing one's place.
 */
public class CoursePlayerTest extends ServerTest {
    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000002");
        // Reports left by earlier tests are removed here, so each test counts only its own.
        for (JsonObject track : server.store.all("course_tracks")) {
            server.store.remove("course_tracks", track);
        }
    }

    /** The player as a course item opens it, once the course's details are shown. */
    static ActivityController<CoursePlayActivity> open(Intent intent, String teacher) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the wait begins.
        ActivityController<CoursePlayActivity> controller = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup();
        // The whole decor view is searched for the teacher line, since it can sit in any part of
        // the screen.
        waitUntil("the course", () -> texts(controller.get().getWindow().getDecorView()).contains("讲师：" + teacher));
        return controller;
    }

    static ActivityController<CoursePlayActivity> open(String courseId, String teacher) {
        // The course id travels as the string extra collectionId. teacher is used only for the
        // wait.
        return open(new Intent(app(), CoursePlayActivity.class).putExtra("collectionId", courseId), teacher);
    }

    /** The back key, then the system ends the finished screen; returns once its reports have been sent. */
    static void leave(ActivityController<CoursePlayActivity> controller) {
        // onKeyDown is called directly with an ACTION_DOWN back event, without going through key
        // dispatch.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back must finish the activity by itself. The lines below only end a screen that is
        // already finishing.
        assertTrue(controller.get().isFinishing());
        // Robolectric's controller does not advance the lifecycle after finish(), so pause, stop
        // and destroy are driven here in that order.
        controller.pause().stop().destroy();
        // Only calls made through the OkHttpUtils client pass through this dispatcher.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Zero running calls plus zero queued calls means every request made through that client
        // has finished. Any report it carried is therefore in the store before tracks is read.
        waitUntil("the reports sent", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    }

    /** The introduction tab's list: the course's header, then the recommended courses. */
    static RecyclerView introductionList(CoursePlayActivity player) {
        // Returns the first CourseIntroductionFragment in the fragment manager. getView assumes
        // the fragment has already created its view.
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseIntroductionFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // A missing tab fails the test directly instead of returning null.
        throw new AssertionError("no introduction tab");
    }

    /** Scrolls the list until a row shows the text. */
    static void scrollTo(RecyclerView list, String text) {
        // Scrolls to positions 0, 1, 2 and so on until the text shows or every item has been
        // tried. With n items there are at most n scrolls.
        for (int i = 0; i < list.getAdapter().getItemCount() && !texts(list).contains(text); i++) {
            list.scrollToPosition(i);
            // Moves the main looper forward 100 ms so the list lays out the newly shown rows
            // before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The text also serves as the assertion message.
        assertTrue(text, texts(list).contains(text));
    }

    /** Clicks the list row (or other clickable view) that holds the text. */
    static void clickText(View root, String text) {
        // Finds the first TextView in depth-first order whose text is exactly this string.
        View view = find(root, text);
        // Climbs past views without a click listener, such as a label inside a row. It ends with
        // null at the top, whose parent is not a View.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(text, view);
        view.performClick();
        // Runs the work the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares by characters with any CharSequence, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first SeekBar in depth-first order, or null if there is none. The tests read
     * playback progress from it and compare it with seconds.
     */
    static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<JsonObject> tracks(String type, String course) {
        // Both fields are compared as strings, so callers pass values such as "play" and "2" as
        // text.
        return server.store.where("course_tracks", t -> type.equals(t.get("event_type").getAsString())
                && course.equals(t.get("course_id").getAsString()));
    }

    @Test
    public void aLessonPickedFromTheListPlaysAndItsWatchSpanIsReported() {
        ActivityController<CoursePlayActivity> player = open("2", "刘芳");
        // Waits until opening course 2 has stored a view report.
        waitUntil("the view event", () -> !tracks("view", "2").isEmpty());
        ((ViewPager) player.get().findViewById(R.id.vp_play)).setCurrentItem(2);
        waitUntil("the lessons", () -> texts(player.get().findViewById(R.id.vp_play)).contains("02：绩效辅导"));
        clickText(player.get().findViewById(R.id.vp_play), "02：绩效辅导");
        SeekBar progress = seekBar(player.get().findViewById(R.id.super_video_player));
        // Progress of 5 or more stands for five seconds played, so the reported schedule time must
        // also be at least 5.
        waitUntil("five seconds played", () -> progress.getProgress() >= 5);
        assertTrue(texts(player.get().findViewById(R.id.vp_play)).contains("正在播放"));
        leave(player);
        List<JsonObject> plays = tracks("play", "2");
        // Leaving sends exactly one play report for the span that was watched.
        assertEquals(1, plays.size());
        JsonObject play = plays.get(0);
        assertEquals("2", play.get("user_id").getAsString());
        // The report names the picked lesson by its child id.
        assertEquals("202", play.get("course_child_id").getAsString());
        assertTrue(play.get("play_schedule_time").getAsInt() >= 5);
        // The span's end time is not earlier than its start time.
        assertTrue(play.get("play_end_time").getAsLong() >= play.get("play_start_time").getAsLong());
    }

    @Test
    public void theNextVisitResumesFromTheStoredPosition() {
        ActivityController<CoursePlayActivity> first = open("1", "王海");
        // Plays the lesson that is shown when the course opens.
        click(first.get(), R.id.iv_play);
        SeekBar progress = seekBar(first.get().findViewById(R.id.super_video_player));
        waitUntil("twenty seconds played", () -> progress.getProgress() >= 20);
        leave(first);
        // The position the second visit must resume from, taken from the first visit's only play
        // report.
        int stored = tracks("play", "1").get(0).get("play_schedule_time").getAsInt();

        CoursePlayActivity again = open("1", "王海").get();
        click(again, R.id.iv_play);
        // On the second visit play brings up a dialog asking whether to resume. getLatestDialog
        // returns the most recent dialog Robolectric saw.
        Dialog resume = ShadowDialog.getLatestDialog();
        assertTrue(texts(resume.getWindow().getDecorView()).contains("是否继续上一次的视频进度进行播放?"));
        resume.findViewById(R.id.yes).performClick();
        SeekBar resumed = seekBar(again.findViewById(R.id.super_video_player));
        // Progress above zero means playback has restarted. It must then be at or past the stored
        // position rather than starting from zero.
        waitUntil("playing again", () -> resumed.getProgress() > 0);
        assertTrue(resumed.getProgress() >= stored);
    }

    @Test
    public void aRecommendedCourseReplacesThePlayingOneAndItsSpanIsReportedOnce() {
        ActivityController<CoursePlayActivity> player = open("1", "王海");
        click(player.get(), R.id.iv_play);
        SeekBar progress = seekBar(player.get().findViewById(R.id.super_video_player));
        waitUntil("three seconds played", () -> progress.getProgress() >= 3);
        RecyclerView introduction = introductionList(player.get());
        // More than one item means the recommendations have come in after the header row.
        waitUntil("the recommendations", () -> introduction.getAdapter().getItemCount() > 1);
        scrollTo(introduction, "团队管理实战");
        clickText(introduction, "团队管理实战");
        // The recommended course's teacher line means the same activity has loaded course 2 in
        // place of course 1.
        waitUntil("the recommended course", () -> texts(player.get().getWindow().getDecorView()).contains("讲师：刘芳"));
        // After the switch the video view is hidden.
        assertEquals(View.GONE, player.get().findViewById(R.id.super_video_player).getVisibility());
        waitUntil("its view event", () -> !tracks("view", "2").isEmpty());
        leave(player);
        // Course 1's span is reported once, for lesson 101, and leaving does not report it again.
        // Course 2 never played, so it has no play report.
        assertEquals(1, tracks("play", "1").size());
        assertEquals("101", tracks("play", "1").get(0).get("course_child_id").getAsString());
        assertTrue(tracks("play", "2").isEmpty());
    }
}

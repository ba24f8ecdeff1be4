/*
 * Drives the introduction tab of the course player for user 2 on course 1, and checks what the
 * server's store keeps after each action. Favouriting adds and removes a collections record.
 * Comments go through a popup that has tag choices and a star bar. setUp opens the player through
 * CoursePlayerTest.open and waits for the comment list, so every test starts with the tab filled.
 * Tests that post take a count from comments() first and compare against it afterwards, because
 * the store can already hold comments by this user.
 */
package com.cynotor.app.player;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In the course introduction tab: favourite, rate and comment a course. */
public class CourseIntroductionTest extends ServerTest {
    /**
     * The activity itself, not its controller; it is set in setUp and read by every test.
     */
    private CoursePlayActivity player;

    @Before
    public void setUp() {
        // The grant comes before logging in and opening the player, so it is in place when the
        // activity is built.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000002");
        // open waits until the teacher line shows, and get() unwraps the activity from its
        // controller.
        player = CoursePlayerTest.open("1", "王海").get();
        // Waiting for an earlier comment means the list has loaded before a test counts or adds
        // comments.
        waitUntil("the comments", () -> texts(player.findViewById(R.id.rv_editorial)).contains("138****0001"));
    }

    private static List<JsonObject> comments() {
        // getAsString gives the same text whether an id is stored as a JSON number or a string.
        // The filter keeps only the logged-in user's comments on the opened course.
        return server.store.where("comments", c -> "2".equals(c.get("user_id").getAsString()) && "1".equals(c.get("object_id").getAsString()));
    }

    /** The comment window, opened with 发表评论 once the tags have come. */
    private PopupWindow commentWindow() {
        click(player, R.id.tv_submit);
        // Robolectric remembers the last popup shown by the app, which may be one dismissed
        // earlier. isShowing makes sure the wait ends only on a visible popup.
        waitUntil("the comment window", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        return shadowOf(app()).getLatestPopupWindow();
    }

    private static void pickTag(PopupWindow window, String name) {
        // clickText clicks the nearest clickable ancestor of the label whose text equals name,
        // then runs the main looper.
        CoursePlayerTest.clickText(window.getContentView().findViewById(R.id.anl_tags), name);
    }

    /** Touches the stars that many dp right of their start; each star with its gap is 32 dp wide. */
    private static void touchStars(PopupWindow window, float dp) {
        View stars = window.getContentView().findViewById(R.id.ratingBarId1);
        // x is in pixels from the view's left edge: left padding plus dp times density. At a
        // density of 2, 68 dp becomes 136 px past the padding.
        float x = stars.getPaddingLeft() + dp * stars.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Down and up share one x and one time, so the bar sees a tap and not a drag. y is 4 px,
        // near the top edge, and the meta state is 0.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 4, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 4, 0));
    }

    @Test
    public void favouriteIsSavedAndRemoved() {
        ImageView star = player.findViewById(R.id.iv_collect);
        click(player, R.id.iv_collect);
        // The icon is identified by the resource its drawable was created from. After the first
        // click it must become the selected mipmap.
        waitUntil("the favourite", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_select);
        // The saved favourite for course 1 belongs to user 2, the logged-in user.
        assertEquals("2", server.store.find("collections", "object_id", "1").get("user_id").getAsString());
        click(player, R.id.iv_collect);
        waitUntil("the favourite removed", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_unselected);
        // The second click deletes that record, so find returns null.
        assertNull(server.store.find("collections", "object_id", "1"));
    }

    @Test
    public void aPostedCommentShowsInTheList() {
        PopupWindow window = commentWindow();
        pickTag(window, "案例丰富");
        // No star is touched, so the rating left at its start value is the one sent.
        window.getContentView().findViewById(R.id.btn_ok).performClick();
        waitUntil("the new comment", () -> texts(player.findViewById(R.id.rv_editorial)).contains("案例丰富"));
        assertEquals("评论成功", lastToast());
        // A successful post also closes the popup.
        assertFalse(window.isShowing());
        JsonObject comment = comments().get(0);
        // Untouched stars are stored as five.
        assertEquals("5", comment.get("star_num").getAsString());
        // 101 is the same lesson id that a play of course 1 reports in CoursePlayerTest.
        assertEquals("101", comment.get("object_child_id").getAsString());
    }

    @Test
    public void aCommentWithNoTagIsRefused() {
        int before = comments().size();
        PopupWindow window = commentWindow();
        window.getContentView().findViewById(R.id.btn_ok).performClick();
        // idle runs the work queued by the click so the toast is set. The count check below shows
        // that nothing reached the store.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择标签", lastToast());
        // A refused comment keeps the popup open so it can be tried again.
        assertTrue(window.isShowing());
        assertEquals(before, comments().size());

        // A tag picked before the stars move away and back is shown unpicked again, and is not sent.
        pickTag(window, "案例丰富");
        // 2 * 32 + 4 = 68 dp is 4 dp into the third star, so five half stars. 5 * 32 = 160 dp is
        // the right end of the fifth star, which brings the rating back to full.
        touchStars(window, 2 * 32 + 4);
        touchStars(window, 5 * 32);
        window.getContentView().findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("请选择标签", lastToast());
        assertEquals(before, comments().size());
    }

    @Test
    public void twoAndAHalfStarsAreSentAsThreeWithThatLevelsTags() {
        int before = comments().size();
        PopupWindow window = commentWindow();
        // The third star's left half: five half stars.
        touchStars(window, 2 * 32 + 4);
        // At this rating the tag area holds exactly two tags, and one of them is picked next.
        assertEquals(2, ((ViewGroup) window.getContentView().findViewById(R.id.anl_tags)).getChildCount());
        pickTag(window, "案例偏少");
        window.getContentView().findViewById(R.id.btn_ok).performClick();
        waitUntil("the comment", () -> comments().size() > before);
        // Five half stars are rounded up and stored as three.
        assertEquals("3", comments().get(0).get("star_num").getAsString());
        assertEquals("6", comments().get(0).getAsJsonArray("tag_ids").get(0).getAsString());
    }
}

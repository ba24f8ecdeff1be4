/*
 * Tests feedback, the help page with its questions, the user manual and the version history. Most
 * tests open these screens from the My tab; the refusal test builds the feedback screen directly.
 * send puts text in the field and presses commit. The checks cover what the server store received,
 * the toasts shown, which questions are expanded, the manual's loaded URL and the version rows in
 * order.
 */
package com.cynotor.app.me;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.controller.activity.FeedBackActivity;
import com.cynotor.app.controller.activity.UserManualActivity;
import com.cynotor.app.mine.activity.HelpAndSupportActivity;
import com.cynotor.app.mine.activity.VersionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, help and the manual, the version history. */
public class FeedbackAndHelpTest extends MeBase {
    private static void send(FeedBackActivity feedback, String content) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        click(feedback, R.id.tv_commit);
    }

    @Test
    public void feedbackReachesTheServerAndThePageCloses() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // The stored content has no surrounding spaces, so the text is trimmed before it is sent.
        send(feedback, "  课程播放偶尔卡顿，希望优化  ");
        waitUntil("the feedback stored", () -> server.store.find("feedbacks", "user_id", "2") != null);
        assertEquals("课程播放偶尔卡顿，希望优化", server.store.find("feedbacks", "user_id", "2").get("content").getAsString());
        // The page closes after the thanks, so the wait is on isFinishing rather than an immediate
        // check.
        waitUntil("the thanks, then the page closed", feedback::isFinishing);
    }

    @Test
    public void feedbackOfFewerThanSixCharactersIsRefused() {
        logIn("13800000002");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int stored = server.store.all("feedbacks").size();
        // Blank input counts as empty and gets the first toast. " 12345 " is five characters once
        // trimmed, one short of the six required.
        send(feedback, "   ");
        assertEquals("请提出您的宝贵建议", lastToast());
        send(feedback, " 12345 ");
        assertEquals("反馈不能少于6个字哦", lastToast());
        // One second of main-looper time is run so any delayed send or close would have happened
        // before the store and the page are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(stored, server.store.all("feedbacks").size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void theFaqItemsOpenOneAtATimeAndTheManualLoads() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_help);
        HelpAndSupportActivity help = next(HelpAndSupportActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitUntil("the questions", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // Question rows start collapsed; tapping one shows its answer, the stored support content
        // with id 2.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_content).getVisibility());
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_content).getVisibility());
        assertTrue(texts(row(list, 1)).contains(server.store.find("supports", "id", "2").get("content").getAsString()));
        // Opening another question collapses the one that was open, so only one answer shows at a
        // time.
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_content).getVisibility());

        // The manual opens from the same My tab view and loads its page URL in the WebView.
        tap(me, R.id.ll_service_manual);
        UserManualActivity manual = next(UserManualActivity.class);
        assertEquals("http://h5.app.example/manual.html", shadowOf((WebView) manual.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theVersionHistoryListsTheAndroidReleasesNewestFirst() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_version_number);
        VersionListActivity versions = next(VersionListActivity.class);
        RecyclerView list = versions.findViewById(R.id.recyclerView);
        waitUntil("the versions", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        // Expected rows, newest release first: version, release time and notes.
        String[][] shown = {{"1.0", "2026-09-01 10:00:00", "首页改版，新增企业课程与任务排行"}, {"0.9", "2026-03-01 10:00:00", "首个版本：课程学习、企业任务与考勤打卡"}};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], text(row(list, i), R.id.tv_version));
            assertEquals(shown[i][1], text(row(list, i), R.id.tv_time));
            assertEquals(shown[i][2], text(row(list, i), R.id.tv_info));
        }
        // An item count of exactly 2 means no rows beyond these two are listed.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

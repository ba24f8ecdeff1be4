/*
 * Covers the company news, notice and staff-style screens. Lists load from the test server and
 * rows are opened with tap. Each deletion is confirmed with dialogButton and then checked both on
 * screen and in the server store. One test checks that a failed refresh leaves load-more on the
 * next page, for both the news and the notice lists. The editor test runs the same URL checks over
 * three web editors in a loop. Logging in as user 1 or 2 decides whether delete controls are
 * offered.
 */
package com.cynotor.app.orphans;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cynotor.app.R;
import com.cynotor.app.controller.activity.AddCompanyNewsWebActivity;
import com.cynotor.app.controller.activity.CompanyNewsActivity;
import com.cynotor.app.controller.activity.CompanyNewsWebActivity;
import com.cynotor.app.controller.activity.CompanyNoticeActivity;
import com.cynotor.app.controller.activity.StaffPresenceActivity;
import com.cynotor.app.controller.activity.StaffStyleWebActivity;
import com.cynotor.app.controller.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company news, notices and staff style: read from the list, deleted by those allowed to; the editors keep outside links out of their page. */
public class PostsTest extends OrphansBase {
    @Test
    public void theNewsListOpensAnItemAndAWriterDeletesOne() {
        // User 1 can delete posts; user 2 is used later as a plain reader.
        logIn("13800000001");
        CompanyNewsActivity news = Robolectric.buildActivity(CompanyNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitUntil("the news", () -> texts(list).contains("公司荣获年度创新企业奖") && texts(list).contains("新办公区正式启用"));
        // Row 0 holds news id 2 and row 1 holds id 1, so the list shows the higher id first.
        tap(list, 0);
        Intent read = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("https://h5.app.example/news-detail.html?id=2", read.getStringExtra("url"));
        // News is opened with type 2; staff style uses type 1.
        assertEquals(2, read.getIntExtra("type", 0));

        // The second row is news id 1, the one expected gone from the store afterwards.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        dialogButton(R.id.yes);
        waitUntil("the deletion", () -> !texts(list).contains("新办公区正式启用"));
        assertEquals("数据删除成功", lastToast());
        assertNull(server.store.find("news", "id", "1"));
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreOnTheNextPage() {
        logIn("13800000001");
        CompanyNewsActivity news = Robolectric.buildActivity(CompanyNewsActivity.class).setup().get();
        RecyclerView newsList = news.findViewById(R.id.recyclerView);
        waitUntil("the news", () -> texts(newsList).contains("新办公区正式启用"));
        // Each list is waited on until it has loaded before the shared check runs, so the refresh
        // starts from a filled list.
        failedRefreshThenLoadMore(news, newsList);

        CompanyNoticeActivity notices = Robolectric.buildActivity(CompanyNoticeActivity.class).setup().get();
        RecyclerView noticeList = notices.findViewById(R.id.recyclerView);
        waitUntil("the notices", () -> texts(noticeList).contains("半年总结会议通知"));
        failedRefreshThenLoadMore(notices, noticeList);
    }

    @Test
    public void theNewsAndStyleEditorsLoadOverHttpsAndOpenOutsideLinksInTheBrowser() {
        logIn("13800000001");
        for (Activity editor : new Activity[]{Robolectric.buildActivity(AddCompanyNewsWebActivity.class).setup().get(),
                Robolectric.buildActivity(CompanyNewsWebActivity.class, new Intent().putExtra("id", "1")).setup().get(),
                Robolectric.buildActivity(StaffStyleWebActivity.class, new Intent().putExtra("id", "1")).setup().get()}) {
            WebView page = editor.findViewById(R.id.webView);
            // Each editor's first load must already be over https.
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
            // A link within the editor's own page, differing only by its fragment, must load
            // inside the WebView.
            String own = shadowOf(page).getLastLoadedUrl() + "#next";
            // The return value is not checked; the last loaded URL shows whether the page itself
            // followed the link.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, own);
            assertEquals(own, shadowOf(page).getLastLoadedUrl());
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://outside.example/page.html");
            // An outside link leaves the WebView on its own page and goes to an ACTION_VIEW intent
            // instead.
            assertEquals(own, shadowOf(page).getLastLoadedUrl());
            // Reading the next started activity consumes it, so each loop pass sees only its own
            // editor's intent.
            Intent browser = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://outside.example/page.html", browser.getDataString());
        }
    }

    @Test
    public void staffStyleIsReadByAllButDeletedOnlyByItsWriters() {
        logIn("13800000002");
        StaffPresenceActivity style = Robolectric.buildActivity(StaffPresenceActivity.class).setup().get();
        RecyclerView list = style.findViewById(R.id.recyclerView);
        waitUntil("the posts", () -> texts(list).contains("销售部李明获评月度之星"));
        // For a reader the row's delete area has zero width, and the notice view is not visible.
        assertEquals(0, row(list, 0).findViewById(R.id.ll_delete).getLayoutParams().width);
        assertTrue(style.findViewById(R.id.tv_notice).getVisibility() != View.VISIBLE);
        tap(list, 0);
        Intent read = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://h5.app.example/focal-detail.html?id=2", read.getStringExtra("url"));
        // Staff style opens with type 1 and its own detail page.
        assertEquals(1, read.getIntExtra("type", 0));

        logIn("13800000001");
        StaffPresenceActivity writer = Robolectric.buildActivity(StaffPresenceActivity.class).setup().get();
        RecyclerView rows = writer.findViewById(R.id.recyclerView);
        waitUntil("the posts", () -> texts(rows).contains("技术部攻坚小组"));
        // Row 1 is post id 1, the one expected gone from the store afterwards.
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        dialogButton(R.id.yes);
        waitUntil("the deletion", () -> !texts(rows).contains("技术部攻坚小组"));
        assertNull(server.store.find("staff_styles", "id", "1"));
        // Only that post goes; the other posts stay listed.
        assertFalse(texts(rows).isEmpty());
    }
}

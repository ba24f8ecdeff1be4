package com.cynotor.app.orphans;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.controller.activity.CompanyNewsActivity;
import com.cynotor.app.controller.activity.StaffPresenceActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company news and staff style: read from the list, deleted by those allowed to. */
public class PostsTest extends OrphansBase {
    @Test
    public void theNewsListOpensAnItemAndAWriterDeletesOne() {
        logIn("13800000001");
        CompanyNewsActivity news = Robolectric.buildActivity(CompanyNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitUntil("the news", () -> texts(list).contains("公司荣获年度创新企业奖") && texts(list).contains("新办公区正式启用"));
        tap(list, 0);
        Intent read = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("https://h5.app.example/news-detail.html?id=2", read.getStringExtra("url"));
        assertEquals(2, read.getIntExtra("type", 0));

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        dialogButton(R.id.yes);
        waitUntil("the deletion", () -> !texts(list).contains("新办公区正式启用"));
        assertEquals("数据删除成功", lastToast());
        assertNull(server.store.find("news", "id", "1"));
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreOnTheNextPage() {
        logIn("13800000001");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 10; i < 20; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("company_id", "1");
            post.addProperty("user_id", "1");
            post.addProperty("title", "新闻" + i);
            post.addProperty("created_at", "2026-12-" + i + " 09:00:00");
            added.add(server.store.add("news", post));
        }
        CompanyNewsActivity news = Robolectric.buildActivity(CompanyNewsActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) news.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil("the first page", () -> rows.getData().size() == 10);
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        news.onRefresh(null);
        settle();
        System.setProperty("api.base", base);
        news.onLoadmore(null);
        waitUntil("the second page", () -> rows.getData().size() > 10);
        added.forEach(post -> server.store.remove("news", post));
        assertEquals(12, rows.getData().size());
    }

    @Test
    public void staffStyleIsReadByAllButDeletedOnlyByItsWriters() {
        logIn("13800000002");
        StaffPresenceActivity style = Robolectric.buildActivity(StaffPresenceActivity.class).setup().get();
        RecyclerView list = style.findViewById(R.id.recyclerView);
        waitUntil("the posts", () -> texts(list).contains("销售部李明获评月度之星"));
        assertEquals(0, row(list, 0).findViewById(R.id.ll_delete).getLayoutParams().width);
        assertTrue(style.findViewById(R.id.tv_notice).getVisibility() != View.VISIBLE);
        tap(list, 0);
        Intent read = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://h5.app.example/focal-detail.html?id=2", read.getStringExtra("url"));
        assertEquals(1, read.getIntExtra("type", 0));

        logIn("13800000001");
        StaffPresenceActivity writer = Robolectric.buildActivity(StaffPresenceActivity.class).setup().get();
        RecyclerView rows = writer.findViewById(R.id.recyclerView);
        waitUntil("the posts", () -> texts(rows).contains("技术部攻坚小组"));
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        dialogButton(R.id.yes);
        waitUntil("the deletion", () -> !texts(rows).contains("技术部攻坚小组"));
        assertNull(server.store.find("staff_styles", "id", "1"));
        assertFalse(texts(rows).isEmpty());
    }
}

/*
 * Checks the course tab's home page: the banner page count, the three-item new-course strip, the
 * main list's titles, and where taps on rows, strip items, banner pages and the first image lead.
 * Each test starts from courseTab, which has already waited for the home list to load and cleared
 * earlier launches.
 */
package com.cynotor.app.catalogue;

import android.view.View;
import android.webkit.WebView;

import com.cynotor.app.R;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.play.activity.NewCourseListActivity;
import com.cynotor.app.play.activity.PartyBuildingWebviewActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course home, the new courses, the campaign and themed pages. */
public class CourseHomeTest extends CatalogueBase {
    @Before
    public void logInAsStaff() {
        logIn("13800000002");
    }

    @Test
    public void theHomeShowsTheThreeNewestAndTheMostStudiedCourses() {
        View home = courseTab();
        assertEquals(2, ((BGABanner) home.findViewById(R.id.banner)).getItemCount());
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战", "销售谈判策略"), titles(home.findViewById(R.id.ll_new_course)));
        // Titles appear more than once in this list, and titles keeps duplicates, so the expected
        // list names every occurrence in screen order.
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战", "销售谈判策略", "财务基础入门", "销售谈判策略", "团队管理实战", "高效沟通技巧"),
                titles(home.findViewById(R.id.recyclerView)));
        tapRow(home, 0);
        // playerOpens consumes the started intent, so the next check sees only the launch from the
        // strip item.
        playerOpens("4");
        // The strip's second item opens course "2", which is the second title in the strip.
        home.findViewById(R.id.ll_item_two).performClick();
        playerOpens("2");
    }

    @Test
    public void moreListsTheNewCoursesNewestFirst() {
        courseTab().findViewById(R.id.tv_show_more).performClick();
        NewCourseListActivity list = next(NewCourseListActivity.class);
        rows(list.getWindow().getDecorView(), 4);
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战", "销售谈判策略", "财务基础入门"), titles(list.findViewById(R.id.recyclerView)));
        tapRow(list.getWindow().getDecorView(), 3);
        playerOpens("4");
    }

    @Test
    public void theBannerAndTheFirstImageOpenTheirPages() {
        View home = courseTab();
        BGABanner banner = home.findViewById(R.id.banner);
        // The banner is moved to page 1 first, so item view 1 is the page on screen when it is
        // clicked.
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        WebViewActivity campaign = next(WebViewActivity.class);
        // The campaign opens in the shared web view screen, with its title bar set to the page's
        // heading.
        assertEquals("活动详情", campaign.txtTabTitle.getText().toString());
        assertEquals("https://h5.app.example/activity/spring.html",
                shadowOf((WebView) campaign.findViewById(R.id.webview)).getLastLoadedUrl());
        home.findViewById(R.id.iv_interview).performClick();
        PartyBuildingWebviewActivity page = next(PartyBuildingWebviewActivity.class);
        assertEquals("https://h5.course-app.example/seventyYears.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

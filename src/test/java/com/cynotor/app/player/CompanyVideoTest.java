/*
 * Plays company videos as user 2 through the two player screens. The first test goes from the
 * company video list to the new player and checks that the other videos are recommended. It then
 * checks that picking a recommendation replaces the playing video while the list keeps its size.
 * The second test builds the plain player directly from a stored video record converted by Gson.
 * Both tests start playback and wait for the seek bar to move.
 */
package com.cynotor.app.player;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.CorporateVideoListActivity;
import com.cynotor.app.controller.activity.PlayVideoActivity;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company's videos: one plays with the others recommended, and a recommendation plays next. */
public class CompanyVideoTest extends ServerTest {
    @Before
    public void setUp() {
        logIn("13800000002");
    }

    @Test
    public void aCompanyVideoPlaysWithTheOthersRecommended() {
        CorporateVideoListActivity list = Robolectric.buildActivity(CorporateVideoListActivity.class).setup().get();
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        waitUntil("the company's videos", () -> texts(videos).contains("新员工入职指引"));
        CoursePlayerTest.clickText(videos, "新员工入职指引");
        NewPlayVideoActivity video = next(NewPlayVideoActivity.class);
        RecyclerView page = video.findViewById(R.id.recyclerView);
        // The page holds four items: the playing video plus the recommendations.
        waitUntil("the recommendations", () -> page.getAdapter().getItemCount() == 4);
        assertEquals("新员工入职指引", ((TextView) video.findViewById(R.id.tv_course_title)).getText().toString());
        CoursePlayerTest.scrollTo(page, "年度客户答谢会回顾");
        CoursePlayerTest.scrollTo(page, "公司发展历程");

        click(video, R.id.play_btn);
        SeekBar progress = CoursePlayerTest.seekBar(video.findViewById(R.id.super_video_player));
        // Playback is proven by the seek bar reaching at least 2.
        waitUntil("two seconds played", () -> progress.getProgress() >= 2);

        CoursePlayerTest.clickText(page, "公司发展历程");
        waitUntil("the picked video", () -> {
            // The title sits in the list's first row, so the list is scrolled back to the top on
            // each check, and a null title just means that row is not bound yet.
            page.scrollToPosition(0);
            TextView title = video.findViewById(R.id.tv_course_title);
            return title != null && "公司发展历程".equals(title.getText().toString());
        });
        // The video that was playing before now appears among the recommendations, and the count
        // stays at four.
        CoursePlayerTest.scrollTo(page, "新员工入职指引");
        assertEquals(4, page.getAdapter().getItemCount());
    }

    @Test
    public void aTasksCompanyVideoPlaysInThePlainPlayer() {
        // The stored record is mapped onto the bean that the plain player reads from its
        // videoInfoBean extra.
        CourseItemBean bean = new Gson().fromJson(server.store.find("company_videos", "id", "2"), CourseItemBean.class);
        Intent intent = new Intent(app(), PlayVideoActivity.class).putExtra("videoInfoBean", bean);
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        waitUntil("the recommendations", () -> texts(video.findViewById(R.id.refreshLayout)).contains("公司发展历程"));
        click(video, R.id.iv_start);
        SeekBar progress = video.findViewById(R.id.seekbar);
        waitUntil("two seconds played", () -> progress.getProgress() >= 2);
    }
}

/*
 * Checks Main's work tab for two users against the test server's data. It covers the card that
 * resumes a lesson from locally saved playback progress, the task card, the recommended courses
 * and the grid of entry screens. Each test saves progress before Main starts and waits for the
 * tab's separate loads. It then taps each entry and checks the screen and the extras it opens. The
 * last part of each test changes the saved progress or the server's store and shows the tab again,
 * to see that it reads them anew.
 */
package com.cynotor.app.tabs;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.evaluation.activity.EvaluationListActivity;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.EnterpriseCommunicationActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.activity.MassageListActivity;
import com.cynotor.app.training.activity.ExaminationCenterListActivity;
import com.cynotor.app.training.activity.TrainingActivity;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.work.activity.EnterpriseMeasurementActivity;
import com.cynotor.app.work.fragment.WorkFragment;
import com.cynotor.app.work.model.WorkModel;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The work overview: the last lesson, the task ranking, the recommended courses and the grid. */
public class WorkTabTest extends TabsBase {
    /**
     * Returns the text of the TextView with that id under view. The cast fails if the id names
     * some other kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theWorkTabResumesTheLastLessonAndOpensItsScreens() {
        // Saves position 30 for video 102 of collection 1 before Main starts. The card later shows
        // this as 00:30 and resumes with exactly these ids.
        CynoTorUtils.setProgressSPDate(app(), "102", 30, "1");
        MainActivity main = main("13800000002");
        View work = tab(main, 1, WorkFragment.class).getView();
        RecyclerView list = work.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> recommended = (BaseQuickAdapter<?, ?>) list.getAdapter();
        String members = "http://api.learnhub.example/api/v1/company-user-lists";
        // The four conditions are awaited together because each arrives on its own: the record
        // card, the recommended rows, the task's text, and the member list cached under its
        // request URL.
        waitUntil("the overview", () -> work.findViewById(R.id.ll_record).getVisibility() == View.VISIBLE
                && recommended.getData().size() > 0 && texts(work).contains("学习高效沟通技巧") && ConstantTools.getAcaChe(app(), members) != null);
        assertEquals("高效沟通技巧", text(work, R.id.tv_record));
        // The saved position of 30 shows here as 00:30.
        assertEquals("课程已学习至第2节-00:30", text(work, R.id.tv_info));
        assertEquals("·已观看72分钟", text(work.findViewById(R.id.vp_head), R.id.tv_total_time));
        List<String> titles = new ArrayList<>();
        for (Object course : recommended.getData()) {
            titles.add(((WorkModel.DataBean.RecommendBean) course).getTitle());
        }
        assertEquals(Arrays.asList("高效沟通技巧", "团队管理实战"), titles);
        // The member list is checked through the cache entry keyed by its URL, since the tab shows
        // no view for it here.
        assertTrue(ConstantTools.getAcaChe(app(), members).contains("张经理"));

        // Tapping the record card resumes the saved lesson. Its collectionId and defVideoId are
        // the "1" and "102" saved at the start.
        android.content.Intent resume = opens(work.findViewById(R.id.ll_info), CoursePlayActivity.class);
        assertEquals("1", resume.getStringExtra("collectionId"));
        assertEquals("102", resume.getStringExtra("defVideoId"));
        // The second recommended row opens its own collection, id 2, not the saved one.
        assertEquals("2", opens(row(list, 1), CoursePlayActivity.class).getStringExtra("collectionId"));
        // Tapping the task card shows a dialog. Its no button still leads to the details of task
        // 1, as the next line checks.
        work.findViewById(R.id.vp_head).findViewById(R.id.cardView).performClick();
        assertEquals("1", opens(dialogButton(R.id.no), NewTaskDetailEmployeeActivity.class).getStringExtra("task_id"));
        opens(work.findViewById(R.id.img_operate), MassageListActivity.class);
        RecyclerView grid = work.findViewById(R.id.rv_work_label);
        Class<?>[] screens = {ClockInActivity.class, EvaluationListActivity.class, TrainingActivity.class,
                ExaminationCenterListActivity.class, EnterpriseCommunicationActivity.class, EnterpriseMeasurementActivity.class};
        // Cells 0 to 5 of the grid each open the screen at the same index of the screens array.
        for (int i = 0; i < screens.length; i++) {
            opens(row(grid, i), screens[i]);
        }
        // For this user cell 6 only toasts. The second test shows the same cell opening the
        // administration screen for user 13800000001.
        row(grid, 6).performClick();
        assertEquals("您还不是企业管理员", lastToast());
        // Cell 7 asks first in a dialog, and its yes button opens the certification screen.
        row(grid, 7).performClick();
        opens(dialogButton(R.id.yes), PeopleCertificationActivity.class);

        // Watched to its end, the lesson has no position to resume, and the tab shown again drops it.
        CynoTorUtils.deleteProgressSPData(app(), "102");
        // Showing another tab and then the work tab again is what makes the tab reload. settle
        // lets that reload finish before the card is checked.
        tab(main, 0, Fragment.class);
        tab(main, 1, WorkFragment.class);
        settle();
        assertEquals(View.GONE, work.findViewById(R.id.ll_record).getVisibility());
    }

    @Test
    public void withoutAPlayedPositionOrAnOpenLearningTaskNeitherShowsUntilATaskIsGiven() {
        // A saved position of 0 leaves nothing to resume, so the record card stays hidden for this
        // user.
        CynoTorUtils.setProgressSPDate(app(), "301", 0, "3");
        MainActivity main = main("13800000001");
        View work = tab(main, 1, WorkFragment.class).getView();
        BaseQuickAdapter<?, ?> recommended = (BaseQuickAdapter<?, ?>) ((RecyclerView) work.findViewById(R.id.recyclerView)).getAdapter();
        // ll_view_pager holds the task card, which is gone for this user until a learning task is
        // given.
        waitUntil("the overview", () -> work.findViewById(R.id.ll_view_pager).getVisibility() == View.GONE && recommended.getData().size() > 0);
        assertEquals(View.GONE, work.findViewById(R.id.ll_record).getVisibility());
        // For this user cell 6 opens the administration screen instead of the toast seen in the
        // first test.
        opens(row(work.findViewById(R.id.rv_work_label), 6), BusinessAdministrationActivity.class);

        // A learning task given to the user since then shows when the tab is shown again.
        JsonObject given = new JsonObject();
        given.addProperty("task_id", "1");
        given.addProperty("user_id", "1");
        given.addProperty("task_status", "1");
        given.addProperty("watch_process", "0%");
        given.addProperty("watch_time", "0分钟");
        // The result row is written straight into the server's store. The finally block removes
        // it, so later tests see the store as it was even if an assertion fails.
        server.store.add("task_results", given);
        try {
            tab(main, 0, Fragment.class);
            tab(main, 1, WorkFragment.class);
            waitUntil("the task", () -> work.findViewById(R.id.ll_view_pager).getVisibility() == View.VISIBLE);
            assertTrue(texts(work).contains("学习高效沟通技巧"));
        } finally {
            server.store.remove("task_results", given);
        }
    }
}

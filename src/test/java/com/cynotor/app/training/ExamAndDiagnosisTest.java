/*
 * Checks two web-backed screens for user 13800000002 and reuses TrainingTaskTest's log-in, row and
 * URL helpers. The exam centre opens an open exam's page, or a finished exam's result page. Each
 * URL is built from the log-in token and the exam's ids. The enterprise diagnosis page loads with
 * the token. Called through its JavaScript bridge, it starts the player for the course it
 * recommends.
 */
package com.cynotor.app.training;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.training.activity.ExaminationCenterListActivity;
import com.cynotor.app.training.activity.ExaminationResultWebviewActivity;
import com.cynotor.app.training.activity.ExaminationWebviewActivity;
import com.cynotor.app.work.activity.EnterpriseMeasurementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.cynotor.app.training.TrainingTaskTest.loaded;
import static com.cynotor.app.training.TrainingTaskTest.logInAs;
import static com.cynotor.app.training.TrainingTaskTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam centre, the enterprise diagnosis. */
public class ExamAndDiagnosisTest extends ServerTest {
    @Test
    public void theExamCentreOpensAnOpenExamOrAFinishedOnesResult() {
        String token = logInAs("13800000002");
        ExaminationCenterListActivity centre = Robolectric.buildActivity(ExaminationCenterListActivity.class).setup().get();
        RecyclerView exams = centre.findViewById(R.id.recyclerView);
        // The open exam's URL carries bank 32 and task 2.
        tapRow(exams, "销售技能考核");
        assertEquals("https://h5.training.example/exam/exam/index.html?token=" + token + "&banks_id=32&task_id=2",
                loaded(next(ExaminationWebviewActivity.class)));

        List<String> finished = texts(TrainingTaskTest.row(exams, "入职考核"));
        // The finished row shows its score and its two counts as separate texts. The list serves
        // as the failure message, so a mismatch shows what the row held.
        assertTrue(finished.toString(), finished.contains("78") && finished.contains("2") && finished.contains("/2"));
        tapRow(exams, "入职考核");
        // A finished exam's result page gets its answer id and the examEnd route instead of a bank
        // id.
        assertEquals("http://h5.training.example/exam/exam/index.html?token=" + token + "&answer_id=3#/examEnd",
                loaded(next(ExaminationResultWebviewActivity.class)));
    }

    @Test
    public void theDiagnosisPageOpensTheCourseItRecommends() throws Exception {
        String token = logInAs("13800000002");
        EnterpriseMeasurementActivity diagnosis = Robolectric.buildActivity(EnterpriseMeasurementActivity.class).setup().get();
        WebView page = diagnosis.findViewById(R.id.webView);
        assertEquals("https://h5.app.example/Enterprise-testing.html?token=" + token + "&source=changqingyun", shadowOf(page).getLastLoadedUrl());

        // The bridge object is fetched by the name the page's script uses, and its method is
        // called by reflection with the JSON a page would pass.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        java.lang.reflect.Method courseDetails = bridge.getClass().getMethod("courseDetails", String.class);
        // setAccessible lets the call go through when the bridge's class is not public.
        courseDetails.setAccessible(true);
        courseDetails.invoke(bridge, "{\"course_lists_id\":\"2\",\"title\":\"团队管理实战\"}");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), started.getComponent().getClassName());
        // The course_lists_id of the JSON becomes the player's collectionId extra.
        assertEquals("2", started.getStringExtra("collectionId"));
    }
}

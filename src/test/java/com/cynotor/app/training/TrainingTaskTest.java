/*
 * Covers training tasks against the test server. An employee opens each kind of resource, plays a
 * video and submits, and the admin then sees the counts and each person's progress. An admin
 * publishes a training with course, member and end time. The tests also check the form's refusals,
 * the narrower view of staff and a task past its end. Static helpers here log in with the user's
 * record cached, read the training centre's tabs, find and tap rows by their text, follow started
 * screens and search dialogs for pickers. ExamAndDiagnosisTest uses several of these helpers.
 */
package com.cynotor.app.training;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.activity.TrainingPlayActivity;
import com.cynotor.app.training.activity.ExaminationWebviewActivity;
import com.cynotor.app.training.activity.ExerciseWebviewActivity;
import com.cynotor.app.training.activity.FileWebviewActivity;
import com.cynotor.app.training.activity.PublicTrainingActivity;
import com.cynotor.app.training.activity.TrainingActivity;
import com.cynotor.app.training.activity.TrainingAdministratorActivity;
import com.cynotor.app.training.activity.TrainingAdministratorDetailActivity;
import com.cynotor.app.training.activity.TrainingDetailActivity;
import com.cynotor.app.training.activity.TrainingPageListActivity;
import com.cynotor.app.training.adapter.TrainingAdministratorContentAdapter;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.work.activity.ChooseStaffActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Do a training task, publish one, follow its completion, and the rules they rest on. */
public class TrainingTaskTest extends ServerTest {
    /** Logs in and keeps the user's record as the app does, for its permission checks. */
    static String logInAs(String phone) {
        // The earlier record is cleared before this user's is cached, so switching users mid-test
        // leaves none of the previous user's fields behind.
        String token = logIn(phone);
        ResUserInfo.UserInfo.clearAcaChe(app());
        ResUserInfo.UserInfo.putAcaChe(JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(),
                ResUserInfo.UserInfo.class), app());
        return token;
    }

    /** The list of the training centre's tab at that position, once it shows rows. */
    static RecyclerView tab(TrainingActivity activity, int position) {
        // The page's list is taken from the fragment the adapter returns for that position. The
        // wait ends once the list has laid out at least one row.
        ViewPager pager = activity.findViewById(R.id.common_mvp_work);
        pager.setCurrentItem(position);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil("the tab's rows", () -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        // Waits for the row, taps it, then idles the main looper. Work the tap posted, such as
        // starting a screen, thus runs before the caller goes on.
        waitUntil("a row with " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String text) {
        // Returns the first row under the list whose texts include the text, or null when none
        // does. tapRow's wait relies on that null.
        return find(list, row -> texts(row).contains(text));
    }

    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        // Builds the screen from the intent the app started for cls. The caller then holds its
        // controller for later lifecycle steps.
        return Robolectric.buildActivity(cls, started(cls)).setup();
    }

    static String loaded(Activity activity) {
        // Each web screen here is read through its webView id. The cast fails for a screen without
        // a WebView there.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void anEmployeeLearnsAndSubmitsAndTheAdminSeesTheProgress() {
        String token = logInAs("13800000002");
        TrainingActivity centre = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        tapRow(tab(centre, 0), "第四季度入职培训");
        // The detail is followed rather than just taken, so its controller can later run it
        // through pause and resume.
        ActivityController<TrainingDetailActivity> controller = follow(TrainingDetailActivity.class);
        TrainingDetailActivity detail = controller.get();
        RecyclerView content = detail.findViewById(R.id.rv_content);
        tapRow(content, "公司制度手册");
        // The handbook opens in the file viewer with its object id 11.
        assertEquals("http://h5.training-app.example/preview/index.html?token=" + token + "&object_id=11", loaded(next(FileWebviewActivity.class)));
        tapRow(detail.findViewById(R.id.rv_exercises), "入职基础练习");
        assertTrue(loaded(next(ExerciseWebviewActivity.class)).endsWith("token=" + token + "&banks_id=21&task_id=1"));
        tapRow(detail.findViewById(R.id.rv_exam), "入职考核");
        assertTrue(loaded(next(ExaminationWebviewActivity.class)).endsWith("token=" + token + "&banks_id=31&task_id=1"));

        tapRow(content, "产品介绍视频");
        TrainingPlayActivity player = next(TrainingPlayActivity.class);
        RecyclerView recommended = player.findViewById(R.id.recyclerView);
        waitUntil("recommended courses", () -> recommended.getAdapter().getItemCount() > 0);
        click(player, R.id.iv_play);
        // The video's end counts as reported once the store holds a play track for object 12 and
        // user 2.
        waitUntil("the video's end reported", () -> !server.store.where("resource_tracks",
                t -> "play".equals(t.get("event_type").getAsString()) && "12".equals(t.get("object_id").getAsString())
                        && "2".equals(t.get("user_id").getAsString())).isEmpty());
        // Running the detail through pause and back to resume makes it reread progress, so the
        // video's row then shows 100%.
        controller.pause().stop().restart().start().resume();
        waitUntil("the video done", () -> texts(row(content, "产品介绍视频")).contains("100%"));

        // tvNotice is the submit button of the detail screen.
        detail.tvNotice.performClick();
        waitUntil("the submit", () -> "已完成".equals(((TextView) detail.findViewById(R.id.tv_state)).getText().toString()));
        // Submitting fills submitted_at on the user's row of task 1.
        assertFalse(server.store.find("train_task_users", "id", "1").get("submitted_at").getAsString().isEmpty());
        returnTo(centre, detail);
        assertEquals("任务完成!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_clock_title)).getText().toString());

        logInAs("13800000001");
        TrainingActivity admin = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        RecyclerView all = tab(admin, 0);
        View task = row(all, "第四季度入职培训");
        // After this submission the admin's row counts 2 done and 0 undone.
        assertEquals("2", ((TextView) task.findViewById(R.id.tv_done_num)).getText().toString());
        assertEquals("0", ((TextView) task.findViewById(R.id.tv_undone_num)).getText().toString());
        tapRow(all, "第四季度入职培训");
        TrainingAdministratorDetailActivity stats = next(TrainingAdministratorDetailActivity.class);
        RecyclerView statsContent = stats.findViewById(R.id.rv_content);
        View videoRow = row(statsContent, "产品介绍视频");
        assertTrue(texts(videoRow).contains("已完成2人"));
        // The list recycles the video's row for a ppt resource, which takes the pdf look.
        TrainingAdministratorContentAdapter statsAdapter = (TrainingAdministratorContentAdapter) statsContent.getAdapter();
        // The first item is changed in place and the same holder is rebound at position 0. The row
        // view that showed the video is therefore reused.
        statsAdapter.getData().get(0).setType("ppt");
        statsAdapter.onBindViewHolder((BaseViewHolder) statsContent.getChildViewHolder(videoRow), 0);
        // The ppt row must take the red text colour.
        assertEquals(ContextCompat.getColor(app(), R.color.color_red_df), ((TextView) videoRow.findViewById(R.id.tv_suggest)).getCurrentTextColor());
        tapRow(stats.findViewById(R.id.rv_exam), "李明");
        TrainingAdministratorActivity progress = next(TrainingAdministratorActivity.class);
        RecyclerView resources = progress.findViewById(R.id.rv_content);
        waitUntil("李明's progress", () -> row(resources, "产品介绍视频") != null);
        // This person's progress: the video at 100% and the handbook untouched at 0%.
        assertTrue(texts(row(resources, "产品介绍视频")).contains("100%"));
        assertTrue(texts(row(resources, "公司制度手册")).contains("0%"));
    }

    @Test
    public void aPublishedTrainingShowsInItsMembersList() {
        logInAs("13800000001");
        TrainingActivity centre = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        click(centre, R.id.tv_notice);
        PublicTrainingActivity form = next(PublicTrainingActivity.class);
        ((EditText) form.findViewById(R.id.et_title)).setText("年终安全培训");
        ((EditText) form.findViewById(R.id.et_comment)).setText("全员学习安全规范");

        click(form, R.id.ll_training_course);
        // The chosen course is stored later as train_id 3.
        chooseCourse(form, next(TrainingPageListActivity.class), "安全生产规范");
        assertEquals("安全生产规范", ((TextView) form.findViewById(R.id.tv_course_title)).getText().toString());
        click(form, R.id.ll_select_staff);
        next(ChooseStaffActivity.class);
        // The member is chosen by posting the chooser's event directly, not through the chooser's
        // list.
        chooseMember("2");
        // Next year keeps the end after the publish time.
        pickEndYear(form, Calendar.getInstance().get(Calendar.YEAR) + 1);
        click(form, R.id.tv_public);
        waitUntil("the form closed", form::isFinishing);
        returnTo(centre, form);
        assertEquals("任务发布成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_clock_title)).getText().toString());
        JsonObject task = server.store.find("train_tasks", "title", "年终安全培训");
        assertNotNull(task);
        assertEquals("3", task.get("train_id").getAsString());

        logInAs("13800000002");
        TrainingActivity member = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        assertNotNull(row(tab(member, 0), "年终安全培训"));
    }

    @Test
    public void publishingNeedsEveryFieldAndAnEndTimeAhead() {
        // The form checks title, members, course, end time, and then that the end is not earlier
        // than the publish time, in that order. Each failure only toasts.
        logInAs("13800000001");
        PublicTrainingActivity form = Robolectric.buildActivity(PublicTrainingActivity.class).setup().get();
        click(form, R.id.tv_public);
        assertEquals("任务标题不能为空", lastToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("季度复盘培训");
        ((EditText) form.findViewById(R.id.et_comment)).setText("复盘本季度工作");
        click(form, R.id.tv_public);
        assertEquals("请选择任务成员", lastToast());
        chooseMember("2");
        click(form, R.id.tv_public);
        assertEquals("请选择学习视频", lastToast());

        click(form, R.id.ll_training_course);
        TrainingPageListActivity courses = next(TrainingPageListActivity.class);
        click(courses, R.id.tv_choice_video);
        // Confirming without a course toasts and keeps the course list open.
        assertEquals("未选择视频", lastToast());
        chooseCourse(form, courses, "新员工入职培训");
        click(form, R.id.tv_public);
        assertEquals("请选择完成时间", lastToast());

        // Last year puts the end before the publish time.
        pickEndYear(form, Calendar.getInstance().get(Calendar.YEAR) - 1);
        click(form, R.id.tv_public);
        assertEquals("任务结束时间不能早于任务发布时间", lastToast());
        assertFalse(form.isFinishing());
        // The form stays open and nothing is stored under this title.
        assertNull(server.store.find("train_tasks", "title", "季度复盘培训"));
    }

    @Test
    public void staffWithoutTaskWritingGetNeitherTheAllTabNorPublish() {
        logInAs("13800000002");
        TrainingActivity centre = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        // Staff see two tabs, without the all tab, and the publish text is empty.
        assertEquals(2, ((ViewPager) centre.findViewById(R.id.common_mvp_work)).getAdapter().getCount());
        assertEquals("", centre.tvNotice.getText().toString());
    }

    @Test
    public void aTaskPastItsEndIsFinishedUndoneAndCannotBeSubmitted() {
        logInAs("13800000002");
        TrainingActivity centre = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        // Tab 1 holds the task past its end.
        tapRow(tab(centre, 1), "上半年销售技能培训");
        TrainingDetailActivity detail = next(TrainingDetailActivity.class);
        waitUntil("the task's state", () -> "未完成".equals(((TextView) detail.findViewById(R.id.tv_state)).getText().toString()));
        // The submit button is hidden for that task.
        assertEquals(View.GONE, detail.tvNotice.getVisibility());
    }

    /** Picks the course in the course list and hands its result to the form. */
    static void chooseCourse(PublicTrainingActivity form, TrainingPageListActivity courses, String title) {
        // The course is tapped and confirmed, then the list's result is handed back to the form.
        tapRow(courses.findViewById(R.id.recyclerView), title);
        click(courses, R.id.tv_choice_video);
        returnTo(form, courses);
    }

    /** The staff chooser's answer, as it posts it for the training form. */
    static void chooseMember(String userId) {
        // The member is built as a StaffInfo from the server's users row, in the shape the chooser
        // sends.
        ArrayList<StaffInfo> chosen = new ArrayList<>();
        chosen.add(JsonUtils.stringToObject(server.store.find("users", "id", userId).toString(), StaffInfo.class));
        // The tag taskTypeWorking marks the event for the form. The form receives it only while it
        // is registered on the default bus.
        EventBus.getDefault().post(new SelectorDataEvent(chosen, "taskTypeWorking"));
    }

    /** Sets the end time's year in the picker and confirms it. */
    static void pickEndYear(PublicTrainingActivity form, int year) {
        click(form, R.id.rly_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // A null text matches by class alone, so the first NumberPicker found is set as the year.
        find(picker.getWindow().getDecorView(), NumberPicker.class, null).setValue(year);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View view, Class<V> cls, String text) {
        // With a text given, the matched view must be a TextView, as the cast assumes. A null text
        // matches by class alone.
        if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests asking a famous teacher a paid question and the rules of the question form. askScreen
 * builds the home screen, waits for its four labels and fills in the title and content.
 * shownProblems finds the enterprise-problem list currently on screen, and mine reads user 2's
 * orders from the store. The first test walks the whole flow: label filtering, picking a teacher,
 * the learning-mode popup, and then an order that is created and prepaid but left unpaid. The
 * second test checks the form's refusals in order: title length, content length, then the missing
 * label.
 */
package com.cynotor.app.orphans;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cynotor.app.R;
import com.cynotor.app.teacheronline.activity.FamousTeacherOnlineActivity;
import com.cynotor.app.teacheronline.activity.MyQuestionListActivity;
import com.cynotor.app.teacheronline.activity.SelectTeacherActivity;
import com.cynotor.app.teacheronline.adapter.TabAdapter;
import com.cynotor.app.teacheronline.fragment.EnterpriseProblemFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 名师在线: asking a famous teacher a paid question, and the rules of the question form. */
public class TeacherOnlineTest extends OrphansBase {
    private static FamousTeacherOnlineActivity askScreen(String title, String content) {
        FamousTeacherOnlineActivity home = Robolectric.buildActivity(FamousTeacherOnlineActivity.class).setup().get();
        RecyclerView labels = home.findViewById(R.id.recyclerView);
        // The four labels must be bound before the form is filled, because later steps click label
        // rows.
        waitUntil("the labels", () -> labels.getAdapter().getItemCount() == 4);
        ((EditText) home.findViewById(R.id.et_title)).setText(title);
        ((EditText) home.findViewById(R.id.et_content)).setText(content);
        return home;
    }

    /** The enterprise problems' list that the screen shows. */
    private static View shownProblems(FamousTeacherOnlineActivity home) {
        // Fragments without a created view are skipped, so only a list actually built on screen is
        // returned; null if there is none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnterpriseProblemFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static List<JsonObject> mine() {
        // Orders whose user_id is "2", the user logged in for the question flow.
        return server.store.where("problem_orders", o -> "2".equals(o.get("user_id").getAsString()));
    }

    @Test
    public void aQuestionToATeacherIsOrderedButNotPaidWithoutWeChat() {
        logIn("13800000002");
        FamousTeacherOnlineActivity home = askScreen("新人销售如何快速开单", "入职一个月还没有成交，应该先从哪些客户入手？");
        View shown = shownProblems(home);
        // The list shows both seeded questions and a helpful count of 1.
        waitUntil("the questions", () -> texts(shown).contains("如何带好新组建的销售团队") && texts(shown).contains("有用(1)"));
        TabAdapter tabs = (TabAdapter) ((ViewPager) home.findViewById(R.id.common_mvp)).getAdapter();
        assertEquals("企业问题", tabs.getPageTitle(0).toString());
        assertTrue(tabs.getItem(0) instanceof EnterpriseProblemFragment);
        // Rebuilt, as on a rotation, the screen's label filter reaches the lists it shows.
        ActivityController<FamousTeacherOnlineActivity> rebuilt = Robolectric.buildActivity(FamousTeacherOnlineActivity.class).setup().recreate();
        // The problems list comes from the recreated activity, not from the one first built.
        View rebuiltProblems = shownProblems(rebuilt.get());
        waitUntil("both questions", () -> texts(rebuiltProblems).contains("部门预算总是超支怎么办"));
        RecyclerView rebuiltLabels = rebuilt.get().findViewById(R.id.recyclerView);
        waitUntil("the labels", () -> rebuiltLabels.getAdapter().getItemCount() == 4);
        // Label row 1 filters the list; the budget question drops out because it lacks that label.
        row(rebuiltLabels, 1).performClick();
        waitUntil("the label's question only", () -> !texts(rebuiltProblems).contains("部门预算总是超支怎么办"));
        // Label 1 is picked on the original screen too, since the form refuses to go on without a
        // label.
        row(home.findViewById(R.id.recyclerView), 1).performClick();
        click(home, R.id.tv_next);

        SelectTeacherActivity select = next(SelectTeacherActivity.class);
        RecyclerView teachers = select.findViewById(R.id.recyclerView);
        waitUntil("the marketing teachers", () -> texts(teachers).contains("刘芳"));
        // Only teachers for the chosen label are offered; a teacher outside it is absent.
        assertFalse(texts(teachers).contains("王海"));
        row(teachers, 0).findViewById(R.id.img_check).performClick();
        click(select, R.id.tv_buy);
        waitUntil("the learning modes", () -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView modes = popup.getContentView().findViewById(R.id.rl_recyclerview);
        waitUntil("the modes", () -> texts(modes).contains("图文咨询 129.00元/次"));
        row(modes, 0).performClick();
        // Sends the question with the first learning mode picked.
        popup.getContentView().findViewById(R.id.tv_questions).performClick();

        // The order exists and has a prepay id, so the server accepted the prepayment request.
        waitUntil("the prepayment", () -> mine().size() == 1 && mine().get(0).has("prepay_id"));
        JsonObject order = mine().get(0);
        JsonObject problem = server.store.find("problems", "id", order.get("problem_id").getAsString());
        assertEquals("新人销售如何快速开单", problem.get("title").getAsString());
        // Label row 1 carries label id "2", stored as a one-element array.
        assertEquals("[\"2\"]", problem.get("type_ids").toString());
        assertEquals("3", order.get("lecturer_sku_id").getAsString());
        assertEquals("0", order.get("order_status").getAsString());
        // No payment screen opens and the teacher screen stays open, with the order left at status
        // "0".
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(select.isFinishing());

        MyQuestionListActivity questions = Robolectric.buildActivity(MyQuestionListActivity.class).setup().get();
        // The unpaid order shows in the user's own question list with its content.
        waitUntil("my question", () -> texts(questions.findViewById(R.id.recyclerView)).contains("未支付"));
        assertTrue(texts(questions.findViewById(R.id.recyclerView)).contains("入职一个月还没有成交，应该先从哪些客户入手？"));
    }

    @Test
    public void theFormWantsATitleUpTo30CharsContentUpTo60AndALabel() {
        logIn("13800000002");
        // Thirty-one characters, one over the title limit.
        FamousTeacherOnlineActivity home = askScreen("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", "内容");
        click(home, R.id.tv_next);
        assertEquals("主题最多不可超过30个字", lastToast());
        ((EditText) home.findViewById(R.id.et_title)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        ((EditText) home.findViewById(R.id.et_content)).setText(new String(new char[61]).replace('\0', '字'));
        click(home, R.id.tv_next);
        assertEquals("填写内容最多不可超过60个字", lastToast());
        ((EditText) home.findViewById(R.id.et_content)).setText(new String(new char[60]).replace('\0', '字'));
        click(home, R.id.tv_next);
        assertEquals("请选择标签", lastToast());
        // None of the three refusals starts the next screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}

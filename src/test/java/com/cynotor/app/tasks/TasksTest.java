package com.cynotor.app.tasks;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** J15 task lists, J16 complete a task, J17 publish, J18 manage, J19/J30 the message centre; their rules. */
public class TasksTest extends ServerTest {
    private static void as(String phone) {
        logIn(phone);
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(), ResUserInfo.UserInfo.class);
    }

    /** The list's row that shows the text, once the server's reply has filled the list. */
    private static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The view of the pager's fragment at the position. */
    private static View page(FragmentActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void probe() {
        as("13800000002");
        CompanyTaskActivity tasks = Robolectric.buildActivity(CompanyTaskActivity.class).setup().get();
        tap(row(page(tasks, 0), R.id.recyclerView, "学习高效沟通技巧"));
        NewTaskDetailEmployeeActivity detail = next(NewTaskDetailEmployeeActivity.class);
        waitUntil("details", () -> detail.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE);
        System.out.println("TEXTS " + texts(detail.findViewById(android.R.id.content)));
    }
}

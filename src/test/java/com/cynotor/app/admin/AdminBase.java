package com.cynotor.app.admin;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.JsonUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The administration screens' tests: the admin 张经理 logged in, and the gestures the screens take. */
public abstract class AdminBase extends ServerTest {
    @Before
    public void logInTheAdmin() {
        logIn("13800000001");
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "id", "1").toString(), ResUserInfo.UserInfo.class);
    }

    static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The row of the screen's list (R.id.recyclerView unless given) that shows the text, once the list shows it. */
    static View row(View root, String text) {
        return row(root, R.id.recyclerView, text);
    }

    static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    /** Whether the list shows a row with the text, once the pending replies are in. */
    static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(root.findViewById(R.id.recyclerView), text) != null;
    }

    private static View find(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the row, for lists that listen to touches. */
    static void touch(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the app's latest MyDialog. */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

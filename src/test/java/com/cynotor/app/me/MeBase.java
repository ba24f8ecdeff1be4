package com.cynotor.app.me;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.model.ResUserInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab as the user reaches it once logged in, from which the "me" pages open. */
@Config(qualifiers = "h2000dp")
public abstract class MeBase extends ServerTest {
    private static ActivityController<MainActivity> started;

    @After
    public void endMain() {
        if (started != null && !started.get().isDestroyed()) {
            started.pause().stop().destroy();
        }
        started = null;
    }

    /** Logs the user in, starts Main and taps 我的 once Main has cached the user's record: the tab's view. */
    static View myTab(String phone) {
        ResUserInfo.UserInfo.clearAcaChe(app());
        logIn(phone);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        waitUntil("the user's record", () -> ResUserInfo.UserInfo.getUserInfo(app()) != null);
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        forgetStarted(); // what the other tabs opened on their own
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps the view with that id under the root and lets the app handle it. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the list's row, for lists that listen to touches rather than clicks. */
    static void touch(RecyclerView list, int position) {
        touch(row(list, position));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

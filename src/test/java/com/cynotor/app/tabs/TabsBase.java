package com.cynotor.app.tabs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.controller.activity.MainActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Main's four tabs as the user reaches them once logged in; a tall screen shows whole dashboards. */
@Config(qualifiers = "h2000dp")
public abstract class TabsBase extends ServerTest {
    private static ActivityController<MainActivity> started;

    /** Ends the test's Main, so that its tabs stop taking the events of later tests. */
    @After
    public void endMain() {
        if (started != null && !started.get().isDestroyed()) {
            started.pause().stop().destroy();
        }
        started = null;
    }

    /** Logs the user in and starts Main as the log-in screen does, until Main has logged the user in to IM. */
    static MainActivity main(String phone) {
        logIn(phone);
        return main(new Intent(app(), MainActivity.class));
    }

    /** Starts Main with the intent the app sent, until Main has read the user's record and logged in to IM. */
    static MainActivity main(Intent intent) {
        TIMManager.getInstance().logout(null);
        started = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitUntil("the IM log-in", () -> TIMManager.getInstance().getLoginUser() != null);
        return started.get();
    }

    /** Taps the tab at that index and returns its fragment. */
    static <T extends Fragment> T tab(MainActivity main, int index, Class<T> cls) {
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** The button of the dialog shown last (R.id.yes or R.id.no of the app's MyDialog). */
    static View dialogButton(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}

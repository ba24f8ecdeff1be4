package com.cynotor.app.admin;

import android.os.Looper;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.JsonUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The administration screens' tests: the admin 张经理 logged in. */
public abstract class AdminBase extends ServerTest {
    @Before
    public void logInTheAdmin() {
        logIn("13800000001");
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "id", "1").toString(), ResUserInfo.UserInfo.class);
    }

    /** The row of the screen's list (R.id.recyclerView unless given) that shows the text, once the list shows it. */
    static View row(View root, String text) {
        return row(root, R.id.recyclerView, text);
    }

    /** Whether the list shows a row with the text, once the pending replies are in. */
    static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(root.findViewById(R.id.recyclerView), row -> texts(row).contains(text)) != null;
    }

    /** Confirms the app's latest MyDialog. */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
    }
}

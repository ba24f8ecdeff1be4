/*
 * Checks three session and input rules in the app. An expired token, met when the main screen
 * opens, leads through a dialog back to LoginActivity with the stored and in-memory token both
 * cleared. MyCallBack, fed raw replies directly, sends each one to onSuccess or onFailure by its
 * code. A malformed phone number is refused with a toast.
 */
package com.cynotor.app.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.ConstantTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forced re-login on an expired token, and the rules of the replies and the phone field. */
public class SessionRulesTest extends ServerTest {
    @Test
    public void anExpiredTokenLeadsBackToLogin() {
        logIn("13800000002");
        server.expireTokens();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The token check runs asynchronously, so this polls. The dialog must also carry R.id.yes,
        // because the next lines click that button and would fail on a dialog without it.
        waitUntil("the token dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        Intent intent;
        // Skips any activities started before the log-in screen, so only the LoginActivity intent
        // is checked.
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && !LoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        // FLAG_ACTIVITY_CLEAR_TASK drops the old back stack, so back cannot return to the main
        // screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Both copies must be cleared: the saved config value, read back as empty, and the static
        // token.
        assertEquals("", ConstantTools.getAcaCheConfigString(app(), ConstantTools.TOKEN, ""));
        assertEquals(null, BaseApplication.token);
    }

    @Test
    public void repliesAreSortedByTheirCode() {
        final List<String> calls = new ArrayList<>();
        // Records each outcome as one string, so the order and the arguments of all four calls are
        // compared in a single assertion.
        HttpReqCallBack recorder = new HttpReqCallBack() {
            @Override
            public void onSuccess(int id, String result, BaseBean bean) {
                calls.add("ok " + id);
            }

            @Override
            public void onFailure(int id, String code, String info, BaseBean bean) {
                calls.add("fail " + id + " " + code + " " + info);
            }
        };
        MyCallBack callBack = new MyCallBack(app(), recorder, new ResponseBean());
        // Code 1000 counts as success. Code 1001 reaches onFailure with the server's code and info
        // passed through unchanged.
        callBack.onResponse("{\"code\":\"1000\",\"info\":\"成功\"}", 1);
        callBack.onResponse("{\"code\":\"1001\",\"info\":\"已存在\"}", 2);
        // A body that is not JSON and a transport error fail the same way: an empty code, hence
        // the two spaces in "fail 3  ", and the net_err string as info.
        callBack.onResponse("not json", 3);
        callBack.onError(null, new java.io.IOException(), 4);
        String netErr = app().getString(R.string.net_err);
        assertEquals(java.util.Arrays.asList("ok 1", "fail 2 1001 已存在", "fail 3  " + netErr, "fail 4  " + netErr), calls);
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("1380000");
        // Seven digits is too short, so asking for the code is refused with phone_err.
        click(login, R.id.tv_verify_code);
        assertEquals(app().getString(R.string.phone_err), lastToast());
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("12800000002");
        // Eleven digits starting with 12 is refused at log-in with the same phone_err toast.
        click(login, R.id.btn_login);
        assertEquals(app().getString(R.string.phone_err), lastToast());
    }
}

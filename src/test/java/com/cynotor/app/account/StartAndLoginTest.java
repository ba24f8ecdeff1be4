/*
 * Exercises SplashActivity's routing over the stored start state. The guide shows on a first run
 * or after an upgrade, the campaign page shows while a start page is active, then the log-in or
 * main screen follows. seenGuide writes the two preferences that mark the guide as seen at the
 * current version. grant runs before every test, so permission prompts do not stop the routing.
 * The rest drives the log-in form against the test server and opens the legal pages linked from
 * it.
 */
package com.cynotor.app.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.controller.activity.AboutUsActivity;
import com.cynotor.app.controller.activity.CampaignActivity;
import com.cynotor.app.controller.activity.DisclaimerActivity;
import com.cynotor.app.controller.activity.GuideActivity;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.PrivacyActivity;
import com.cynotor.app.controller.activity.SplashActivity;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.QikeSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and routing, log-in, the pages linked from the log-in screen. */
public class StartAndLoginTest extends ServerTest {
    /**
     * Granting both permissions up front lets the splash move on without asking. The permission
     * test denies them again itself.
     */
    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A later start: the guide was seen at this version. */
    private void seenGuide() {
        // The guide is skipped only when both the first-start flag and the stored version match.
        // upgradeShowsTheGuideThenMain keeps the flag but stores the version minus one.
        ConstantTools.putAcaCheConfig(app(), "IS_FIRST_START", true);
        QikeSPUtils.setSharePre(app(), "versioncode", AppUpdateUtils.getVersionCode(app()));
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        click(guide, R.id.tv_jump_over);
        next(LoginActivity.class);
    }

    @Test
    public void grantingThePermissionsWhenAskedOpensTheNextScreenOnce() {
        // Denying both permissions forces the splash to ask, so a request is recorded to answer
        // below.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Clears whatever the splash started before the answer, so the guide checked below is the
        // one the grant caused.
        shadowOf(app()).clearNextStartedActivities();
        grant();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        next(GuideActivity.class);
        // Nothing else was started, so answering the request opens the next screen only once.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void laterRunWithoutTokenGoesToLoginThroughTheCampaign() {
        seenGuide();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(CampaignActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void aStartAfterALogOutInTheSameProcessGoesToLogin() {
        seenGuide();
        BaseApplication.token = null; // as a log-out or an expired token leaves it
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(CampaignActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void noCampaignAndATokenGoesToMain() {
        seenGuide();
        // Turns the active start page off so the splash skips the campaign. The finally block
        // turns it back on even if an assertion fails.
        server.store.find("start_pages", "status", "1").addProperty("status", "0");
        try {
            logIn("13800000002");
            Robolectric.buildActivity(SplashActivity.class).setup();
            next(MainActivity.class);
        } finally {
            server.store.find("start_pages", "status", "0").addProperty("status", "1");
        }
    }

    @Test
    public void upgradeShowsTheGuideThenMain() {
        ConstantTools.putAcaCheConfig(app(), "IS_FIRST_START", true);
        // One below the current version counts as an upgrade. For example, a stored 4 against an
        // app at 5 shows the guide again, and main then follows.
        QikeSPUtils.setSharePre(app(), "versioncode", AppUpdateUtils.getVersionCode(app()) - 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        click(guide, R.id.tv_jump_over);
        next(MainActivity.class);
    }

    @Test
    public void logInWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000002");
        click(login, R.id.tv_verify_code);
        // The code is issued in the background, so this polls the server until it holds a code for
        // the number, then types that code in.
        waitUntil("the SMS code", () -> server.codeFor("13800000002") != null);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(server.codeFor("13800000002"));
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // After log-in the token is non-empty and the same value is saved to the config.
        assertTrue(BaseApplication.token.length() > 0);
        assertEquals(BaseApplication.token, ConstantTools.getAcaCheConfigString(app(), ConstantTools.TOKEN, ""));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_verification_code)).setText("000000x");
        // "000000x" cannot match an issued code. The server's own message must appear as the
        // toast, and no screen may open.
        click(login, R.id.btn_login);
        waitUntil("the reply", () -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anEmptyPhoneGetsTheCodesOwnToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty field gets phone_null, not the phone_err that malformed numbers get.
        click(login, R.id.btn_login);
        assertEquals(app().getString(R.string.phone_null), lastToast());
    }

    @Test
    public void theLegalPagesOpenFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_disclaimer);
        next(DisclaimerActivity.class);
        click(login, R.id.tv_privacy);
        PrivacyActivity privacy = next(PrivacyActivity.class);
        // The privacy screen is a WebView, so its page is checked through the shadow's last loaded
        // URL.
        assertEquals("https://h5.app.example/privacyPolicy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        click(login, R.id.tv_about_us);
        next(AboutUsActivity.class);
    }
}

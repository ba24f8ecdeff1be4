/*
 * Drives one user's path from the splash screen into Main. Permissions and preferences are set
 * first, and the splash then leads through the campaign screen to the log-in. The log-in takes a
 * phone number and the SMS code the test server issued for it. Main's four tabs are then shown in
 * turn, and one entry of each is tapped to check the screen it opens. Main is started through
 * TabsBase.main, which keeps its controller so that it is ended after the test.
 */
package com.cynotor.app.tabs;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.controller.activity.CampaignActivity;
import com.cynotor.app.controller.activity.CorporateAnnouncementsActivity;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.SplashActivity;
import com.cynotor.app.home.fragment.HomeFragment;
import com.cynotor.app.mine.activity.UserActivity;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.play.activity.NewAllCourseClassificationListActivity;
import com.cynotor.app.play.fragment.CompanyCourseFragment;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.QikeSPUtils;
import com.cynotor.app.work.fragment.WorkFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** From the launcher through the log-in into each of Main's tabs, opening one screen from each. */
public class StartToTabsTest extends TabsBase {
    @Test
    public void theStartLeadsThroughTheLoginIntoEachTab() {
        // Both permissions are granted before the splash starts, so it does not stop on a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first-start flag and the installed version code are stored before SplashActivity is
        // set up, so the splash finds them already in place when it runs.
        ConstantTools.putAcaCheConfig(app(), "IS_FIRST_START", true);
        QikeSPUtils.setSharePre(app(), "versioncode", AppUpdateUtils.getVersionCode(app()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(CampaignActivity.class);
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000002");
        click(login, R.id.tv_verify_code);
        // The code is read back from the test server, not from fixed data. The test therefore
        // waits until the request sent by the tap has reached the server.
        waitUntil("the SMS code", () -> server.codeFor("13800000002") != null);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(server.codeFor("13800000002"));
        // Main is started from the intent that the log-in button sends. TabsBase.main also waits
        // for the IM log-in and records the controller for its teardown.
        MainActivity main = main(opens(login.findViewById(R.id.btn_login), MainActivity.class));

        tab(main, 0, HomeFragment.class).getView().findViewById(R.id.tv_notice).performClick();
        next(CorporateAnnouncementsActivity.class);
        // Row 0 is the first cell of the work grid, which opens the clock-in screen.
        row(tab(main, 1, WorkFragment.class).getView().findViewById(R.id.rv_work_label), 0).performClick();
        next(ClockInActivity.class);
        // The course tab's content sits in a child fragment, so the first child fragment's view is
        // searched, not the tab's own view.
        Fragment courses = tab(main, 2, CompanyCourseFragment.class).getChildFragmentManager().getFragments().get(0);
        courses.getView().findViewById(R.id.tv_course_all).performClick();
        next(NewAllCourseClassificationListActivity.class);
        tab(main, 3, MyFragment.class).getView().findViewById(R.id.ll_user_info).performClick();
        next(UserActivity.class);
    }
}

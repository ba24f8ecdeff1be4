/*
 * Checks the My tab: the profile and statistics it shows, the screen each entry starts, logging
 * out, calling the hotline and clearing the cache. Tests sign in with main and reach the tab with
 * tab. text reads a TextView by id inside the tab's view. A play report added for the statistics
 * is removed in finally, so other tests' counts stay as they were.
 */
package com.cynotor.app.tabs;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.controller.activity.AboutUsActivity;
import com.cynotor.app.controller.activity.FeedBackActivity;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.controller.activity.UserManualActivity;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.HelpAndSupportActivity;
import com.cynotor.app.mine.activity.LearningDataWebviewActivity;
import com.cynotor.app.mine.activity.MyCollectionListActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.activity.UserActivity;
import com.cynotor.app.mine.activity.VersionListActivity;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.pay.activity.PayActivity;
import com.cynotor.app.shopping.activity.CourseClassListActivity;
import com.cynotor.app.utils.ConstantTools;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and learning statistics, logging out, the hotline and the cache. */
public class MyTabTest extends TabsBase {
    private static String text(View view, int id) {
        // The cast is not checked, so id must belong to a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsTheProfileAndTheStatisticsAndOpensItsScreens() {
        JsonObject play = new JsonObject();
        play.addProperty("user_id", "1");
        play.addProperty("event_type", "play");
        // A play spanning times 0 to 300 for user 1.
        play.addProperty("play_start_time", "0");
        play.addProperty("play_end_time", "300");
        // created_at is now, in the store's date format, so the play falls on the current day.
        play.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.store.add("course_tracks", play);
        try {
            View my = tab(main("13800000001"), 3, MyFragment.class).getView();
            // The wait ends only when the total is non-empty and the name has also been filled in.
            waitUntil("the statistics", () -> text(my, R.id.tv_zongji).length() > 0 && "张经理".equals(text(my, R.id.tv_name)));
            assertEquals(Arrays.asList("总经理", "示例科技有限公司"), Arrays.asList(text(my, R.id.tv_position), text(my, R.id.tv_company)));
            int[] stats = {R.id.tv_zongji, R.id.tv_jinri, R.id.tv_tianshu, R.id.tv_lianxu, R.id.tv_xueshi, R.id.tv_kecheng, R.id.tv_paihang};
            String[] values = new String[stats.length];
            for (int i = 0; i < stats.length; i++) {
                values[i] = text(my, stats[i]);
            }
            // Expected values are listed in the same order as the ids in stats.
            assertEquals(Arrays.asList("8", "5", "3", "1", "2", "3", "1"), Arrays.asList(values));
            assertEquals(View.VISIBLE, my.findViewById(R.id.ll_administer).getVisibility());
            // entries and screens are parallel lists: entry i must open screen i, so both must
            // keep the same length and order.
            int[] entries = {R.id.tv_more, R.id.ll_user_info, R.id.ll_real_people_certification, R.id.ll_my_collection, R.id.ll_pay_order,
                    R.id.ll_course_mall, R.id.ll_business_administration, R.id.ll_help, R.id.ll_service_manual, R.id.ll_version_number,
                    R.id.ll_feedback, R.id.ll_about_us};
            List<Class<?>> screens = Arrays.asList(LearningDataWebviewActivity.class, UserActivity.class, PeopleCertificationActivity.class,
                    MyCollectionListActivity.class, PayActivity.class, CourseClassListActivity.class, BusinessAdministrationActivity.class,
                    HelpAndSupportActivity.class, UserManualActivity.class, VersionListActivity.class, FeedBackActivity.class, AboutUsActivity.class);
            for (int i = 0; i < entries.length; i++) {
                opens(my.findViewById(entries[i]), screens.get(i));
            }
        } finally {
            server.store.remove("course_tracks", play);
        }
    }

    @Test
    public void logOutEndsTheSessionAndLeavesOnlyTheLoginScreen() {
        JsonObject user = server.store.find("users", "phone", "13800000002");
        // Gives user 2 a push client id, so logout can be seen to clear it.
        user.addProperty("cid", "push-client-2");
        MainActivity main = main("13800000002");
        // Signing in also logged user "2" into the instant-messaging manager.
        assertEquals("2", TIMManager.getInstance().getLoginUser());
        String home = "http://api.service.example/api/v1/home-company";
        // The home-company response is cached under its request address. Its removal later shows
        // that logout cleared the cache.
        waitUntil("the company's home kept", () -> ConstantTools.getAcaChe(app(), home) != null);
        View my = tab(main, 3, MyFragment.class).getView();
        my.findViewById(R.id.tv_exit).performClick();
        Intent login = opens(dialogButton(R.id.yes), LoginActivity.class);
        // The login screen starts in a new, cleared task, so back cannot return to the tabs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Logout unbinds the push client, which leaves an empty cid in the server's record.
        waitUntil("the push client unbound", () -> "".equals(user.get("cid").getAsString()));
        assertTrue(main.isFinishing());
        // Logout clears the token in memory and in storage, the cached user, the cached home
        // response and the messaging login.
        assertNull(BaseApplication.token);
        assertEquals("", ConstantTools.getAcaCheConfigString(app(), ConstantTools.TOKEN, ""));
        assertNull(ResUserInfo.UserInfo.getUserInfo(app()));
        assertNull(ConstantTools.getAcaChe(app(), home));
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void theHotlineIsCalledAndTheCacheCleared() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A 4096-byte file in the cache directory gives clearing something to remove.
        File cached = new File(app().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        View my = tab(main("13800000002"), 3, MyFragment.class).getView();
        my.findViewById(R.id.ll_consult).performClick();
        forgetStarted(); // the screens started before
        dialogButton(R.id.yes).performClick();
        // After forgetStarted, the next started activity is the call.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial string uses the tel: scheme.
        assertEquals("tel:4001234567", call.getDataString());
        // Runs pending main-thread work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.ll_clear_cache).performClick();
        // The size label reads 0M once clearing is done, and the file written above must be gone.
        waitUntil("the cache cleared", () -> "0M".equals(text(my, R.id.tv_cache_size)));
        assertFalse(cached.exists());
    }
}

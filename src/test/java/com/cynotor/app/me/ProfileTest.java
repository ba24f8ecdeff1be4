package com.cynotor.app.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.mine.activity.LearningDataWebviewActivity;
import com.cynotor.app.mine.activity.UserActivity;
import com.cynotor.app.model.ResUserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 my profile and learning statistics, J46 a new avatar, J53 the hotline and clearing the cache. */
public class ProfileTest extends MeBase {
    @Test
    public void theTabShowsMyProfileAndStatisticsAndOpensTheDetails() {
        View me = myTab("13800000002");
        waitUntil("the statistics", () -> !text(me, R.id.tv_kecheng).isEmpty());
        assertEquals("李明", text(me, R.id.tv_name));
        assertEquals("销售专员", text(me, R.id.tv_position));
        assertEquals("示例科技有限公司", text(me, R.id.tv_company));
        assertEquals("2", text(me, R.id.tv_kecheng));
        assertFalse(text(me, R.id.tv_zongji).isEmpty());
        tap(me, R.id.tv_more);
        LearningDataWebviewActivity details = next(LearningDataWebviewActivity.class);
        assertEquals("http://h5.learnhub.example/viewData.html?token=" + BaseApplication.token,
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPhotoFromTheGalleryBecomesMyAvatar() throws Exception {
        View me = myTab("13800000002");
        tap(me, R.id.ll_user_info);
        UserActivity user = next(UserActivity.class);
        click(user, R.id.ll_personal_data);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the upload", () -> "更换头像成功".equals(lastToast()));
        String avatar = server.store.find("users", "id", "2").get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith("file:") && new File(Uri.parse(avatar).getPath()).length() > 0);
        waitUntil("the cached record", () -> avatar.equals(ResUserInfo.UserInfo.getUserInfo(app()).getAvatar()));
    }

    @Test
    public void theHotlineIsDialledOnlyWithThePermission() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_consult);
        View call = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        assertEquals("呼叫", ((android.widget.TextView) call).getText().toString());
        call.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf((Activity) me.getContext()).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(app().getCacheDir(), "image_cache/1.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        View me = myTab("13800000002");
        tap(me, R.id.ll_clear_cache);
        waitUntil("the cache cleared", () -> "0M".equals(text(me, R.id.tv_cache_size)));
        assertFalse(cached.exists());
    }
}

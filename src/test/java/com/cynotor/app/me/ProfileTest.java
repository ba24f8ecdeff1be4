/*
 * Three profile checks as user "2". The learning details page loads its web page with the session
 * token. A gallery photo picked from the user page is uploaded and becomes both the stored avatar
 * and the cached record's avatar. The hotline dialog requests CALL_PHONE instead of dialling when
 * the permission has not been granted.
 */
package com.cynotor.app.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.mine.activity.LearningDataWebviewActivity;
import com.cynotor.app.mine.activity.UserActivity;
import com.cynotor.app.model.ResUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning details page, a new avatar, the hotline's permission (the tab itself: tabs.MyTabTest). */
public class ProfileTest extends MeBase {
    @Test
    public void theLearningDetailsPageShowsMyData() {
        logIn("13800000002");
        LearningDataWebviewActivity details = Robolectric.buildActivity(LearningDataWebviewActivity.class,
                new Intent(app(), LearningDataWebviewActivity.class)).setup().get();
        // The URL carries the token BaseApplication holds after logIn.
        assertEquals("http://h5.learnhub.example/viewData.html?token=" + BaseApplication.token,
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPhotoFromTheGalleryBecomesMyAvatar() throws Exception {
        View me = myTab("13800000002");
        tap(me, R.id.ll_user_info);
        UserActivity user = next(UserActivity.class);
        click(user, R.id.ll_personal_data);
        // The popup opened by ll_personal_data offers the album choice.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 300x200 red JPEG is written to the cache directory, so the app has bytes to read
        // and upload.
        File photo = new File(app().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result returns the photo as a file: Uri, as a gallery app would.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the upload", () -> "更换头像成功".equals(lastToast()));
        String avatar = server.store.find("users", "id", "2").get("avatar").getAsString();
        // The server keeps the upload as a file: Uri whose file must not be empty; on failure the
        // message shows the stored value.
        assertTrue(avatar, avatar.startsWith("file:") && new File(Uri.parse(avatar).getPath()).length() > 0);
        // The app updates its cached record separately after the upload, so the test waits until
        // the cached avatar matches the stored one.
        waitUntil("the cached record", () -> avatar.equals(ResUserInfo.UserInfo.getUserInfo(app()).getAvatar()));
    }

    @Test
    public void theHotlineIsNotDialledWithoutThePermission() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_consult);
        TextView call = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        assertEquals("呼叫", call.getText().toString());
        call.performClick();
        // No permission is granted here, so tapping 呼叫 must request CALL_PHONE, no ACTION_CALL may
        // start, and the dialog stays showing.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf((Activity) me.getContext()).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

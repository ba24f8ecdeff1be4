/*
 * Runs the announcement and company mien screens against the fake server, signed in through
 * `signIn`, which also sets the cached user record directly. Publishing goes through a
 * started-for-result intent, and the test hands the result back to the list. Comments are sent
 * with the keyboard's send action and deleted by a long press and a confirm dialog. Mien pages are
 * web views whose loaded URLs carry the token and the post id. The release test calls the page's
 * JavaScript bridge from its own thread and answers the camera by writing a JPEG at the path the
 * camera intent asks for.
 */
package com.cynotor.app.notices;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.controller.activity.CompanyMienCreateActivity;
import com.cynotor.app.controller.activity.CompanyMienEditActivity;
import com.cynotor.app.controller.activity.CompanyMienInfoActivity;
import com.cynotor.app.controller.activity.CompanyNewsDetailsActivity;
import com.cynotor.app.controller.activity.CorporateAnnouncementsActivity;
import com.cynotor.app.controller.activity.EnterpriseFeaturesListActivity;
import com.cynotor.app.controller.activity.PublicNoticeActivity;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Announcements and their comments, the company's mien posts, publishing one. */
public class NoticesTest extends ServerTest {
    @Test
    public void aPublishedNoticeShowsAtTheTopOfTheList() {
        signIn("13800000001");
        CorporateAnnouncementsActivity list = Robolectric.buildActivity(CorporateAnnouncementsActivity.class).setup().get();
        // The seeded notice's row is looked up first, so the list has loaded before anything is
        // published.
        row(list, "半年总结会议通知");
        list.tvNotice.performClick();
        // The publish page was started for result; its intent is used to build that page here.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        PublicNoticeActivity publish = Robolectric.buildActivity(PublicNoticeActivity.class, started.intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("国庆放假安排");
        ((EditText) publish.findViewById(R.id.et_content)).setText("10月1日至7日放假，8日正常上班。");
        click(publish, R.id.tv_commit);
        waitUntil("the notice published", publish::isFinishing);
        // The two activities are built separately, so the publisher's result code and intent are
        // handed back to the list by hand.
        shadowOf(list).receiveResult(started.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        // Child 0 of the laid-out list must be the new notice, so the newest shows first.
        waitUntil("the new notice at the top", () -> texts(laidOut(list).getChildAt(0)).contains("国庆放假安排"));
    }

    @Test
    public void aCommentShowsUnderTheNoticeAndCanBeDeleted() {
        signIn("13800000002");
        CorporateAnnouncementsActivity list = Robolectric.buildActivity(CorporateAnnouncementsActivity.class).setup().get();
        row(list, "夏季作息时间调整").performClick();
        CompanyNewsDetailsActivity details = next(CompanyNewsDetailsActivity.class);
        // Finding the existing comment shows that the detail's comments have loaded.
        row(details, "收到，谢谢通知。");
        details.findViewById(R.id.tv_send).performClick();
        // tv_send reveals the comment input bar, rl_view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_view).getVisibility());
        EditText comment = details.findViewById(R.id.et_comment);
        comment.setText("已调整打卡提醒");
        // IME_ACTION_SEND submits the comment as the keyboard's send key would.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        row(details, "已调整打卡提醒").performLongClick();
        // A long press asks to confirm the delete, and yes carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitUntil("the comment deleted", () -> !texts(laidOut(details)).contains("已调整打卡提醒"));
        assertTrue(texts(laidOut(details)).contains("收到，谢谢通知。"));
        // The comment must also be gone from the store, not only from the screen.
        assertNull(server.store.find("notice_comments", "content", "已调整打卡提醒"));
    }

    @Test
    public void deletingTheLastCommentEmptiesTheListAndItsCount() {
        signIn("13800000001");
        CorporateAnnouncementsActivity list = Robolectric.buildActivity(CorporateAnnouncementsActivity.class).setup().get();
        row(list, "半年总结会议通知").performClick();
        CompanyNewsDetailsActivity details = next(CompanyNewsDetailsActivity.class);
        row(details, "请提前准备好部门总结材料。").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // With its only comment deleted, the heading must read 评论列表(0).
        waitUntil("the empty list", () -> texts(laidOut(details)).contains("评论列表(0)"));
        assertFalse(texts(laidOut(details)).contains("请提前准备好部门总结材料。"));
    }

    @Test
    public void aMienPostOpensOnItsPageAndItsEditPage() {
        signIn("13800000001");
        EnterpriseFeaturesListActivity list = Robolectric.buildActivity(EnterpriseFeaturesListActivity.class).setup().get();
        row(list, "荣获年度优秀企业称号").performClick();
        CompanyMienInfoActivity info = next(CompanyMienInfoActivity.class);
        assertEquals("http://h5.mien-app.example/views/mien/mien-info.html?token=" + BaseApplication.token + "&mien_id=1",
                shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
        // tvNotice on the info page opens the edit page for the same post, mien_id 1.
        info.tvNotice.performClick();
        CompanyMienEditActivity edit = next(CompanyMienEditActivity.class);
        assertEquals("http://h5.mien-app.example/views/mien/mien-edit.html?token=" + BaseApplication.token + "&mien_id=1",
                shadowOf((WebView) edit.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theReleasePageGetsItsPhotoUploadedAndClosesWhenReleased() throws Exception {
        signIn("13800000001");
        // The permissions are granted up front, so taking a picture does not stop at a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EnterpriseFeaturesListActivity list = Robolectric.buildActivity(EnterpriseFeaturesListActivity.class).setup().get();
        list.tvNotice.performClick();
        CompanyMienCreateActivity create = next(CompanyMienCreateActivity.class);
        WebView page = create.findViewById(R.id.webView);
        // The bridge object the activity registered on the web view under the name AndroidWebView.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // The page asks for an upload into the "cover" slot, which opens the photo menu.
        page(bridge, "call", "{\"uploadId\":\"cover\"}");
        waitUntil("the photo menu", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_picture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes a JPEG at the intent's EXTRA_OUTPUT path, as a camera app would, and the result
        // below is returned with null data.
        try (FileOutputStream out = new FileOutputStream(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The app hands the photo back by evaluating JavaScript in the page.
        waitUntil("the photo handed to the page", () -> shadowOf(page).getLastEvaluatedJavascript() != null);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The callback must carry the slot id "cover" and a file: src for the photo.
        assertTrue(script, script.startsWith("Tools._uploadCallback('{") && script.contains("\"uploadId\":\"cover\"")
                && script.contains("\"src\":\"file:"));
        // releaseSuccess from the page must close the release screen.
        page(bridge, "releaseSuccess");
        waitUntil("the page closed", create::isFinishing);
    }

    private static void signIn(String phone) {
        logIn(phone);
        // The cached user record is set from the store row, so screens that read it see this user
        // without first fetching it.
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(), ResUserInfo.UserInfo.class);
    }

    /** The web page calls the app's bridge, from its own thread. */
    private static void page(Object bridge, String method, String... args) throws Exception {
        // The number of args picks the method form: no arguments, or a single String.
        Method call = args.length == 0 ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        // Runs on its own thread, as calls from the web page do, and join() waits for it to
        // finish.
        Thread thread = new Thread(() -> {
            try {
                // Casting to Object[] passes the strings as the call's arguments, and an empty
                // array fits the no-argument form.
                call.invoke(bridge, (Object[]) args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        thread.start();
        thread.join();
    }
}

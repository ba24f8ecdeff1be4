/*
 * Covers three face-verification paths. A task course that demands a check pauses play and records
 * a failed check. Real-person verification leaves the user unverified. The status page turns the
 * cached status into text. Each test first calls cacheUser, which rebuilds the app's cached user
 * from user 2's stored record with only face_auth_status replaced. Later checks compare that cache
 * and the store record. setUp grants camera and storage permissions and logs in as that same user.
 */
package com.cynotor.app.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.mine.activity.CertificationStateActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.activity.ServiceAgreementActivity;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face check inside a task's course and real-person verification: the verification
 * service stand-in answers "not verified", so no check is ever passed.
 */
public class FaceCheckTest extends ServerTest {
    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000002");
    }

    /** The signed-in user as the app keeps it, with the given verification status. */
    private static void cacheUser(String faceAuthStatus) {
        // Gson maps the stored JSON user straight onto the app's model, so the store's field names
        // must match the model's fields.
        ResUserInfo.UserInfo user = new Gson().fromJson(server.store.find("users", "id", "2"), ResUserInfo.UserInfo.class);
        user.setFace_auth_status(faceAuthStatus);
        // The cache is cleared first, so only the edited user is left in it.
        ResUserInfo.UserInfo.clearAcaChe(app());
        ResUserInfo.UserInfo.putAcaChe(user, app());
    }

    @Test
    public void aTaskCoursesFaceCheckIsRecordedAsNotPassed() {
        // Edits the live store record so that task 1 demands a face check.
        server.store.find("tasks", "task_id", "1").addProperty("is_auth_face", "1");
        // Status "2" is the value the status page shows as verified, as the last test shows.
        cacheUser("2");
        Intent intent = new Intent(app(), CoursePlayActivity.class)
                .putExtra("collectionId", "1").putExtra("taskId", "1").putExtra("defTaskTag", "1");
        CoursePlayActivity player = CoursePlayerTest.open(intent, "王海").get();
        click(player, R.id.iv_play);
        SuperVideoPlayer video = player.findViewById(R.id.super_video_player);
        waitUntil("playing", video::isVodPlaying);
        // The renderer reports the 300th second of a longer lesson.
        player.onPlayStartProgress(300);
        waitUntil("the face check prompt", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该课程需要天眼认证，是否继续认证？"));
        // Playback is paused while the prompt is showing.
        assertFalse(video.isVodPlaying());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.yes).performClick();
        // Accepting the prompt leads to a stored check record for task 1.
        waitUntil("the result", () -> server.store.find("task_face_checks", "task_id", "1") != null);
        JsonObject check = server.store.find("task_face_checks", "task_id", "1");
        assertEquals("2", check.get("user_id").getAsString());
        // Status "3" is the stored result for a check that was not passed.
        assertEquals("3", check.get("auth_face_status").getAsString());
        // A face token of type "task" is stored with object id "1".
        assertEquals("task", server.store.find("face_tokens", "object_id", "1").get("type").getAsString());
        // Playback resumes after the failed check.
        waitUntil("playing again", video::isVodPlaying);
    }

    @Test
    public void realPersonVerificationIsNotPassedWithoutAVerificationService() {
        cacheUser("0");
        PeopleCertificationActivity verify = Robolectric.buildActivity(PeopleCertificationActivity.class).setup().get();
        // The greeting is built from the cached user's name.
        assertEquals("李明,你好", ((TextView) verify.findViewById(R.id.tv_hello_user)).getText().toString());
        click(verify, R.id.tv_send);
        // Sending first stores a face token of type "enter".
        waitUntil("the verification token", () -> server.store.find("face_tokens", "type", "enter") != null);
        waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open, and the status stays "0" both in the app's cache and in the
        // server's record.
        assertFalse(verify.isFinishing());
        assertEquals("0", ResUserInfo.UserInfo.getUserInfo(app()).getFace_auth_status());
        assertEquals("0", server.store.find("users", "id", "2").get("face_auth_status").getAsString());

        click(verify, R.id.tv_disclaimer);
        ServiceAgreementActivity rules = next(ServiceAgreementActivity.class);
        // The disclaimer opens the agreement screen, and its web view loads the rules page.
        assertEquals("http://h5.example/views/eyes/eye-rules.html",
                shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theStatusPageShowsVerifiedOnlyForAPassedCheck() {
        cacheUser("1");
        CertificationStateActivity state = Robolectric.buildActivity(CertificationStateActivity.class).setup().get();
        // Status "1" shows as in progress.
        assertEquals("认证中", ((TextView) state.findViewById(R.id.tv_attestation_state)).getText().toString());
        cacheUser("2");
        // A new activity is built for the second status instead of reusing the first one.
        state = Robolectric.buildActivity(CertificationStateActivity.class).setup().get();
        assertEquals("认证成功", ((TextView) state.findViewById(R.id.tv_attestation_state)).getText().toString());
    }
}

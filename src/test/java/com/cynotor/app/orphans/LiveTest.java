/*
 * Drives the live-streaming screens through Robolectric against the test server, checking both
 * what the screens show and the records the server keeps. Each test logs a user in, often signs
 * that user in to IM with im, builds a screen and follows each started screen with next. The
 * "lives" record read from the store is checked again after later steps. The chat test switches
 * users partway through while the anchor's screen stays built, so im must be called again for
 * whichever side sends next.
 */
package com.cynotor.app.orphans;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cynotor.app.R;
import com.cynotor.app.live.activity.CreateLiveActivity;
import com.cynotor.app.live.activity.LiveActivity;
import com.cynotor.app.live.activity.LiveListActivity;
import com.cynotor.app.live.activity.LivePlayBackActivity;
import com.cynotor.app.live.activity.PublishActivity;
import com.cynotor.app.live.activity.SaveLiveVideoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosting a company live, watching one, with the live module's rules. */
public class LiveTest extends OrphansBase {
    @Before
    public void camera() {
        // Granted before each test, so every test starts with camera access already allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Idles the main looper first so IM callbacks posted to it are handled, then reads what the
     * message list shows; callers poll it inside waitUntil.
     */
    private static List<String> chat(android.app.Activity live) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(live.findViewById(R.id.im_msg_listview));
    }

    /**
     * The message goes out as whichever user im signed in last, which is why the chat test calls
     * im("1") again before the anchor answers.
     */
    private static void say(android.app.Activity live, String text) {
        ((EditText) live.findViewById(R.id.input)).setText(text);
        click(live, R.id.btn_send);
    }

    @Test
    public void theAdminBroadcastsEndsAndKeepsTheRecording() throws Exception {
        logIn("13800000001");
        im("1");
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        // The title is typed only once the remaining live time of ten hours has loaded.
        waitUntil("the live time left", () -> "10小时0分钟".equals(text(create, R.id.tv_live_time)));
        ((EditText) create.findViewById(R.id.tv_live_name)).setText("周五团队分享会");
        // Opens the photo menu that pickPhoto answers with a generated gallery image.
        click(create, R.id.ly_one);
        pickPhoto(create);
        // The cover must finish uploading before start is tapped, because start refuses a live
        // without a cover.
        waitUntil("the cover", () -> "封面上传成功".equals(lastToast()));
        click(create, R.id.tv_start);
        PublishActivity publish = next(PublishActivity.class);
        // The later asserts on this same object after closing rely on find returning the stored
        // record that the server updates.
        JsonObject live = server.store.find("lives", "live_title", "周五团队分享会");
        // Status "1" is set as soon as the live starts; closing it moves it to "2".
        assertEquals("1", live.get("live_status").getAsString());
        // The push screen gets the room the server created for this live.
        assertEquals(live.get("room").getAsString(), publish.getIntent().getStringExtra("room_id"));
        waitUntil("the anchor's name", () -> "张经理".equals(text(publish, R.id.tv_nick_name)));

        click(publish, R.id.btn_close);
        // Answering no in the close dialog leads to the save-recording screen.
        dialogButton(R.id.no);
        SaveLiveVideoActivity save = next(SaveLiveVideoActivity.class);
        assertEquals("2", live.get("live_status").getAsString());
        click(save, R.id.tv_submit);
        waitUntil("the recording", () -> "录播生成成功".equals(lastToast()));
        // Saving marks the stored live as having its video kept, and the save screen finishes
        // itself.
        assertEquals("1", live.get("is_video_store").getAsString());
        assertTrue(save.isFinishing());
    }

    @Test
    public void aLiveNeedsAShortTitleAndACover() {
        logIn("13800000001");
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.tv_live_name)).setText("一二三四五六七八九十一二三四五");
        click(create, R.id.tv_start);
        assertEquals("直播标题长度不能超过14个字", lastToast());
        ((EditText) create.findViewById(R.id.tv_live_name)).setText("一二三四五六七八九十一二三四");
        click(create, R.id.tv_start);
        assertEquals("请上传直播封面", lastToast());
        // Neither refusal may start another screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aColleagueJoinsFromTheListAndTheyChat() {
        logIn("13800000001");
        im("1");
        JsonObject live = server.store.find("lives", "live_id", "1");
        // The anchor's screen is built directly with the extras its code reads, rather than
        // through the create flow.
        Intent onAir = new Intent(app(), PublishActivity.class).putExtra("url", "rtmp://push.app.example/live/room-1-1")
                .putExtra("live_id", "1").putExtra("room_id", live.get("room").getAsString());
        PublishActivity anchor = Robolectric.buildActivity(PublishActivity.class, onAir).setup().get();
        // Lets the anchor join its room before the logged-in user changes.
        shadowOf(Looper.getMainLooper()).idle();

        logIn("13800000002");
        im("2");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the lives", () -> texts(rows).contains("张经理·年终产品发布会") && texts(rows).contains("张经理·新员工入职答疑"));
        // Row 0 is the live with id 1, whose room the viewer must enter.
        tap(rows, 0);
        LiveActivity viewer = next(LiveActivity.class);
        assertEquals("room-1-1", viewer.getIntent().getStringExtra("roomid"));
        // The viewer's arrival is shown to the anchor as a system line in the chat.
        waitUntil("the viewer's arrival", () -> chat(anchor).contains("李明进入了房间。"));
        assertTrue(live.getAsJsonArray("viewer_ids").toString().contains("2"));

        say(viewer, "老师好");
        waitUntil("the viewer's message", () -> chat(anchor).contains("李明: 老师好"));
        im("1");
        say(anchor, "欢迎收看");
        waitUntil("the anchor's answer", () -> chat(viewer).contains("张经理: 欢迎收看"));
    }

    @Test
    public void aPrivateLiveIsRefusedAndAnEndedOnePlaysItsRecording() {
        logIn("13800000002");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the lives", () -> texts(rows).contains("张经理·季度销售复盘（管理层）"));
        // Row 1 is the management-only live, which this staff user may not enter.
        tap(rows, 1);
        assertTrue(dialogText().contains("您暂无权限进入该直播"));
        // Dismisses the refusal so the next row can be tapped.
        dialogButton(R.id.yes);
        tap(rows, 2);
        LivePlayBackActivity playBack = next(LivePlayBackActivity.class);
        // The playback screen shows the ended live's start and end times joined by a dash.
        assertEquals("2026-10-12 14:00:00 - 2026-10-12 15:00:00", text(playBack, R.id.tv_live_time));
    }
}

/*
 * Tests the clock-in flow under Robolectric, with location, storage, phone-state and camera
 * permissions granted before each test. signIn logs in and also loads the user's record from the
 * server store into the app's static user info. The tests then drive the location page, the clock
 * form and the record lists, checking results both in the views and in the clocks stored on the
 * test server. Helpers build the clock form for a given place, seed clock records, set the date
 * dialog's wheels and send touch sequences for a tap or a drag. The attendance test removes its
 * seeded records in a finally block, so they do not stay for later tests.
 */
package com.cynotor.app.clockin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.clockIn.activity.ClockInDetailsActivity;
import com.cynotor.app.clockIn.activity.NewLocalActivity;
import com.cynotor.app.clockIn.activity.SubmitClockActivity;
import com.cynotor.app.clockIn.model.LocationBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.usermanagement.activity.SelectorInfoActivity;
import com.cynotor.app.usermanagement.activity.UpdateSelectorActivity;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.view.DKDragView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock in at a location, the clock-in records; the rules of the clock-in form. */
public class ClockInTest extends ServerTest {
    @Before
    public void grant() {
        // The permissions are granted up front so screens that check them on start go on to
        // locating, the camera and storage instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    @Test
    public void aFixByTheOfficeLetsTheUserClockIn() {
        signIn("13800000002");
        ActivityController<ClockInActivity> records = Robolectric.buildActivity(ClockInActivity.class).setup();
        click(records.get(), R.id.btn_ok);
        NewLocalActivity local = next(NewLocalActivity.class);
        ListView places = local.findViewById(R.id.map_list);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The device's GPS fix in WGS-84; AMap moves it to GCJ-02, the datum of the office and the places.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23233);
        fix.setLongitude(121.46917);
        fix.setAccuracy(5);
        // On every poll the fix is re-stamped with the current time and sent again, so a listener
        // that skips stale or early fixes still gets a fresh one. The loop ends once the place
        // list has an adapter.
        waitUntil("the places near the fix", () -> {
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            return places.getAdapter() != null;
        });
        // The first place listed for the fix is the office building, and it is the one chosen
        // next.
        assertEquals("示例科技大厦", ((LocationBean) places.getAdapter().getItem(0)).title);
        places.performItemClick(null, 0, 0);
        click(local, R.id.tv_notice);
        SubmitClockActivity submit = next(SubmitClockActivity.class);
        TextView range = submit.findViewById(R.id.tv_range);
        waitUntil("the clock setting", () -> range.getText().length() > 0);
        // The chosen place lies inside the company's range, so the saved clock below is type "1"
        // with is_outside "0".
        assertEquals("*打卡位置处于公司打卡范围", range.getText().toString());
        click(submit, R.id.btn_ok);
        // Saving finishes the form, and the location page that opened it finishes as well.
        waitUntil("the clock saved", submit::isFinishing);
        assertTrue(local.isFinishing());
        JsonObject clock = server.store.all("clocks").get(0);
        assertEquals("2", clock.get("user_id").getAsString());
        assertEquals("1", clock.get("type").getAsString());
        assertEquals("0", clock.get("is_outside").getAsString());

        // The records screen is paused and resumed so its list shows the saved clock, whose row is
        // then found by its creation time.
        records.pause().resume();
        row(records.get(), clock.get("created_at").getAsString()).performClick();
        ClockInDetailsActivity details = next(ClockInDetailsActivity.class);
        // The detail's region text holds the stored location, which ends with the chosen place's
        // title.
        waitUntil("the record's detail", () -> texts(details.findViewById(R.id.tv_region)).contains(clock.get("location").getAsString()));
        assertTrue(clock.get("location").getAsString().endsWith("示例科技大厦"));
        assertEquals("李明", ((TextView) details.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void theManagerFiltersTheRecordsByStaffAndOpensOne() {
        signIn("13800000001");
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class).setup();
        ClockInActivity records = controller.get();
        settle();
        // The start date is set through the dialog's wheels before the records are read; the
        // manager's own row is then expected in the list.
        pickDate(records, R.id.tv_start_time, 2026, 3, 1);
        row(records, "张经理");

        records.tvNotice.performClick();
        UpdateSelectorActivity selector = next(UpdateSelectorActivity.class);
        row(selector, "销售部").performClick();
        row(selector, "李明").performClick();
        // Earlier started intents are dropped, so the null check after the drag sees only what the
        // drag itself may have started.
        forgetStarted();
        drag(selector.findViewById(R.id.tv_num));
        assertNull("a drag is no tap", shadowOf(app()).getNextStartedActivity());
        // The drag ends against the left edge, and the button's next layout keeps that place.
        DKDragView button = new DKDragView(selector);
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        button.layout(40, 40, 40 + button.getMeasuredWidth(), 40 + button.getMeasuredHeight());
        assertEquals(0, button.getLeft());
        // A down and an up at the same point 50 ms apart counts as a tap and opens the list of
        // chosen staff.
        press(selector.findViewById(R.id.tv_num));
        SelectorInfoActivity chosen = next(SelectorInfoActivity.class);
        row(chosen, "李明");
        // Confirming the chosen staff closes the selector.
        click(selector, R.id.tv_notice);
        assertTrue(selector.isFinishing());

        controller.pause().resume();
        // Once the filter applies, the manager's rows are gone, and the remaining record at the
        // financial centre is a field clock with a remark.
        waitUntil("李明's records only", () -> !texts(laidOut(records)).contains("张经理"));
        row(records, "上海市 浦东新区 陆家嘴金融中心").performClick();
        ClockInDetailsActivity details = next(ClockInDetailsActivity.class);
        waitUntil("the record's detail", () -> texts(details.findViewById(R.id.tv_remark)).contains("拜访客户"));
        assertEquals("外出", ((TextView) details.findViewById(R.id.tv_clock_type)).getText().toString());
    }

    @Test
    public void aFieldClockNeedsItsNoteAndPhoto() throws Exception {
        signIn("13800000002");
        // This place lies outside the company's range, so the form flags it, and the field option
        // tv_waiqin is chosen next.
        SubmitClockActivity submit = submitAt(new PoiItem("陆家嘴金融中心", "上海市浦东新区世纪大道100号", "上海市", new LatLonPoint(31.2397, 121.4998)));
        TextView range = submit.findViewById(R.id.tv_range);
        waitUntil("the clock setting", () -> range.getText().length() > 0);
        assertEquals("*打卡位置超出公司打卡范围", range.getText().toString());
        // Choosing the field option makes both a note and a photo required. Submitting with
        // neither, and then with only the note, gives the same toast.
        click(submit, R.id.tv_waiqin);
        click(submit, R.id.btn_ok);
        assertEquals("请先完善外勤打卡信息", lastToast());

        ((EditText) submit.findViewById(R.id.tv_remark)).setText("拜访客户");
        click(submit, R.id.btn_ok);
        assertEquals("请先完善外勤打卡信息", lastToast());
        click(submit, R.id.rl_add);
        // The camera is started for a result with an output Uri. No camera app runs, so the test
        // writes a small JPEG to that path itself and then returns RESULT_OK.
        ShadowActivity.IntentForResult camera = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(submit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The add-photo box is hidden once the upload has finished, which is the cue that the form
        // now holds the image.
        waitUntil("the photo uploaded", () -> submit.findViewById(R.id.ly_add).getVisibility() == View.GONE);
        click(submit, R.id.btn_ok);
        waitUntil("the clock saved", submit::isFinishing);
        JsonObject clock = server.store.all("clocks").get(0);
        // A field clock is stored as type "3", with the note as its description and an image_url
        // that is a file URI to non-empty bytes.
        assertEquals("3", clock.get("type").getAsString());
        assertEquals("拜访客户", clock.get("description").getAsString());
        assertTrue(Files.readAllBytes(Paths.get(URI.create(clock.get("image_url").getAsString()))).length > 0);
    }

    @Test
    public void anAttendanceClockIsRefusedOnceTheDayIsDone() {
        signIn("13800000002");
        // Both seeded records carry the current time in the store's date-time format, giving a
        // type "1" clock and a type "2" clock for today.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject in = clock("1", now), out = clock("2", now);
        try {
            SubmitClockActivity submit = submitAt(new PoiItem("示例科技大厦", "上海市黄浦区人民大道200号", "上海市", new LatLonPoint(31.2305, 121.4738)));
            TextView info = submit.findViewById(R.id.tv_info);
            // The info label reading 外勤打卡 shows that the clock setting has loaded.
            waitUntil("the clock setting", () -> "外勤打卡".contentEquals(info.getText()));
            click(submit, R.id.tv_kaoqin);
            // With both attendance clocks already present for today, choosing attendance is
            // refused with a toast.
            assertEquals("今日考勤打卡已完成", lastToast());
        } finally {
            // The seeded records are removed even when an assertion fails, so they do not stay for
            // later tests.
            server.store.remove("clocks", in);
            server.store.remove("clocks", out);
        }
    }

    /**
     * Besides logging in, sets the app-wide static user info from the stored user record, so
     * screens that read it see this user.
     */
    private static void signIn(String phone) {
        logIn(phone);
        ResUserInfo.UserInfo.userInfo = JsonUtils.stringToObject(server.store.find("users", "phone", phone).toString(), ResUserInfo.UserInfo.class);
    }

    /** The clock form as the location page opens it for the chosen place. */
    private static SubmitClockActivity submitAt(PoiItem place) {
        // The extras are those the location page passes: the place, the city, the area and flage
        // set to "0".
        Intent intent = new Intent(app(), SubmitClockActivity.class).putExtra("info", place).putExtra("city", "上海市")
                .putExtra("area", "黄浦区").putExtra("flage", "0");
        return Robolectric.buildActivity(SubmitClockActivity.class, intent).setup().get();
    }

    /**
     * Adds a clock for user 2 of company 1 and returns the object the store gives back, which
     * remove needs later.
     */
    private static JsonObject clock(String type, String time) {
        JsonObject clock = new JsonObject();
        clock.addProperty("company_id", "1");
        clock.addProperty("user_id", "2");
        clock.addProperty("type", type);
        clock.addProperty("created_at", time);
        return server.store.add("clocks", clock);
    }

    /** Picks the date in the date picker that the view opens. */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        // The first three NumberPickers, in view-tree order, are taken as year, month and day; the
        // confirm button is found by its 确定 label.
        click(activity, id);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        List<TextView> buttons = new ArrayList<>();
        collect(picker, TextView.class, buttons);
        buttons.stream().filter(b -> "确定".contentEquals(b.getText())).findFirst().get().performClick();
    }

    /**
     * Depth-first walk that visits the parent before its children, so matches come out in
     * view-tree order.
     */
    private static <V extends View> void collect(View view, Class<V> cls, List<V> into) {
        if (cls.isInstance(view)) {
            into.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, into);
            }
        }
    }

    /** A finger's tap on a view that reads touches. */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Drags the view sideways, the finger ending on the spot of the view where it began, as the view follows it. */
    private static void drag(View view) {
        // Coordinates are relative to the view. The move goes 40 pixels right of the down point,
        // and the up lands back at the start point; the whole gesture spans 100 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 41, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}

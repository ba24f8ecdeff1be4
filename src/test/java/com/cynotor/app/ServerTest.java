package com.cynotor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in runs for the class and the app's api.base setting points
 * at it; helpers wait for the app's asynchronous replies and follow it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("api.base", server.base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base");
    }

    /**
     * The app keeps the user, and EventBus its subscribers, in static fields, which outlive a test:
     * each test starts without a user and with a new bus, so screens left over from an earlier test
     * get none of its events.
     */
    @Before
    public void freshStatics() throws Exception {
        ResUserInfo.UserInfo.userInfo = null;
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Replies still on their way belong to this test: they are delivered before the next test starts. */
    @After
    public void deliverRepliesInFlight() {
        settle();
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    public static void settle() {
        waitUntil("the replies in flight", () -> true);
    }

    /**
     * Refreshes the list while the server is out of reach, as when the network drops, then loads
     * more once it is back: the rows that stayed on screen must not get their first page again.
     */
    public static <L extends OnRefreshListener & OnLoadmoreListener> void failedRefreshThenLoadMore(L screen, RecyclerView list) {
        int shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1");
        screen.onRefresh(null);
        settle();
        System.setProperty("api.base", base);
        screen.onLoadmore(null);
        settle();
        assertEquals(shown, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from the server; the app's
     * clock runs ten times as fast as the real one meanwhile, so its timers fire. The replies still
     * in flight once it holds are handled before it returns, so that the next step acts on a screen
     * at rest, as a user would.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30000;
        boolean held = false;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            held = held || condition.getAsBoolean();
            if (held && dispatcher.runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, which must be of the given class, created and resumed, with its first replies in. */
    public static <T extends Activity> T next(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        settle();
        return activity;
    }

    /** The intent of the next screen the app starts, which must be of that class. */
    public static Intent started(Class<?> cls) {
        final Intent[] started = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Drops the screens started so far, so that the next one looked for is started after this. */
    public static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the screens started before
        }
    }

    /** Clicks the view and returns the intent of the screen that it starts, which must be of that class. */
    public static Intent opens(View view, Class<?> cls) {
        forgetStarted();
        view.performClick();
        return started(cls);
    }

    /**
     * Logs the seeded user with that phone in, as the login screen stores it, with the user's record
     * cached as the screens that read "me" cache it.
     */
    public static String logIn(String phone) {
        JsonObject user = server.store.find("users", "phone", phone);
        String token = server.newToken(user);
        ConstantTools.putAcaCheConfigString(app(), ConstantTools.TOKEN, token);
        BaseApplication.token = token;
        ResUserInfo.UserInfo.putAcaChe(JsonUtils.stringToObject(user.toString(), ResUserInfo.UserInfo.class), app());
        ResUserInfo.UserInfo.userInfo = null;
        return token;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    public static void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Clicks a view and lets the app handle it. */
    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view and lets the app handle it. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the row, for lists that listen to touches. */
    public static void touch(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen's content, under which its views are looked up. */
    public static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The screen's list (R.id.recyclerView), laid out. */
    public static RecyclerView laidOut(Activity activity) {
        return laidOut((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    /** Lays the list out on a tall screen, so that each of its rows has a view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The laid-out list's first row that passes the test, or null. */
    public static View find(RecyclerView list, Predicate<View> which) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (which.test(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the screen's list (R.id.recyclerView) that shows the text, once the server's reply has filled it. */
    public static View row(Activity activity, String text) {
        return row(screen(activity), R.id.recyclerView, text);
    }

    /** The list's row that shows the text, once the server's reply has filled the list. */
    public static View row(View root, int listId, String text) {
        return row(root, listId, row -> texts(row).contains(text), text);
    }

    /** The list's first row that passes the test, once the server's reply has filled the list; what names it. */
    public static View row(View root, int listId, Predicate<View> which, String what) {
        RecyclerView list = root.findViewById(listId);
        View[] found = new View[1];
        waitUntil("a row showing " + what, () -> (found[0] = find(list, which)) != null);
        return found[0];
    }

    /** The row of the list at that data position (after the list's header). */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        int headers = list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
        return list.findViewHolderForAdapterPosition(position + headers).itemView;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

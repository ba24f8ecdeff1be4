package com.cynotor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.google.gson.JsonObject;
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
        final Intent[] started = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started[0]).setup().get();
        settle();
        return activity;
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
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

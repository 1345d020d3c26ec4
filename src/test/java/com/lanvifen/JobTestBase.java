package com.lanvifen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests and the start: the replacement server runs before the app, and the main
 * looper is run while the app's requests are answered on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /** Runs what a test's last clicks queued (ButterKnife allows the next click from the looper) and the answers to its requests; the app sent nothing in clear. */
    @After
    public void idleAfterTest() {
        ShadowLooper.idleMainLooper();
        waitUntil("the app's requests to end", JobTestBase::requestsAnswered);
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.destroy(); // closes the test's screens, so their countdowns post nothing into the next test
                ActUtil.getInstance().killActivity(controller.get());
            } catch (RuntimeException ignored) {
                // a screen that can't be destroyed here keeps running
            }
        }
        STARTED.clear();
        assertEquals("app requests over plain HTTP", "[]", server.cleartext.toString());
    }

    /** No request of the app is on its way: NoHttp's threads all wait for work. */
    public static boolean requestsAnswered() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("NoHttp-") && t.getState() != Thread.State.WAITING) return false;
        }
        return true;
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper, letting real and looper time pass, until the condition holds. */
    public static void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + 60000; // room for a busy machine
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return;
            }
            sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the given time pass on the main looper (and in real time, for the app's other threads). */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        T activity = controller.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A screen holding a fragment alone, on the app's stack of screens as the app's own screens are. */
    public static AppCompatActivity host() {
        AppCompatActivity host = start(AppCompatActivity.class, new Intent());
        ActUtil.getInstance().addActivity(host);
        return host;
    }

    /** Starts, as Android would, the activity that the app asked for last, and checks its type. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return start(type, intent);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Posts form fields (name, value, name, value...) to the server as the app does; returns the answer's envelope. */
    public static JsonObject post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("https://www.appserver.example" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in by code as a user of that mobile, and keeps the login as the app does. Returns the uid. */
    public static String loginAs(String mobile) {
        String info = post("/app/welcome/code", "mobile", mobile).get("info").getAsString();
        JsonObject data = post("/app/welcome/login", "mobile", mobile, "code", info.replaceAll("\\D", ""))
                .getAsJsonObject("data");
        SaveUtil.getInstance().saveLoginInfo(GsonUtil.getInstance().json2Bean(data.toString(), LoginInfoEntity.class));
        SaveUtil.getInstance().saveString("mobile", mobile);
        return data.get("uid").getAsString();
    }
}

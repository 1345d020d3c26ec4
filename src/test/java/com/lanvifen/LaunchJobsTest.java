/*
 * Drives the app's launch and login screens end to end under Robolectric against the stub server
 * of the base class, one test per behaviour. Each test starts from wiped saved state, launches
 * WelcomeActivity, follows the screens it asks for with startNext, and then checks screens, toasts
 * and saved preferences against the server's store. The store is also used by the server's
 * threads, so every read or change of it here happens inside synchronized(server.store). The
 * server is started once for the class and shared by its tests, so tests that alter its version
 * entry put it back in a finally block.
 */
package com.lanvifen;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.mainAct.BindThirdActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.mainAct.WelcomeActivity;
import com.lanvifen.mvp.ui.fragment.IssueFragment;
import com.lanvifen.mvp.ui.fragment.MyFragment;
import com.lanvifen.mvp.ui.fragment.VideoTrainFragment;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.mvp.ui.view.dialog.UpdataDialog;
import com.lanvifen.utils.SaveUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-9: the launch (splash, ad, update check), the main tabs and back, and the logins. */
public class LaunchJobsTest extends JobTestBase {

    /** SaveUtil keeps its preferences across tests in one JVM: each test starts as a fresh install. */
    @Before
    public void freshInstall() {
        // Clears the saved login and the listed keys so that a login, a downloaded ad or a
        // third-party login type saved by an earlier test cannot decide which path the splash
        // takes in the next one.
        SaveUtil.getInstance().clearLoginInfo();
        for (String key : new String[]{"advertise", "mobile", "loginType", "loginPlatform"}) {
            SaveUtil.getInstance().remove(key);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app as the launcher does and follows the splash to MainActivity. */
    private static MainActivity launch() {
        // The splash finishes itself once it has asked for the next screen, so waiting on
        // isFinishing and then calling startNext picks up exactly that request and fails if it is
        // not MainActivity.
        final WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        waitUntil("the splash to end", () -> welcome.isFinishing());
        return startNext(MainActivity.class);
    }

    /** Taps the My tab while logged out: the gate opens LoginActivity. */
    private static LoginActivity loginGate(MainActivity main) {
        // foot5 is the My tab; while logged out it only shows the toast and asks for
        // LoginActivity, which startNext then starts and checks.
        click(main, R.id.foot5);
        assertEquals("您尚未登录,请先登录", toast());
        return startNext(LoginActivity.class);
    }

    /** Types the mobile, taps the send button, waits for the countdown; returns the code the server sent. */
    private static String sendCode(Activity a, int sendId, String mobile) {
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        // The send view switches to a seconds countdown such as "60s" only after the code request
        // was answered, so the store holds the code by the time it is read below.
        final TextView send = a.findViewById(sendId);
        send.performClick();
        waitUntil("the countdown", () -> send.getText().toString().matches("\\d+s"));
        // The server's threads write the codes map, hence the lock around the read.
        synchronized (server.store) {
            return server.store.codes.get(mobile);
        }
    }

    /**
     * Scans every stored user for the mobile; returns null when that mobile never logged in, which
     * the wrong-code test relies on.
     */
    private static JsonObject user(String mobile) {
        synchronized (server.store) {
            for (JsonObject u : server.store.users.values()) {
                if (mobile.equals(u.get("mobile").getAsString())) return u;
            }
            return null;
        }
    }

    /**
     * Takes the first BaseFragment that is not hidden as the shown tab; null if every tab fragment
     * is hidden.
     */
    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * The update check is answered on another thread, so this waits until the latest dialog is a
     * showing UpdataDialog before returning it.
     */
    private static UpdataDialog updateDialog() {
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (UpdataDialog) ShadowDialog.getLatestDialog();
    }

    private static String saved(String key) {
        return SaveUtil.getInstance().getString(key);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void job01_splashAndAutomaticLogin() {
        // loginAs saves a valid login before launch, so the splash logs in automatically; the
        // launch must then take under 2000 ms of the looper's uptime.
        String uid = loginAs("13700100001");
        long t0 = SystemClock.uptimeMillis();
        MainActivity main = launch();
        assertTrue(SystemClock.uptimeMillis() - t0 < 2000);
        assertEquals(uid, saved("uid"));
        assertEquals(user("13700100001").get("token").getAsString(), saved("token"));
        click(main, R.id.foot5);
        assertTrue(shownTab(main) instanceof MyFragment);
    }

    @Test
    public void failedAutomaticLoginOpensMainAfterTwoSeconds_thenMyTabGets502AndLogsOut() {
        loginAs("13700100002");
        // Replaces the saved token so the automatic login is refused; main then opens only after
        // at least 2000 ms, and the My tab's request ends in the 502 logout that finishes main and
        // clears uid.
        SaveUtil.getInstance().saveString("token", "stale");
        long t0 = SystemClock.uptimeMillis();
        MainActivity main = launch();
        assertTrue(SystemClock.uptimeMillis() - t0 >= 2000);
        click(main, R.id.foot5);
        waitUntil("the 502 logout", () -> main.isFinishing());
        assertEquals("请先登录", toast());
        assertEquals("", saved("uid"));
        LoginActivity login = startNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_code)).setText(sendCode(login, R.id.tv_code, "13700100002"));
        click(login, R.id.btn_login);
        waitUntil("the login", () -> login.isFinishing());
        startNext(MainActivity.class);
        assertEquals(user("13700100002").get("token").getAsString(), saved("token"));
    }

    @Test
    public void job02_launchAdShownSkippedOpened() {
        launch();
        // The ad is fetched during this first launch and saved under "advertise"; only a later
        // start of the splash shows it, which is why a second WelcomeActivity is started below.
        waitUntil("the ad to be downloaded", () -> !saved("advertise").isEmpty());
        JsonObject advert;
        synchronized (server.store) {
            // A deep copy lets the assertions read the ad outside the lock.
            advert = server.store.advert.deepCopy();
        }
        // shown, then skipped
        final WelcomeActivity shown = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_advertise).getVisibility());
        final TextView ignore = shown.findViewById(R.id.tv_ignore);
        // The countdown starts at the ad's full second count: with second 5 the text reads "(5s)
        // 跳过".
        waitUntil("the countdown", () -> ignore.getText().toString().equals("(" + advert.get("second").getAsInt() + "s) 跳过"));
        assertFalse(shown.isFinishing());
        click(shown, R.id.tv_ignore);
        assertTrue(shown.isFinishing());
        startNext(MainActivity.class);
        // opened: the ad page; the app goes on when it comes back after the countdown
        final WelcomeActivity opened = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // Tapping the ad opens the web page with the ad's links as weburl; the splash must stay
        // open even after its countdown reached (0s) and 500 ms more.
        click(opened, R.id.iv_advertise);
        NormalWebViewActivity web = startNext(NormalWebViewActivity.class);
        assertEquals(advert.get("links").getAsString(), web.getIntent().getStringExtra("weburl"));
        final TextView left = opened.findViewById(R.id.tv_ignore);
        waitUntil("the countdown's end", () -> left.getText().toString().equals("(0s) 跳过"));
        pass(500);
        assertFalse(opened.isFinishing());
        web.finish();
        // Hands the web page's result to the splash by hand; only then does it finish within 100
        // ms and open main.
        shadowOf(opened).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        pass(100);
        assertTrue(opened.isFinishing());
        startNext(MainActivity.class);
        // skipped with a saved login: one login, one main screen, nothing more when the countdown would have ended
        loginAs("13700100003");
        final WelcomeActivity skipped = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        click(skipped, R.id.tv_ignore);
        waitUntil("the login", skipped::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        for (long end = System.currentTimeMillis() + advert.get("second").getAsInt() * 1000L + 1000; System.currentTimeMillis() < end; ) {
            pass(100);
        }
        // Drains the remaining starts; ones with no component are allowed, any start naming an
        // activity fails.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull("started again: " + i, i.getComponent());
        }
    }

    @Test
    public void job03_forcedUpdateCheckThenBrowserDownload() {
        JsonObject version;
        synchronized (server.store) {
            // forces "1" makes the update forced: no put-off button, no cancelling, and the left
            // button opens a browser view of the url while the dialog stays shown.
            server.store.version.addProperty("forces", "1");
            version = server.store.version.deepCopy();
        }
        try {
            // isFirst is static and so survives between tests; tests that expect the update dialog
            // set it to true before their launch.
            MainActivity.isFirst = true;
            MainActivity main = launch();
            UpdataDialog dialog = updateDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(version.get("content").getAsString()));
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_updata_right).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.tv_updata_left).performClick();
            assertTrue(dialog.isShowing());
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(version.get("url").getAsString(), browser.getDataString());
        } finally {
            // Restores the non-forced state for the following tests even when an assertion failed.
            synchronized (server.store) {
                server.store.version.addProperty("forces", "0");
            }
        }
    }

    @Test
    public void updateAtStartComparesVersionNamesPartByPart() {
        String seeded;
        synchronized (server.store) {
            seeded = server.store.version.get("number").getAsString();
            // Serves the version name 1.0.1, then expects the dialog to appear, checking that the
            // name comparison goes part by part.
            server.store.version.addProperty("number", "1.0.1");
        }
        try {
            MainActivity.isFirst = true;
            launch();
            updateDialog();
        } finally {
            synchronized (server.store) {
                server.store.version.addProperty("number", seeded);
            }
        }
    }

    @Test
    public void updateNotForcedCanBePutOffAndIsAskedOncePerRun() {
        // Putting the update off closes the dialog without any browser start; a second launch in
        // the same run shows no new dialog, so the latest dialog stays the first one.
        MainActivity.isFirst = true;
        MainActivity main = launch();
        UpdataDialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_updata_right).getVisibility());
        dialog.findViewById(R.id.tv_updata_right).performClick();
        assertFalse(dialog.isShowing());
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        }
        launch();
        pass(1000);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void job04_switchTabsWithLoginGate() {
        MainActivity main = launch();
        click(main, R.id.foot2);
        assertTrue(shownTab(main) instanceof VideoTrainFragment);
        click(main, R.id.foot4);
        assertEquals("您尚未登录,请先登录", toast());
        // Logged out, tab 4 asks for LoginActivity for a result with SUCCESS_TO_MAIN false and
        // keeps the video tab shown; after loginAs the same tap opens IssueFragment directly.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra(LoginActivity.SUCCESS_TO_MAIN, true));
        assertTrue(shownTab(main) instanceof VideoTrainFragment);
        loginAs("13700100004");
        click(main, R.id.foot4);
        assertTrue(shownTab(main) instanceof IssueFragment);
        click(main, R.id.foot5);
        assertTrue(shownTab(main) instanceof MyFragment);
        final View my = shownTab(main).getView();
        // The My tab loads the user's data asynchronously, so the test waits for the mobile to
        // appear before checking the name.
        waitUntil("the user's data", () -> texts(my).contains("13700100004"));
        assertTrue(texts(my).contains(user("13700100004").get("real_name").getAsString()));
    }

    @Test
    public void job05_exitByTwoBacks() {
        MainActivity main = launch();
        // The first back press only shows the warning toast; a second one 1500 ms of looper time
        // later finishes main.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        pass(1500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartWarnAgain() throws InterruptedException {
        MainActivity main = launch();
        main.onBackPressed();
        // Sleeps 2100 ms of real time without running the looper; the second press must warn
        // again, as a toast count of 2 shows, instead of finishing.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void job06_smsCodeCountdownAndEmptyNumber() {
        LoginActivity login = loginGate(launch());
        final TextView tvCode = login.findViewById(R.id.tv_code);
        // With no mobile typed the tap only toasts and tv_code stays clickable; after a real send
        // it is not clickable and counts down, reaching "59s".
        click(login, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        assertTrue(tvCode.isClickable());
        String code = sendCode(login, R.id.tv_code, "13700100006");
        assertNotNull(code);
        assertEquals("发送成功", toast());
        // Besides the success toast, the app toasts the code itself, which must equal the one in
        // the store.
        assertTrue(ShadowToast.showedToast("验证码:" + code));
        assertFalse(tvCode.isClickable());
        waitUntil("the next second", () -> tvCode.getText().toString().equals("59s"));
    }

    @Test
    public void job07_loginWithMobileAndCodeBackToTheAskingScreen() {
        MainActivity main = launch();
        final LoginActivity login = loginGate(main);
        ((EditText) login.findViewById(R.id.et_code)).setText(sendCode(login, R.id.tv_code, "13700100007"));
        click(login, R.id.btn_login);
        waitUntil("the login", () -> login.isFinishing());
        // Opened from main for a result, LoginActivity finishes with RESULT_CODE and leaves main
        // open; the result is delivered by hand before the My tab is checked.
        assertEquals(LoginActivity.RESULT_CODE, shadowOf(login).getResultCode());
        assertFalse(main.isFinishing());
        JsonObject u = user("13700100007");
        assertEquals(u.get("uid").getAsString(), saved("uid"));
        assertEquals(u.get("token").getAsString(), saved("token"));
        assertEquals("13700100007", saved("mobile"));
        shadowOf(main).receiveResult(login.getIntent(), LoginActivity.RESULT_CODE, null);
        click(main, R.id.foot5);
        assertTrue(shownTab(main) instanceof MyFragment);
    }

    @Test
    public void loginChecksMobileCodeAndWrongCode() {
        final LoginActivity login = loginGate(launch());
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13700100008");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        String code = sendCode(login, R.id.tv_code, "13700100008");
        ((EditText) login.findViewById(R.id.et_code)).setText(code.equals("123456") ? "654321" : "123456");
        click(login, R.id.btn_login);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A refused code creates no user on the server and saves no uid.
        assertNull(user("13700100008"));
        assertEquals("", saved("uid"));
    }

    @Test
    public void job08_thirdPartyLogin() {
        String mobile = "13700100009";
        // Binds the QQ id qq-local-user to this mobile's user through the server before launch;
        // the QQ tap must then log in as that user and save loginType thirdLogin with platform qq.
        String code = post("/app/welcome/code", "mobile", mobile).get("info").getAsString().replaceAll("\\D", "");
        post("/app/welcome/login", "mobile", mobile, "code", code, "type", "qq", "id", "qq-local-user");
        MainActivity main = launch();
        final LoginActivity login = loginGate(main);
        click(login, R.id.iv_qq);
        waitUntil("the login", () -> login.isFinishing());
        assertEquals(LoginActivity.RESULT_CODE, shadowOf(login).getResultCode());
        JsonObject u = user(mobile);
        assertEquals(u.get("uid").getAsString(), saved("uid"));
        assertEquals(u.get("token").getAsString(), saved("token"));
        assertEquals("thirdLogin", saved("loginType"));
        assertEquals("qq", saved("loginPlatform"));
    }

    @Test
    public void job09_bindMobileToUnboundThirdPartyAccount() {
        synchronized (server.store) {
            // Removes the WeChat binding so the tap gets the 503 answer, which sends the app to
            // BindThirdActivity carrying type, usid, name and icon extras.
            server.store.thirdAccounts.remove("wx:wechat-local-user");
        }
        final LoginActivity login = loginGate(launch());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of started activities so that the peek after the tap sees only the
        // start the tap caused.
        while (app.getNextStartedActivity() != null) {
            // the other requests of the start (location permission)
        }
        click(login, R.id.iv_weichat);
        waitUntil("the 503 answer", () -> app.peekNextStartedActivity() != null);
        final BindThirdActivity bind = startNext(BindThirdActivity.class);
        assertEquals("wx", bind.getIntent().getStringExtra("type"));
        assertEquals("wechat-local-user", bind.getIntent().getStringExtra("usid"));
        assertEquals("", saved("uid"));
        click(bind, R.id.tv_send);
        assertEquals("请输入手机号", toast());
        ((EditText) bind.findViewById(R.id.et_code)).setText(sendCode(bind, R.id.tv_send, "13700100010"));
        click(bind, R.id.btn_submit);
        waitUntil("the binding", () -> bind.isFinishing());
        assertTrue(login.isFinishing());
        startNext(MainActivity.class);
        JsonObject u = user("13700100010");
        synchronized (server.store) {
            assertEquals(u.get("uid").getAsString(), server.store.thirdAccounts.get("wx:wechat-local-user"));
        }
        assertEquals(bind.getIntent().getStringExtra("name"), u.get("real_name").getAsString());
        assertEquals(bind.getIntent().getStringExtra("icon"), u.get("path").getAsString());
        assertEquals(u.get("token").getAsString(), saved("token"));
    }
}

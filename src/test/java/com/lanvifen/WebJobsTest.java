/*
 * Robolectric tests that drive the app's web screens through their WebView client, chrome client
 * and the androidobj script bridge, then check what the app loads, starts, toasts or logs. The
 * helpers reach the products tab through MainActivity's foot3 button and open the in-app browser
 * by letting that tab take over a link, so most tests start from the same products page. Started
 * activities pile up in the shadow application, so forgetStarted drains them before a test checks
 * that nothing new was started. Login, the test server, waits and toasts come from the base class.
 */
package com.lanvifen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.internetcafesheadlines.wxapi.WXPayEntryActivity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.home.NewsItemWebView;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.fragment.WebFragment;
import com.lanvifen.utils.SaveUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29, 87-92: the products tab, the in-app browser and what its pages ask of the app (group 09). */
public class WebJobsTest extends JobTestBase {
    /**
     * Origin that every page URL in these tests is built on; job29 expects the products tab to
     * load SITE + "/products" exactly.
     */
    private static final String SITE = "https://m.app.example";

    /** Opens MainActivity's third tab, the products site. */
    private static WebFragment productsTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.foot3);
        // The foot3 click has to come before this scan, and the first WebFragment the support
        // manager holds is taken as the products tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment) return (WebFragment) f;
        }
        throw new AssertionError("no products tab");
    }

    /** Taps a link to the path on the products page; the in-app browser opens it. */
    private static NormalWebViewActivity browser(String path) {
        WebView tab = web(productsTab().getView());
        // A true return means the tab's client took the link over instead of letting its own
        // WebView load it, which is what starts the browser fetched next.
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, SITE + path));
        return startNext(NormalWebViewActivity.class);
    }

    private static WebView web(View root) {
        return root.findViewById(R.id.webView);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    /**
     * Robolectric's shadow keeps the last string passed to loadUrl, so a javascript: callback the
     * app runs also shows up here, as job89 relies on.
     */
    private static String url(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /** Calls androidobj.beginMexx(json) as the page's script does (only @JavascriptInterface methods are seen). */
    private static void page(WebView w, String json) throws Exception {
        // "androidobj" is the name the page scripts call, as job92 checks in mini.html;
        // getJavascriptInterface gives back the object registered under it.
        Object bridge = shadowOf(w).getJavascriptInterface("androidobj");
        // getMethod finds public methods only, and the annotation check matters because WebView
        // exposes only @JavascriptInterface methods to page script on newer Android versions.
        Method beginMexx = bridge.getClass().getMethod("beginMexx", String.class);
        assertNotNull(beginMexx.getAnnotation(JavascriptInterface.class));
        beginMexx.invoke(bridge, json);
        // Idling the main looper runs work the bridge posted, such as toasts or a javascript:
        // callback, before the caller asserts on it.
        ShadowLooper.idleMainLooper();
    }

    /** Forgets the activities asked for so far (the permission requests screens make on start). */
    private static void forgetStarted() {
        // The empty body is intended: each getNextStartedActivity call removes one queued intent,
        // so the loop ends once the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OnekeyShare");
        // Gives "" when nothing was shared, so the callers' contains() check fails as an assertion
        // instead of throwing on an empty list.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static void assertLoggedInUrl(String path, String url) {
        // Query parameters are read by name, so their order in the URL does not matter; only
        // scheme, path, uid and token are checked.
        Uri uri = Uri.parse(url);
        assertEquals("https", uri.getScheme());
        assertEquals(path, uri.getPath());
        assertEquals(SaveUtil.getInstance().getString("uid"), uri.getQueryParameter("uid"));
        assertEquals(SaveUtil.getInstance().getString("token"), uri.getQueryParameter("token"));
    }

    @Test
    public void job29_productsTabShowsPageRefreshesAndOpensLinks() throws Exception {
        // With no login the first load must be the bare URL, since the next assertion compares it
        // exactly.
        SaveUtil.getInstance().clearLoginInfo();
        View tab = productsTab().getView();
        WebView w = web(tab);
        assertEquals(SITE + "/products", url(w));
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, "网咖产品");
        assertEquals("网咖产品", ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());
        // toolbar_img1 is the share icon, hidden until a page asks to share (see job90).
        assertEquals(View.GONE, tab.findViewById(R.id.toolbar_img1).getVisibility());

        // logged in meanwhile: a pull loads the page again, now with the login
        loginAs("13700900001");
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection is
        // the way to fire the pull; setRefreshing(true) comes first so that clearing it on
        // onPageFinished can be seen.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertLoggedInUrl("/products", url(w));
        WebViewClient client = shadowOf(w).getWebViewClient();
        client.onPageFinished(w, url(w));
        assertFalse(swipe.isRefreshing());

        // the same page loads in place; another opens the in-app browser with the login
        forgetStarted();
        // False means the WebView loads the link itself; the trailing slash still counts as the
        // same products page.
        assertFalse(client.shouldOverrideUrlLoading(w, SITE + "/products/"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The link carries uid=1, yet assertLoggedInUrl below expects the saved uid, so the app
        // swaps in its own login while keeping id=5.
        assertTrue(client.shouldOverrideUrlLoading(w, SITE + "/products/detail?id=5&uid=1"));
        NormalWebViewActivity page = startNext(NormalWebViewActivity.class);
        assertLoggedInUrl("/products/detail", url(web(page)));
        assertEquals("5", Uri.parse(url(web(page))).getQueryParameter("id"));
    }

    @Test
    public void productsLoginLinkOpensLogin() {
        SaveUtil.getInstance().clearLoginInfo();
        WebView w = web(productsTab().getView());
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, SITE + "/home/welcome/index"));
        assertEquals("您尚未登录,请先登录", toast());
        LoginActivity login = startNext(LoginActivity.class);
        // The extra defaults to true here, so false proves the app set SUCCESS_TO_MAIN to false
        // explicitly.
        assertFalse(login.getIntent().getBooleanExtra(LoginActivity.SUCCESS_TO_MAIN, true));
    }

    @Test
    public void job87_browserShowsPageAndRoutesLinks() {
        SaveUtil.getInstance().clearLoginInfo();
        NormalWebViewActivity page = browser("/g09/shop");
        WebView w = web(page);
        assertEquals(SITE + "/g09/shop", url(w));
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, "网咖商城");
        assertEquals("网咖商城", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        WebViewClient client = shadowOf(w).getWebViewClient();
        ShadowActivity sa = shadowOf(page);
        // Drains the permission requests made when the browser started, so the assertNull below
        // sees only what the link caused.
        forgetStarted();
        assertFalse(client.shouldOverrideUrlLoading(w, SITE + "/g09/shop/index"));
        assertNull(sa.getNextStartedActivity());
        // A tel: link is handed to the system as an ACTION_VIEW intent rather than loaded in the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(w, "tel:13700900009"));
        assertEquals(Intent.ACTION_VIEW, sa.getNextStartedActivity().getAction());
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so this passes only if the app catches it and still reports
        // the link handled; it is switched off again so later starts are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue("a scheme no app takes does nothing", client.shouldOverrideUrlLoading(w, "nosuchapp://open"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        assertTrue(client.shouldOverrideUrlLoading(w, SITE + "/g09/shop/goods?id=7"));
        NormalWebViewActivity goods = startNext(NormalWebViewActivity.class);
        assertEquals(SITE + "/g09/shop/goods?id=7", url(web(goods)));
        // a link back to a page open before refreshes that page and closes the ones above it
        WebView g = web(goods);
        // /g09/shop?tab=2 goes back to the page the first browser shows, so no activity starts,
        // goods finishes and w, the first browser's WebView, loads the new URL.
        assertTrue(shadowOf(g).getWebViewClient().shouldOverrideUrlLoading(g, SITE + "/g09/shop?tab=2"));
        assertNull(shadowOf(goods).getNextStartedActivity());
        assertTrue(goods.isFinishing());
        assertEquals(SITE + "/g09/shop?tab=2", url(w));
        // the user centre closes the browser
        assertTrue(client.shouldOverrideUrlLoading(w, SITE + "/ucenter/index"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void browserLoginLinkLogsInAndReloadsPageWithLogin() {
        SaveUtil.getInstance().clearLoginInfo();
        NormalWebViewActivity page = browser("/g09/orders?state=1");
        WebView w = web(page);
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, SITE + "/home/welcome/index"));
        assertEquals("您尚未登录,请先登录", toast());
        // The login screen is started for a result, so its answer comes back to this browser
        // through receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Robolectric does not launch the requested activity on its own, so the test starts
        // LoginActivity with the very intent the browser asked for.
        final LoginActivity login = start(LoginActivity.class, asked.intent);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13700900002");
        click(login, R.id.tv_code);
        waitUntil("the code", () -> "发送成功".equals(toast()));
        // The test server runs on its own thread and writes server.store, so reads lock on it; the
        // code sent to this mobile is typed back in.
        synchronized (server.store) {
            ((EditText) login.findViewById(R.id.et_code)).setText(server.store.codes.get("13700900002"));
        }
        click(login, R.id.btn_login);
        waitUntil("the login", login::isFinishing);
        // Passing the login's result code with no data is enough for the browser to reload the
        // same page with uid and token added, keeping state=1.
        shadowOf(page).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        assertLoggedInUrl("/g09/orders", url(w));
        assertEquals("1", Uri.parse(url(w)).getQueryParameter("state"));
        synchronized (server.store) {
            assertEquals("13700900002", server.store.users.get(SaveUtil.getInstance().getString("uid")).get("mobile").getAsString());
        }
    }

    @Test
    public void job88_fileInputGetsCroppedPicture() throws Exception {
        NormalWebViewActivity page = browser("/g09/apply");
        WebView w = web(page);
        final List<Uri[]> given = new ArrayList<>();
        // given::add stands in for the page's ValueCallback; each answer the app gives the page
        // lands in the list, and null file-chooser params are accepted.
        assertTrue(shadowOf(w).getWebChromeClient().onShowFileChooser(w, given::add, null));
        ShadowActivity sa = shadowOf(page);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 8x8 PNG in the cache dir is the picture the user picks; the app has to start UCrop on
        // that exact URI.
        File picture = new File(page.getCacheDir(), "g09.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(picture), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] cropped = "cropped g09".getBytes("UTF-8");
        // Writing the bytes to UCrop's output file stands in for the crop, so the bytes the page
        // finally reads prove it got the cropped file.
        Files.write(new File(output.getPath()).toPath(), cropped);
        // The page gets no answer after the pick alone; it is answered only once the crop returns.
        assertTrue(given.isEmpty());
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertEquals(1, given.size());
        assertArrayEquals(new Uri[]{output}, given.get(0));
        assertArrayEquals(cropped, Files.readAllBytes(new File(given.get(0)[0].getPath()).toPath()));
        // a cancelled pick answers the page with no file
        assertTrue(shadowOf(w).getWebChromeClient().onShowFileChooser(w, given::add, null));
        // A cancelled pick answers the pending callback with null rather than leaving it waiting.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, given.size());
        assertNull(given.get(1));
    }

    @Test
    public void cropWithoutPendingFileInputSaysNoData() {
        NormalWebViewActivity page = browser("/g09/form");
        // Calls onActivityResult directly, with no file chooser open, so the crop result has no
        // pending callback to answer.
        page.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertEquals("无法获取数据", toast());
    }

    @Test
    public void job89_payFromPage() throws Exception {
        final WebView w = web(browser("/g09/pay"));
        // Here data is a JSON object; job92 sends it as a JSON string instead, and both are
        // accepted.
        String wechatPay = "{\"actiontype\":\"WechatPay\",\"callBack\":\"appPayCallBack\",\"data\":{\"appid\":\"wx09\",\"partnerid\":\"1900\","
                + "\"prepayid\":\"wx0909\",\"packages\":\"Sign=WXPay\",\"noncestr\":\"n09\",\"timestamp\":\"1500000000\",\"sign\":\"s\"}}";
        page(w, wechatPay);
        // Robolectric's package manager has no WeChat installed yet, so WechatPay stops at the
        // install prompt.
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
        // The AliPay data is a JSON document encoded inside a string; the wait below expects the
        // page's appPayCallBack to be called with 0.
        page(w, "{\"actiontype\":\"AliPay\",\"callBack\":\"appPayCallBack\",\"data\":\"{\\\"info\\\":\\\"app_id=2021&method=alipay.trade.app.pay&sign=s\\\"}\"}");
        waitUntil("the pay answer", () -> "javascript:appPayCallBack(0)".equals(url(w)));

        // with WeChat there, WeChat answers the app's WXPayEntryActivity, and the page gets the result
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm in the shadow package manager is enough for
        // the app to see WeChat as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        page(w, wechatPay);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("javascript:appPayCallBack(1)", url(w));
        page(w, wechatPay);
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("javascript:appPayCallBack(0)", url(w));
    }

    /** Sends a pay result as WeChat does, through the SDK's channel to the app's pay entry screen (exported for WeChat). */
    private static void wechatAnswers(int errCode) throws Exception {
        Bundle answer = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // toBundle writes errCode and the other response fields into the bundle that WeChat would
        // deliver.
        resp.toBundle(answer);
        // The SDK's token key and value mark the bundle as a message from WeChat, which the
        // receiving activity's SDK handling checks.
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The SDK sends pay results to <package>.wxapi.WXPayEntryActivity, so the target has to be
        // exactly this class name.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = answer;
        // WeChat starts this activity from its own process, so the manifest entry has to be
        // exported.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(args.targetPkgName, args.targetClassName), 0).exported);
        forgetStarted();
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // WXPayEntryActivity finishes itself right after handling the answer, and the idle that
        // follows runs the page callback it posted.
        assertTrue(startNext(WXPayEntryActivity.class).isFinishing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wechatOrderWithoutPrepayIdFails() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WebView w = web(browser("/g09/pay2"));
        // An empty prepayid fails even with WeChat installed; no callBack is given, so only the
        // toast shows the result.
        page(w, "{\"actiontype\":\"WechatPay\",\"data\":{\"appid\":\"wx09\",\"prepayid\":\"\"}}");
        assertEquals("订单提交失败", toast());
    }

    @Test
    public void job90_shareFromPage() throws Exception {
        NormalWebViewActivity page = browser("/g09/article");
        View icon = page.findViewById(R.id.toolbar_img1);
        assertEquals(View.GONE, icon.getVisibility());
        page(web(page), "{\"actiontype\":\"shareRequest\",\"title\":\"G09网咖攻略\",\"content\":\"开店必读\","
                + "\"url\":\"" + SITE + "/g09/article\",\"image\":\"" + SITE + "/g09.png\"}");
        // The share request alone makes the share icon visible; the share runs only when the icon
        // is tapped.
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // The OnekeyShare test class logs "share <title> (<titleUrl>, <url>)", so this checks that
        // the title and the title URL reached the share.
        assertTrue(lastShare().contains("G09网咖攻略 (" + SITE + "/g09/article"));

        // on the products tab a request without an action type is a share too
        View tab = productsTab().getView();
        // No actiontype is given; on the products tab this still counts as a share request.
        page(web(tab), "{\"title\":\"G09产品\",\"content\":\"新品\",\"url\":\"" + SITE + "/products/g09\"}");
        View tabIcon = tab.findViewById(R.id.toolbar_img1);
        assertEquals(View.VISIBLE, tabIcon.getVisibility());
        tabIcon.performClick();
        assertTrue(lastShare().contains("G09产品 (" + SITE + "/products/g09"));
    }

    @Test
    public void job91_openJobFromPage() throws Exception {
        String uid = loginAs("13700900003");
        // Creates a real job on the test server, so the id in the request matches an existing
        // record.
        JsonObject added = post("/app/pel/add", "uid", uid, "token", SaveUtil.getInstance().getString("token"),
                "name", "网管G09", "salary", "1");
        String request = "{\"actiontype\":\"recruitmentRequest\",\"id\":\""
                + added.getAsJsonObject("data").get("id").getAsString() + "\"}";

        page(web(productsTab().getView()), request);
        final TalentsDetailActivity fromTab = startNext(TalentsDetailActivity.class);
        // The detail screen loads the job from the server, so the test waits for its name rather
        // than checking at once.
        waitUntil("the job", () -> texts(fromTab.findViewById(R.id.tv_position)).contains("网管G09"));
        page(web(browser("/g09/jobs")), request);
        final TalentsDetailActivity fromPage = startNext(TalentsDetailActivity.class);
        waitUntil("the job", () -> texts(fromPage.findViewById(R.id.tv_position)).contains("网管G09"));
    }

    @Test
    public void job92_paymentTestPageCallsPayInterface() throws Exception {
        NewsItemWebView act = start(NewsItemWebView.class, new Intent());
        WebView w = web(act);
        // NewsItemWebView loads the bundled asset mini.html, whose script calls the same
        // androidobj bridge with both pay types.
        assertEquals("file:///android_asset/mini.html", url(w));
        try (Scanner s = new Scanner(act.getAssets().open("mini.html"), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one string.
            String html = s.useDelimiter("\\A").next();
            assertTrue(html.contains("androidobj.beginMexx") && html.contains("\"AliPay\"") && html.contains("\"WechatPay\""));
        }
        page(w, "{\"actiontype\":\"WechatPay\",\"data\":\"{\\\"appid\\\":\\\"wx09\\\",\\\"prepayid\\\":\\\"wx0909\\\"}\"}");
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
        page(w, "{\"actiontype\":\"AliPay\",\"data\":\"{\\\"info\\\":\\\"app_id=2021&sign=s\\\"}\"}");
        // The AliPay request here names no callBack, so after two seconds the last loaded URL is
        // still the asset and no javascript: callback ran.
        pass(2000);
        assertEquals("file:///android_asset/mini.html", url(w));
    }
}

/*
 * Drives the home tab end to end under Robolectric. Each test starts MainActivity, waits for the
 * channel strip and the news pages fed from the server's store, taps views, and checks the texts
 * on screen, the intents recorded as started, and the counters or channel lists kept in
 * server.store. Helpers find views by the text they show and reach each channel page through
 * HomeFragment's child fragments, keyed by the page's "type" argument. Tests that need a user log
 * in and post their channel list before home() starts the activity, so the strip is built from
 * that list.
 */
package com.lanvifen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.home.ChannelEditActivity;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.activity.home.HomeSearchActivity;
import com.lanvifen.mvp.ui.activity.interaction.SortInfoActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.fragment.FragmentHomeNewsFactory;
import com.lanvifen.mvp.ui.fragment.HomeFragment;
import com.lanvifen.mvp.ui.view.RollViewPage;
import com.lanvifen.utils.SaveUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-18: the home channels, news lists, banner, shortcut grid, web channel, channel editing and search. */
public class HomeJobsTest extends JobTestBase {

    /**
     * Every test starts as a guest: the stored login fields are removed, so getString("uid") reads
     * "". channelEditNeedsLogin and the welcome-link check depend on this.
     */
    @Before
    public void loggedOut() {
        SaveUtil.getInstance().clearLoginInfo();
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity as the app opens it, on its home tab, once the channel strip and the first page are shown. */
    private static MainActivity home() {
        // Every test that goes through home() gets a fresh MainActivity, so the strip reflects the
        // channels set up before this call.
        final MainActivity main = start(MainActivity.class, new Intent());
        // Under Robolectric the location client never answers: the locating times out after 10 s, without a fix.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Page 0 having a view means the strip was built and the pager created its first page.
        waitUntil("the channel strip and its pages", () -> page(main, 0) != null);
        // Drops the location permission requests of the start, so that nextStarted() gives what the test taps open.
        while (nextStarted() != null) {
        }
        return main;
    }

    /**
     * The channel names in strip order, as shown by the title list.
     */
    private static List<String> strip(MainActivity main) {
        return texts(main.findViewById(R.id.recycle_title));
    }

    /**
     * Null when no HomeFragment is attached yet; page() would then throw, so callers wait for the
     * tab first.
     */
    private static HomeFragment homeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    /** The shown page of the channel at index i. */
    private static FragmentHomeNewsFactory page(MainActivity main, int i) {
        // A page counts only while its view exists, so pages the pager has not created, or has
        // destroyed, give null.
        for (Fragment f : homeFragment(main).getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeNewsFactory && f.getArguments().getInt("type") == i && f.getView() != null) {
                return (FragmentHomeNewsFactory) f;
            }
        }
        return null;
    }

    private static RecyclerView rows(MainActivity main, int i) {
        // Assumes the page exists; callers first wait for page(main, i) to be non-null.
        return page(main, i).getView().findViewById(R.id.pull_recycleview);
    }

    /** Scrolls the list to the row showing the text and taps it. */
    private static void tapRow(RecyclerView list, String text) {
        // Moves one position at a time because only rows that are laid out have a view holder; the
        // 100 ms pause lets the scroll lay the row out before it is looked up.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            pass(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no row, from first to last, contains the text.
        throw new AssertionError("no row " + text);
    }

    /** The view under the parent that shows exactly this text. */
    private static View shown(View parent, String text) {
        // Matches the whole text exactly, depth first in child order, so the first match wins.
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View v = shown(((ViewGroup) parent).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void tap(View parent, String text) {
        View v = shown(parent, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted, so toasts and started intents are recorded before the
        // test checks them.
        ShadowLooper.idleMainLooper();
    }

    /** A pull on the list, as the swipe gesture reports it. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Set first because the listener is called directly: without it, the later wait for
        // isRefreshing to turn false would pass before the app has finished anything.
        layout.setRefreshing(true);
        // The support library keeps the refresh listener in the private field mListener, so
        // reflection is the only way to reach it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    private static Intent nextStarted() {
        // Each call takes the oldest recorded start off the queue, and gives null once none are
        // left, so the order of calls must follow the order of the taps.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int statistic(String key) {
        // Read under the store's lock, like every other access to server.store here; a key that
        // was never counted reads as 0.
        synchronized (server.store) {
            Integer n = server.store.statistics.get(key);
            return n == null ? 0 : n;
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void job10_channelsByLocation() {
        MainActivity main = home();
        // A guest gets these four channels in this order, and the pager has one page per channel.
        assertEquals(Arrays.asList("推荐", "行业", "活动", "商城"), strip(main));
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The channel list is also cached through SaveUtil.
        assertTrue(SaveUtil.getInstance().getChannelTitle().contains("商城"));
    }

    @Test
    public void job11_channelNewsPullAndMore() throws Exception {
        MainActivity main = home();
        // Tapping the second name in the strip selects pager item 1.
        tap(main.findViewById(R.id.recycle_title), "行业");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        waitUntil("the 行业 news", () -> page(main, 1) != null && texts(rows(main, 1)).contains("行业协会发布经营规范"));
        assertTrue(texts(rows(main, 1)).contains("上网服务场所政策解读"));
        final RecyclerView list = rows(main, 0);
        // The first page of results must have arrived before the scroll to the end can load the
        // second page.
        waitUntil("the first page of 推荐", () -> list.getAdapter().getItemCount() >= 11);
        waitUntil("the second page and the end", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("已经到底啦~");
        });
        // The 12 news items plus one extra row on each side, the last one showing the end text.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
        final SwipeRefreshLayout swipe = page(main, 0).getView().findViewById(R.id.swipeRefreshLayout);
        // A pull reloads from page 1 and replaces the rows, so the count after scrolling to the
        // end again is 14, not 12 rows more.
        pull(swipe);
        waitUntil("the refresh", () -> !swipe.isRefreshing());
        // The pull starts again at page 1 and replaces the rows: the list fills up to the same 12 news, not 22.
        waitUntil("the end again", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("已经到底啦~");
        });
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
    }

    /** The banner in the header of the first channel's list, once it has arrived. */
    private static RollViewPage banner(MainActivity main) {
        // The banner arrives separately from the list, as the first child of the header box.
        waitUntil("the banner", () -> {
            ViewGroup box = page(main, 0).getView().findViewById(R.id.relativelayout);
            return box != null && box.getChildCount() > 0 && box.getChildAt(0) instanceof RollViewPage;
        });
        return (RollViewPage) ((ViewGroup) page(main, 0).getView().findViewById(R.id.relativelayout)).getChildAt(0);
    }

    @Test
    public void job12_bannerOpensItsLink() {
        MainActivity main = home();
        RollViewPage banner = banner(main);
        // This banner has two pages: the first has a link, and the second has none.
        assertEquals(2, banner.getAdapter().getCount());
        // The counter is read before the tap, so the check below holds even if other tests already
        // raised it.
        int before = statistic("1:1");
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(NormalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.webportal.example/active", web.getStringExtra("weburl"));
        assertEquals("首页banner", web.getStringExtra(NormalWebViewActivity.TYPE));
        waitUntil("the banner view counted", () -> statistic("1:1") == before + 1);
    }

    @Test
    public void bannerWithoutLinkIgnoresTap() {
        MainActivity main = home();
        RollViewPage banner = banner(main);
        // Switched without animation, and idled so that child 1 is the page shown.
        banner.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        banner.getChildAt(1).performClick();
        // A banner page without a link starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void job13_shortcutGrid() {
        MainActivity main = home();
        // The shortcut grid sits inside page 0's view, not in the activity.
        RecyclerView grid = page(main, 0).getView().findViewById(R.id.recycleview);
        assertEquals(Arrays.asList("招聘信息", "网吧转让", "网吧硬件", "网吧桌椅", "本地网维", "装修设计", "网吧加盟", "更多"), texts(grid));
        tap(grid, "网吧转让");
        Intent sort = nextStarted();
        assertEquals(SortInfoActivity.class.getName(), sort.getComponent().getClassName());
        // A shortcut opens SortInfoActivity with its type key as an extra.
        assertEquals("zhuanrang", sort.getStringExtra("type"));
        tap(grid, "更多");
        // Tapping the last entry expands the grid to its 12 entries, with the last one collapsing
        // it again.
        waitUntil("the whole grid", () -> texts(grid).contains("收起"));
        assertEquals(12, grid.getAdapter().getItemCount());
        tap(grid, "积分商城");
        // An entry shown only in the expanded grid opens a web page.
        assertEquals("https://m.portal.example/integral", nextStarted().getStringExtra("weburl"));
        tap(grid, "收起");
        waitUntil("the short grid", () -> texts(grid).contains("更多"));
        // Collapsed again, the grid shows 8 entries.
        assertEquals(8, grid.getAdapter().getItemCount());
    }

    @Test
    public void job14_openNewsFromList() {
        MainActivity main = home();
        tapRow(rows(main, 0), "2024网吧行业发展报告发布");
        Intent detail = nextStarted();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        // A news row passes both its own id and its channel id, here both "1".
        assertEquals("1", detail.getStringExtra("cid"));
        // The recorded intent is started by hand, so the detail screen gets exactly the extras the
        // row sent.
        final HomeDetailActivity article = start(HomeDetailActivity.class, detail);
        waitUntil("the article header", () -> texts(article.getWindow().getDecorView()).contains("2024网吧行业发展报告发布"));
    }

    @Test
    public void adRowCountsAndOpensPage_trainRowOpensVideo() {
        MainActivity main = home();
        // The ad row tap must raise this counter by exactly one.
        int before = statistic("4:5");
        tapRow(rows(main, 0), "新闻广告列表");
        Intent web = nextStarted();
        assertEquals(NormalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.webportal.example/products", web.getStringExtra("weburl"));
        waitUntil("the ad view counted", () -> statistic("4:5") == before + 1);
        // Taken after the ad's intent was consumed, so nextStarted gives the video screen.
        tapRow(rows(main, 0), "网管必学：无盘系统维护");
        Intent video = nextStarted();
        assertEquals(VedioTrainActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("id"));
    }

    @Test
    public void rowsWithoutPicturesAndPictureAdsBind() {
        String uid = loginAs("13700200111");
        // Sets this user's strip to ids 1 and 5, so page 1 is 技术.
        post("/app/homes/userchannel", "uid", uid, "token", SaveUtil.getInstance().getString("token"), "cate", "[{\"id\":\"1\"},{\"id\":\"5\"}]");
        MainActivity main = home();
        waitUntil("the 技术 page", () -> page(main, 1) != null && rows(main, 1).getAdapter().getItemCount() >= 5);
        RecyclerView list = rows(main, 1);
        List<String> shown = new java.util.ArrayList<>();
        // The first five rows are checked one by one, so the row kinds without pictures and with
        // picture ads are each bound at least once.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(i);
            pass(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown.addAll(texts(row));
            // The plain row without pictures hides its picture.
            if (texts(row).contains("服务器日常巡检")) assertEquals(View.GONE, row.findViewById(R.id.imageView).getVisibility());
        }
        // The collected texts are given as the failure message, so a miss shows what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("机房布线规范", "交换机配置演示", "服务器日常巡检", "新闻广告列表", "广告")));
    }

    @Test
    public void channelOfAnotherTypeShowsItsList() {
        String uid = loginAs("13700200112");
        synchronized (server.store) {
            // Adds a channel whose type is neither a news list nor web; the finally block removes
            // it by taking the last entry, which assumes nothing was added after it.
            server.store.channels.add(new com.google.gson.JsonParser().parse("{\"id\":\"7\",\"name\":\"专题\",\"type\":\"topic\",\"url\":\"\",\"cannot_delete\":\"0\"}").getAsJsonObject());
        }
        try {
            post("/app/homes/userchannel", "uid", uid, "token", SaveUtil.getInstance().getString("token"), "cate", "[{\"id\":\"1\"},{\"id\":\"7\"}]");
            MainActivity main = home();
            // The unknown type still gets a name in the strip and a page with an empty list.
            assertEquals(Arrays.asList("推荐", "专题"), strip(main));
            waitUntil("the empty 专题 list", () -> page(main, 1) != null && texts(page(main, 1).getView()).contains("暂无数据"));
        } finally {
            synchronized (server.store) {
                server.store.channels.remove(server.store.channels.size() - 1);
            }
        }
    }

    /** The WebView of the web-type channel 商城, opened from the strip. */
    private static WebView webChannel(MainActivity main) {
        // 商城 is the fourth channel, so its page has index 3.
        tap(main.findViewById(R.id.recycle_title), "商城");
        waitUntil("the 商城 page", () -> page(main, 3) != null);
        return page(main, 3).getView().findViewById(R.id.webView);
    }

    @Test
    public void job15_webChannelLinksOpenBrowser() {
        String uid = loginAs("13700200015");
        MainActivity main = home();
        WebView web = webChannel(main);
        // The web channel's address carries the logged-in uid and token as query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://m.webportal.example/products?uid=" + uid + "&token="));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the page makes the client inject a javascript: call, which becomes the last
        // loaded url.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:initTouchSlop('"));
        // true means the app takes this link over and opens it in NormalWebViewActivity, again
        // with the uid appended.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.webportal.example/active/games"));
        Intent browser = nextStarted();
        assertEquals(NormalWebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("weburl").startsWith("https://m.webportal.example/active/games?uid=" + uid));
    }

    @Test
    public void webChannelLoadsSiteLinksInPlaceAndSendsWelcomeToLogin() {
        MainActivity main = home();
        WebView web = webChannel(main);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads the site's own root in place, so no screen is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.webportal.example/"));
        assertNull(nextStarted());
        // The welcome path, while logged out, is taken over: a toast is shown and the login screen
        // is opened instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.webportal.example/home/welcome/index"));
        assertEquals("您尚未登录,请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps 频道 on the home tab and starts the ChannelEditActivity asked for, once both grids are filled. */
    private static ChannelEditActivity channels(MainActivity main) {
        // The edit screen is only recorded as started, so it is started here from the recorded
        // intent.
        click(main, R.id.iv_edit);
        Intent request = nextStarted();
        assertEquals(ChannelEditActivity.class.getName(), request.getComponent().getClassName());
        final ChannelEditActivity edit = start(ChannelEditActivity.class, request);
        // Both grids are filled from the server; 电竞 appearing in the other grid marks that the
        // data has arrived.
        waitUntil("the channel grids", () -> texts(edit.findViewById(R.id.recycleview_other)).contains("电竞"));
        return edit;
    }

    private static List<String> userChannels(String uid) {
        synchronized (server.store) {
            return server.store.userChannels.get(uid);
        }
    }

    /** Hands the edit screen's result back to MainActivity, as Android does when it closes. */
    private static void returnResult(MainActivity main, ChannelEditActivity edit) {
        // The edit screen must have finished itself before its result is handed back to
        // onActivityResult.
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void job16_editChannels() throws Exception {
        String uid = loginAs("13700200016");
        MainActivity main = home();
        ChannelEditActivity edit = channels(main);
        RecyclerView my = edit.findViewById(R.id.recycleview_my), other = edit.findViewById(R.id.recycleview_other);
        // Each grid starts with its heading row; the first also holds the edit button.
        assertEquals(Arrays.asList("我的频道", "编辑", "推荐", "行业", "活动", "商城"), texts(my));
        assertEquals(Arrays.asList("点击添加更多频道", "技术", "电竞"), texts(other));
        tap(my, "编辑");
        // In edit mode, a tap moves a channel between the grids: 技术 goes to the end of my grid,
        // and 行业 goes to the front of the others.
        tap(other, "技术");
        pass(600);
        tap(my, "行业");
        pass(600);
        assertEquals(Arrays.asList("我的频道", "完成", "推荐", "活动", "商城", "技术"), texts(my));
        assertEquals(Arrays.asList("点击添加更多频道", "行业", "电竞"), texts(other));
        // Drag 技术 onto 活动, as the ItemTouchHelper reports the move to its callback.
        ItemTouchHelper drag = null;
        // ItemTouchHelper attaches itself as an item decoration, which is how the test finds it.
        for (int i = 0; i < my.getItemDecorationCount(); i++) {
            if (my.getItemDecorationAt(i) instanceof ItemTouchHelper) drag = (ItemTouchHelper) my.getItemDecorationAt(i);
        }
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(drag)).onMove(my, my.findViewHolderForAdapterPosition(4), my.findViewHolderForAdapterPosition(2));
        pass(300);
        // Tapping the button again leaves edit mode and saves the order to the server.
        tap(my, "完成");
        waitUntil("the order saved", () -> Arrays.asList("1", "5", "3", "4").equals(userChannels(uid)));
        assertEquals(Arrays.asList("我的频道", "编辑", "推荐", "技术", "活动", "商城"), texts(my));
        edit.onBackPressed();
        returnResult(main, edit);
        // After the result comes back, the home strip follows the saved order.
        assertEquals(Arrays.asList("推荐", "技术", "活动", "商城"), strip(main));
    }

    @Test
    public void job17_jumpToChannel() {
        loginAs("13700200017");
        MainActivity main = home();
        ChannelEditActivity edit = channels(main);
        // Outside edit mode, a tap in my grid closes with result code 4369 and the chosen channel,
        // and MainActivity then shows page 2.
        tap(edit.findViewById(R.id.recycleview_my), "活动");
        assertEquals(4369, shadowOf(edit).getResultCode());
        assertEquals("3", ((IdNameEntity) shadowOf(edit).getResultIntent().getSerializableExtra("channel_choose")).getId());
        returnResult(main, edit);
        waitUntil("the 活动 page", () -> ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 2
                && page(main, 2) != null && texts(rows(main, 2)).contains("电竞邀请赛报名开启"));
    }

    @Test
    public void channelEditNeedsLogin() {
        MainActivity main = home();
        click(main, R.id.iv_edit);
        assertEquals("您尚未登录,请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backInEditModeSavesFirstAndFixedChannelStays() {
        String uid = loginAs("13700200116");
        MainActivity main = home();
        ChannelEditActivity edit = channels(main);
        RecyclerView my = edit.findViewById(R.id.recycleview_my);
        tap(my, "编辑");
        // 推荐 cannot be removed: after the tap it is still in my grid.
        tap(my, "推荐");
        pass(600);
        assertTrue(texts(my).contains("推荐"));
        // The first back press in edit mode only saves and leaves edit mode; the second one closes
        // and returns the first channel.
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        waitUntil("the order saved", () -> Arrays.asList("1", "2", "3", "4").equals(userChannels(uid)));
        edit.onBackPressed();
        assertEquals(4369, shadowOf(edit).getResultCode());
        assertEquals("1", ((IdNameEntity) shadowOf(edit).getResultIntent().getSerializableExtra("channel_choose")).getId());
    }

    private static HomeSearchActivity search() {
        MainActivity main = home();
        // The search screen is started from the recorded tap, once its hot tags are shown.
        click(main, R.id.layout_search);
        final HomeSearchActivity search = startNext(HomeSearchActivity.class);
        waitUntil("the hot tags", () -> texts(search.findViewById(R.id.recycleview)).contains("显卡"));
        return search;
    }

    /** Taps into the search box: it takes the focus. */
    private static EditText typeIn(HomeSearchActivity search) {
        EditText box = search.findViewById(R.id.et_search);
        // requestFocus alone does not make the shadow activity report the box as focused, so the
        // focus is also set on the shadow.
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        return box;
    }

    private static List<String> results(HomeSearchActivity search) {
        return texts(search.findViewById(R.id.pull_recycleview));
    }

    @Test
    public void job18_searchNews() {
        final HomeSearchActivity search = search();
        assertEquals(Arrays.asList("电竞", "收银", "显卡", "装修"), texts(search.findViewById(R.id.recycleview)));
        // A tag tap searches for that word and hides the tag area.
        tap(search.findViewById(R.id.recycleview), "显卡");
        waitUntil("the 显卡 results", () -> results(search).contains("硬件升级：显卡选购指南"));
        assertEquals(View.GONE, search.findViewById(R.id.layout_tag).getVisibility());
        EditText box = typeIn(search);
        box.setText("网吧");
        // Search runs on the keyboard's search action, not on every text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the 网吧 results", () -> results(search).contains("2024网吧行业发展报告发布") && !results(search).contains("硬件升级：显卡选购指南"));
        // Emptying the box shows the tags again and hides the results.
        box.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_tag).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_news).getVisibility());
        click(search, R.id.cancel);
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchNeedsWordsAndShowsNoData() {
        final HomeSearchActivity search = search();
        EditText box = typeIn(search);
        // An empty box does not search, so the tags stay visible.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pass(500);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_tag).getVisibility());
        box.setText("没有这样的新闻");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the empty result", () -> texts(search.findViewById(R.id.layout_news)).contains("暂无数据"));
    }

    @Test
    public void locationDeniedStillLoadsChannels() {
        // Started without home(), so the location request is still open when the denial arrives.
        final MainActivity main = start(MainActivity.class, new Intent());
        // The user denies the location dialog that HomeFragment opened (its request code 4660).
        homeFragment(main).onRequestPermissionsResult(4660, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Denial only shows a toast; the channels still load without a location.
        assertEquals("没有定位权限", toast());
        waitUntil("the channel strip", () -> strip(main).contains("商城"));
    }

    @Test
    public void emptyChannelShowsNoData() {
        String uid = loginAs("13700200011");
        // Sets the strip to ids 1 and 6, so page 1 is 电竞, which has no news.
        post("/app/homes/userchannel", "uid", uid, "token", SaveUtil.getInstance().getString("token"), "cate", "[{\"id\":\"1\"},{\"id\":\"6\"}]");
        MainActivity main = home();
        assertEquals(Arrays.asList("推荐", "电竞"), strip(main));
        waitUntil("the empty 电竞 page", () -> page(main, 1) != null && texts(page(main, 1).getView()).contains("暂无数据"));
    }
}

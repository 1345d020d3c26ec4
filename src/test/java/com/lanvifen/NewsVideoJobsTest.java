/*
 * Robolectric tests that drive the news detail, training video list and video player screens
 * against the in-process test server, then check both what the screens show and what landed in
 * `server.store`. Each test starts as a guest, logs in through `loginAs` when it needs a user, and
 * sometimes seeds data by posting straight to the server with the saved uid and token. The private
 * helpers open screens (`article`, `videoTab`), act like a user (`tap`, `pull`), read list rows,
 * and count stored comments, statistics and video hits. Every read of `server.store` happens
 * inside `synchronized (server.store)`.
 */
package com.lanvifen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.HardwareDetailActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.fragment.VideoTrainFragment;
import com.lanvifen.utils.SaveUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-28: reading, commenting, following, signing up and sharing news; browsing, unlocking and watching videos. */
public class NewsVideoJobsTest extends JobTestBase {

    /**
     * Clears the saved login before every test, so each one begins as a guest and must call
     * `loginAs` itself if it needs a user.
     */
    @Before
    public void guest() {
        SaveUtil.getInstance().clearLoginInfo();
    }

    @Test
    public void job19_readArticle() throws Exception {
        HomeDetailActivity a = article("1");
        waitUntil("the article", () -> shown(a).contains("网吧头条编辑部"));
        List<String> s = shown(a);
        assertTrue(s.toString(), s.contains("2024网吧行业发展报告发布") && s.contains("+关注"));
        // The regex pins the loaded page to the webpage path and requires `&` on both sides of
        // `id=1`, so the id has to sit between other query parameters.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().matches("https://.*/app/homes/webpage\\?.*&id=1&.*"));
        // A view of article 1 is recorded in the statistics map under the key "2:1"; the check is
        // `>= 1` so extra counting still passes.
        waitUntil("the view counted", () -> count("2:1") >= 1);
        // the page's script hands its pictures over as text; a tapped one opens full screen at its place
        WebView page = a.findViewById(R.id.webView);
        // Fetches the object the activity registered for page script under the name "App" and
        // calls its bridge methods by reflection, as the page would; `setAccessible` covers a
        // non-public class.
        Object app = shadowOf(page).getJavascriptInterface("App");
        Method setPaths = app.getClass().getMethod("setPaths", String.class), openImage = app.getClass().getMethod("openImage", String.class);
        setPaths.setAccessible(true);
        openImage.setAccessible(true);
        // `setPaths` receives a JSON array of two URLs, and opening the second must start the
        // viewer with position 1, its index in that array.
        setPaths.invoke(app, "[\"http://img.example/a.png\",\"http://img.example/b.png\"]");
        openImage.invoke(app, "http://img.example/b.png");
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));

        // a video post starts its video
        HomeDetailActivity video = article("3");
        waitUntil("the video post", () -> video.findViewById(R.id.videoplayer).getVisibility() == View.VISIBLE);
        JCVideoPlayer player = video.findViewById(R.id.videoplayer);
        // The player must hold the post's seeded mp4 address and be in the preparing state, which
        // shows playback was started rather than the player only being made visible.
        assertEquals("http://media.app-service.example/seed/n3.mp4", player.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void articleShowsAdAndHidesAnonymousAuthor() {
        HomeDetailActivity ad = article("7");
        waitUntil("the ad", () -> ad.findViewById(R.id.layout_advertise).getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.layout_advertise).performClick();
        // The ad click must start an activity whose `weburl` extra is the ad's link.
        assertEquals("https://m.webportal.example/active", nextIntent().getStringExtra("weburl"));
        HomeDetailActivity anonymous = article("2");
        waitUntil("the anonymous post", () -> shown(anonymous).contains("网吧头条编辑部"));
        // The anonymous post hides the author's name, and the post without an author hides the
        // follow button.
        assertEquals(View.GONE, anonymous.findViewById(R.id.name).getVisibility());
        HomeDetailActivity unauthored = article("5");
        waitUntil("the unauthored post", () -> shown(unauthored).contains("新品显示器限时特惠"));
        assertEquals(View.GONE, unauthored.findViewById(R.id.tv_attention).getVisibility());
    }

    @Test
    public void articleOfflineToastsAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection; `pass(1200)` gives it time to
        // toast and finish the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeDetailActivity a = article("4");
        pass(1200);
        assertEquals("无网络,请检查网络连接", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void job20_readComments() {
        // The token is read back after login so that the direct posts below act as this same user.
        String uid = loginAs("13700300001"), token = SaveUtil.getInstance().getString("token");
        // Type "1" pairs with article ids, "3" with training video ids and "2" with hardware
        // posts; twelve comments on article 9 make the list need more than a single short page.
        for (int i = 1; i <= 12; i++) post("/app/homes/evaluate", "uid", uid, "token", token, "type", "1", "nid", "9", "text", "显卡评论" + i);
        post("/app/homes/evaluate", "uid", uid, "token", token, "type", "3", "nid", "204", "text", "成本课不错");
        String hw = hardwarePost(uid, token);
        post("/app/homes/evaluate", "uid", uid, "token", token, "type", "2", "nid", hw, "text", "还在卖吗");
        // Logs out again so all three screens are read as a guest; comments must show without a
        // login.
        SaveUtil.getInstance().clearLoginInfo();

        HomeDetailActivity a = article("9");
        // Row 0 is the header, so with 12 comments the newest (12) sits at row 1 and the oldest
        // (1) at row 12. `List.contains` matches whole strings, so "显卡评论1" does not match
        // "显卡评论12".
        waitUntil("the first page", () -> row(a, 1).contains("显卡评论12"));
        // The end footer appears at row 13 only after every page has been fetched.
        waitUntil("the last page", () -> row(a, 12).contains("显卡评论1") && row(a, 13).contains("已经到底啦~"));
        post("/app/homes/evaluate", "uid", uid, "token", token, "type", "1", "nid", "9", "text", "显卡评论13");
        // A comment added on the server after loading only reaches the list after a pull to
        // refresh, and it must then sit at the top.
        pull(a.getWindow().getDecorView());
        waitUntil("the pulled list", () -> row(a, 1).contains("显卡评论13"));

        VedioTrainActivity v = start(VedioTrainActivity.class, new Intent().putExtra("id", "204"));
        waitUntil("the video comments", () -> row(v, 1).contains("成本课不错") && shown(v).contains("1条评论"));
        HardwareDetailActivity h = start(HardwareDetailActivity.class, new Intent().putExtra("id", hw));
        // On the hardware screen row 0 holds the post itself, so its name is there and the comment
        // is at row 1.
        waitUntil("the hardware comments", () -> row(h, 1).contains("还在卖吗") && row(h, 0).contains("二手显卡出售"));
    }

    @Test
    public void job21_postComment() {
        String uid = loginAs("13700300002");
        HomeDetailActivity a = article("8");
        waitUntil("the article", () -> shown(a).contains("网吧头条编辑部"));
        EditText box = a.findViewById(R.id.et_comment);
        box.setText("会员运营讲得实在");
        click(a, R.id.tv_submit);
        // After a successful submit the comment is shown, a toast confirms it, the box is emptied,
        // and exactly one type-1 comment on article 8 is stored for this user.
        waitUntil("the comment shown", () -> row(a, 1).contains("会员运营讲得实在"));
        assertEquals("评论成功", toast());
        assertEquals("", box.getText().toString());
        assertEquals(1, comments(uid, "1", "8"));
    }

    @Test
    public void commentsOnVideoAndHardwareKeepTheirType() {
        String uid = loginAs("13700300003");
        VedioTrainActivity v = start(VedioTrainActivity.class, new Intent().putExtra("id", "205"));
        waitUntil("the video", () -> shown(v).contains("收银系统入门"));
        ((EditText) v.findViewById(R.id.et_comment)).setText("入门很清楚");
        click(v, R.id.tv_submit);
        waitUntil("the video comment", () -> row(v, 1).contains("入门很清楚"));
        // `comments` counts by uid, type and nid together, so this proves the video comment was
        // stored as type "3" and the hardware comment below as type "2".
        assertEquals(1, comments(uid, "3", "205"));

        String hw = hardwarePost(uid, SaveUtil.getInstance().getString("token"));
        HardwareDetailActivity h = start(HardwareDetailActivity.class, new Intent().putExtra("id", hw));
        waitUntil("the post", () -> row(h, 0).contains("二手显卡出售"));
        ((EditText) h.findViewById(R.id.et_comment)).setText("能便宜点吗");
        click(h, R.id.tv_submit);
        waitUntil("the hardware comment", () -> row(h, 1).contains("能便宜点吗"));
        assertEquals(1, comments(uid, "2", hw));
    }

    @Test
    public void detailActionsNeedLoginAndCommentNeedsText() {
        HomeDetailActivity a = article("10");
        waitUntil("the article", () -> shown(a).contains("+关注"));
        ((EditText) a.findViewById(R.id.et_comment)).setText("游客评论");
        click(a, R.id.tv_submit);
        // As a guest, both commenting and following send the user to the login screen; `next`
        // returns the short class name of the started activity.
        assertEquals("LoginActivity", next());
        a.findViewById(R.id.tv_attention).performClick();
        assertEquals("LoginActivity", next());

        String uid = loginAs("13700300004");
        ((EditText) a.findViewById(R.id.et_comment)).setText("");
        click(a, R.id.tv_submit);
        // After an empty submit, `pass(500)` gives any request time to finish, so the two
        // following checks prove nothing was started and nothing was stored.
        pass(500);
        assertNull(next());
        assertEquals(0, comments(uid, "1", "10"));
    }

    @Test
    public void staleLoginIsLoggedOutOnPost() {
        loginAs("13700300005");
        // Overwrites the saved token with one the server does not accept; posting a comment must
        // then clear the saved uid and open the login screen.
        SaveUtil.getInstance().saveString("token", "stale");
        HomeDetailActivity a = article("12");
        waitUntil("the article", () -> shown(a).contains("网吧头条编辑部"));
        ((EditText) a.findViewById(R.id.et_comment)).setText("过期登录");
        click(a, R.id.tv_submit);
        waitUntil("the logout", () -> SaveUtil.getInstance().getString("uid").isEmpty());
        assertEquals("LoginActivity", next());
    }

    @Test
    public void job22_followAuthor() {
        String uid = loginAs("13700300006");
        HomeDetailActivity a = article("7");
        TextView follow = a.findViewById(R.id.tv_attention);
        // The button text is filled in only once the article's author has loaded, so the test
        // waits for it before clicking.
        waitUntil("the author", () -> "+关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        synchronized (server.store) {
            // Article 7's author is stored under the id "1" in this user's follow set; a second
            // click must remove it again.
            assertTrue(server.store.follows.get(uid).contains("1"));
        }
        follow.performClick();
        waitUntil("unfollowed", () -> "+关注".equals(follow.getText().toString()));
        synchronized (server.store) {
            assertFalse(server.store.follows.get(uid).contains("1"));
        }
    }

    @Test
    public void job23_signUpForEvent() {
        String uid = loginAs("13700300007");
        HomeDetailActivity a = article("15");
        waitUntil("the event", () -> a.findViewById(R.id.layout_baoming).getVisibility() == View.VISIBLE);
        // The clicks go through `layout_change` and `iv_change` before `layout_apply` opens the
        // sign-up dialog.
        click(a, R.id.layout_change);
        click(a, R.id.iv_change);
        click(a, R.id.layout_apply);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) d.findViewById(R.id.et_mobile)).setText("13700300007");
        d.findViewById(R.id.tv_submit).performClick();
        waitUntil("the sign-up", () -> "报名成功".equals(toast()));
        assertFalse(d.isShowing());
        synchronized (server.store) {
            // The newest sign-up is the last in the list; its four fields are joined into one
            // string so a single assert reports all of them.
            JsonObject s = server.store.signups.get(server.store.signups.size() - 1);
            assertEquals(uid + "/15/王小明/13700300007", s.get("uid").getAsString() + "/" + s.get("nid").getAsString() + "/"
                    + s.get("name").getAsString() + "/" + s.get("mobile").getAsString());
        }
    }

    @Test
    public void signUpChecksNameMobileAndRepeat() {
        String uid = loginAs("13700300008");
        // Registers this user for event 15 beforehand, so the dialog's final submit reaches the
        // server's repeat check.
        post("/app/homes/registration", "uid", uid, "token", SaveUtil.getInstance().getString("token"), "nid", "15",
                "name", "李四", "mobile", "13700300008");
        HomeDetailActivity a = article("15");
        waitUntil("the event", () -> a.findViewById(R.id.layout_baoming).getVisibility() == View.VISIBLE);
        click(a, R.id.layout_apply);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_submit).performClick();
        // The toasts are read right after each click without waiting, so the name and mobile
        // checks happen in the dialog before any request; the name is checked first, and the
        // dialog stays open after a failed check.
        assertEquals("请输入真实姓名", toast());
        ((EditText) d.findViewById(R.id.et_name)).setText("李四");
        d.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入手机号码", toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_mobile)).setText("13700300008");
        d.findViewById(R.id.tv_submit).performClick();
        waitUntil("the refusal", () -> "您已报名该活动".equals(toast()));
    }

    @Test
    public void job24_shareNewsAndVideo() {
        HomeDetailActivity a = article("14");
        waitUntil("the article", () -> shown(a).contains("上网服务场所政策解读"));
        waitUntil("the view counted", () -> count("2:14") >= 1);
        // `before` is taken only after the view has been counted, so the share click must add
        // exactly one to the same "2:14" key.
        int before = count("2:14");
        click(a, R.id.toolbar_img1);
        waitUntil("the share counted", () -> count("2:14") == before + 1);

        VedioTrainActivity v = start(VedioTrainActivity.class, new Intent().putExtra("id", "202"));
        waitUntil("the video", () -> shown(v).contains("主机硬件故障快速定位"));
        v.findViewById(R.id.iv_share).performClick();
        boolean shared = false;
        // Video sharing is checked through the log under the tag "OnekeyShare": any entry that
        // contains the video's title counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OnekeyShare")) shared |= item.msg.contains("主机硬件故障快速定位");
        assertTrue(shared);
    }

    @Test
    public void job25_browseTrainingVideos() {
        VideoTrainFragment f = videoTab();
        View root = f.getView();
        waitUntil("the categories and videos", () -> texts(root).contains("收银系统") && texts(root).contains("网管必学：无盘系统维护"));
        // The first wait sees the categories and the first videos; this one waits until the whole
        // category's videos have loaded.
        waitUntil("all videos of the category", () -> texts(root).contains("主机硬件故障快速定位"));
        RecyclerView videos = root.findViewById(R.id.pull_recycleview);
        // Scrolling to the last item makes the list ask for its next page; when that page adds
        // nothing, the end footer shows.
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        waitUntil("the paging end", () -> texts(root).contains("已经到底啦~"));
        root.findViewById(R.id.radio_title2).performClick();
        // the short list asks for its next page too; that answer comes before the category is tapped
        waitUntil("type 2", () -> texts(root).contains("主机硬件故障快速定位") && !texts(root).contains("网管必学：无盘系统维护") && requestsAnswered());
        RecyclerView cates = root.findViewById(R.id.recycle_title);
        // Adapter position 1 is the second category of type 2.
        cates.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("category 2", () -> texts(root).contains("门店成本精细化管理"));
        // Raises video 204's play count on the server by 5, reads the new count as text, and
        // expects it on screen after a pull to refresh.
        post("/app/video/playnum", "id", "204", "num", "5");
        String hits = String.valueOf(hits("204"));
        pull(root);
        waitUntil("the pulled hits", () -> texts(root).contains(hits));
    }

    @Test
    public void job26_searchTrainingVideos() {
        VideoTrainFragment f = videoTab();
        View root = f.getView();
        waitUntil("the videos", () -> texts(root).contains("网管必学：无盘系统维护"));
        tap(root, R.id.iv_search);
        // Opening search hides the type bar, and cancelling must show it again and empty the box.
        assertEquals(View.GONE, root.findViewById(R.id.layout_type).getVisibility());
        EditText search = root.findViewById(R.id.et_search);
        search.requestFocus();
        // Makes the activity report the search box as its current focus while the editor action
        // runs.
        shadowOf(f.getActivity()).setCurrentFocus(search);
        search.setText("收银");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "收银" matches no video, so the list must show the empty text and drop the earlier videos.
        waitUntil("no match", () -> texts(root).contains("暂无数据") && !texts(root).contains("网管必学：无盘系统维护"));
        search.setText("无盘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the match", () -> texts(root).contains("网管必学：无盘系统维护"));
        search.setText("收银");
        tap(root, R.id.cancel);
        waitUntil("the full list", () -> texts(root).contains("网管必学：无盘系统维护"));
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_type).getVisibility());
    }

    @Test
    public void job27_unlockPaidVideo() {
        String uid = loginAs("13700300009");
        View root = videoTab().getView();
        waitUntil("the videos", () -> texts(root).contains("网管必学：无盘系统维护"));
        root.findViewById(R.id.radio_title2).performClick();
        waitUntil("the paid video", () -> texts(root).contains("主机硬件故障快速定位") && !texts(root).contains("网管必学：无盘系统维护"));
        // 0 is below 100, so `tap` treats it as row 0 of the video list rather than a view id.
        tap(root, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("该视频需要花费20积分观看,确认扣除积分观看?"));
        d.findViewById(R.id.tv_edit_right).performClick();
        waitUntil("the unlock", () -> "已扣除20积分".equals(toast()));
        Intent next = nextIntent();
        assertEquals(VedioTrainActivity.class.getName() + "/202", next.getComponent().getClassName() + "/" + next.getStringExtra("id"));
        synchronized (server.store) {
            // The user's points drop from 50 to 30 after paying 20, and video 202 is recorded as
            // unlocked for this user.
            assertEquals(30, server.store.users.get(uid).get("integral").getAsInt());
            assertTrue(server.store.unlockedVideos.get(uid).contains("202"));
        }
    }

    @Test
    public void paidVideoRules() {
        View guestRoot = videoTab().getView();
        waitUntil("the videos", () -> texts(guestRoot).contains("网管必学：无盘系统维护"));
        // A guest tapping any video gets a login toast and the login screen.
        tap(guestRoot, 0);
        assertEquals("您尚未登录,请先登录", toast());
        assertEquals("LoginActivity", next());

        String uid = loginAs("13700300010");
        View root = videoTab().getView();
        waitUntil("the videos", () -> texts(root).contains("网管必学：无盘系统维护"));
        tap(root, 0);
        // Logged in, a video of type 1 opens the player directly, without any dialog.
        assertEquals("VedioTrainActivity", next());
        root.findViewById(R.id.radio_title2).performClick();
        waitUntil("type 2", () -> texts(root).contains("主机硬件故障快速定位") && !texts(root).contains("网管必学：无盘系统维护") && requestsAnswered());
        ((RecyclerView) root.findViewById(R.id.recycle_title)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the dear video", () -> texts(root).contains("门店成本精细化管理"));
        tap(root, 0);
        // The left button of the cost dialog cancels; `pass(300)` lets it close before the row is
        // tapped again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_left).performClick();
        pass(300);
        tap(root, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_right).performClick();
        // Confirming is refused with a message quoting the current 50 points; no screen opens and
        // the stored points stay at 50.
        waitUntil("the refusal", () -> "积分不足,当前积分50".equals(toast()));
        assertNull(next());
        synchronized (server.store) {
            assertEquals(50, server.store.users.get(uid).get("integral").getAsInt());
        }
    }

    @Test
    public void job28_watchTrainingVideo() throws Exception {
        // Takes the hit count and the number of type-3 comments on video 203 from the store first,
        // so the expected "n条评论" label follows whatever the seed data holds.
        int before = hits("203"), n = 0;
        synchronized (server.store) {
            for (JsonObject c : server.store.comments) if ("3".equals(c.get("type").getAsString()) && "203".equals(c.get("nid").getAsString())) n++;
        }
        String comments = n + "条评论";
        VedioTrainActivity v = start(VedioTrainActivity.class, new Intent().putExtra("id", "203"));
        waitUntil("the video", () -> shown(v).contains("网吧会员营销实战"));
        List<String> s = shown(v);
        assertTrue(s.toString(), s.contains("赵经理") && s.contains("会员体系搭建与活动策划。") && s.contains("张老板")
                && s.contains(comments));
        // The head view's tag holds an object whose private `model` field carries the requested
        // picture address, and it is read by reflection.
        Object head = v.findViewById(R.id.iv_head).getTag();
        Field model = head.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("the author's picture", "http://img.app-service.example/seed/u2.png", model.get(head));
        // Opening the player must add exactly one hit to video 203.
        waitUntil("the play counted", () -> hits("203") == before + 1);
    }

    private static HomeDetailActivity article(String id) {
        // Starts the detail screen with the article id as a String extra and an int `cid` extra.
        return start(HomeDetailActivity.class, new Intent().putExtra("id", id).putExtra("cid", android.R.attr.id));
    }

    private static VideoTrainFragment videoTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Clicks the second tab of the main screen and returns the `VideoTrainFragment` it added;
        // the test fails if no such fragment exists.
        click(main, R.id.foot2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoTrainFragment) return (VideoTrainFragment) f;
        }
        throw new AssertionError("no video tab");
    }

    /** Taps the view of that id, or else the list row at that position, and lets the app answer. */
    private static void tap(View root, int idOrRow) {
        // Resource ids are large numbers, so any value above 100 is looked up as a view id and
        // smaller values are row positions in `pull_recycleview`; that row must already be laid
        // out, or its holder is null.
        View v = idOrRow > 100 ? root.findViewById(idOrRow)
                : ((RecyclerView) root.findViewById(R.id.pull_recycleview)).findViewHolderForAdapterPosition(idOrRow).itemView;
        v.performClick();
        pass(100);
    }

    /** The texts of the list row at the position (0 is the header), scrolled into view. */
    private static List<String> row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.pull_recycleview);
        // Scrolls first and then `pass(200)` so the row gets bound. A row not yet laid out yields
        // an empty list, which keeps `waitUntil` conditions false so they retry instead of
        // throwing.
        rv.scrollToPosition(position);
        pass(200);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? Collections.<String>emptyList() : texts(h.itemView);
    }

    /** Pulls the list down as the user's swipe does. */
    private static void pull(View root) {
        try {
            // Reads the refresh layout's private listener and calls `onRefresh` directly, which
            // runs the same reload a swipe would. `root` must contain the view
            // `swipeRefreshLayout`.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(root.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The activity the app started last (permission requests skipped), or null. */
    private static Intent nextIntent() {
        Intent i;
        // Started intents without a component are skipped; the loop drains them until it finds one
        // with a component or the queue is empty.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private static String next() {
        Intent i = nextIntent();
        // The greedy regex strips everything up to the last dot, so a package-qualified
        // LoginActivity becomes just "LoginActivity".
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static String hardwarePost(String uid, String token) {
        // Creates a hardware post through the server and returns the new id from `data.id` in the
        // response.
        return post("/app/ichw/add", "uid", uid, "token", token, "cid", "411", "news", "422", "invoice", "432",
                "name", "二手显卡出售", "price", "800", "stock", "2", "descr", "九成新").getAsJsonObject("data").get("id").getAsString();
    }

    private static int comments(String uid, String type, String nid) {
        int n = 0;
        synchronized (server.store) {
            // Counts only the stored comments whose uid, type and nid all match.
            for (JsonObject c : server.store.comments) {
                if (uid.equals(c.get("uid").getAsString()) && type.equals(c.get("type").getAsString()) && nid.equals(c.get("nid").getAsString())) n++;
            }
        }
        return n;
    }

    private static int count(String key) {
        synchronized (server.store) {
            // A key with no entry counts as 0, so waits and `before` values work before the first
            // count is recorded.
            Integer n = server.store.statistics.get(key);
            return n == null ? 0 : n;
        }
    }

    private static int hits(String video) {
        synchronized (server.store) {
            // Hits are stored as text and parsed here; an id with no seeded video gives -1.
            for (JsonObject v : server.store.videos) if (video.equals(v.get("id").getAsString())) return Integer.parseInt(v.get("hits").getAsString());
        }
        return -1;
    }
}

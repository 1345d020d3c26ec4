/*
 * Drives the My tab and the screens it opens end to end under Robolectric, against an in-process
 * server whose store the tests seed, read and lock. Each test logs a user in, usually opens
 * MainActivity and its My tab through myTab, then taps views, answers dialogs and picker results
 * through the private helpers, and polls with waitUntil until the screen or the store reaches the
 * expected state. Store reads and writes here happen inside synchronized (server.store). Holding
 * that lock also keeps the server from answering, so a test can act before a response arrives.
 * Several assertions join fields with "|" so that one failure message shows all of them.
 */
package com.lanvifen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.attention.AttentionActivity;
import com.lanvifen.mvp.ui.activity.attention.AttentionInfoActivity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueHardwareActivity;
import com.lanvifen.mvp.ui.activity.interaction.ZhuanRangDetailActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.my.MyApplyActivity;
import com.lanvifen.mvp.ui.activity.my.MyCommentActivity;
import com.lanvifen.mvp.ui.activity.my.MyCompanyActivity;
import com.lanvifen.mvp.ui.activity.my.MyGongXuActivity;
import com.lanvifen.mvp.ui.activity.my.PersonCertificationActivity;
import com.lanvifen.mvp.ui.fragment.AttentionFragment;
import com.lanvifen.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 57-68: the My tab, the user's own data and follows (group 07). */
public class MyJobsTest extends JobTestBase {

    /**
     * Pairs a tap with startNext, so the caller gets the screen that tap opened as its concrete
     * type.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        click(from, viewId);
        return startNext(type);
    }

    /** Logs in, opens MainActivity and its My tab, and waits for the profile. */
    private static MainActivity myTab(String mobile) {
        // The session is stored before MainActivity starts, so the activity reads a logged-in uid
        // and token from its first frame.
        loginAs(mobile);
        final MainActivity main = start(MainActivity.class, new Intent());
        // foot5 is the footer tab that shows the My page. The profile request it triggers fills
        // tv_integral.
        click(main, R.id.foot5);
        final TextView integral = main.findViewById(R.id.tv_integral);
        // The points text ends in 积分 only after the profile answer has been bound. This is the
        // readiness signal that later taps and reads depend on.
        waitUntil("the profile", () -> integral.getText().toString().endsWith("积分"));
        return main;
    }

    /** The activity the screen asked for last, of that type. */
    private static Intent started(Activity a, Class<?> type) {
        // getNextStartedActivity takes the queued intent off the shadow. Each call therefore
        // checks the next launch, not the same one again.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static JsonObject user(String uid) {
        synchronized (server.store) {
            // deepCopy gives a snapshot. The caller's assertions then read values that the server
            // cannot change after the lock is released.
            return server.store.users.get(uid).deepCopy();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view whose text is the given one, under the root. */
    private static void clickText(View root, String label) {
        // Searches depth-first for a view whose whole text equals label, then climbs to the
        // nearest ancestor with a click listener. Dialog and list rows often put the listener on
        // the container rather than on the label.
        View v = find(root, label);
        assertNotNull("no view shows " + label, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs whatever the click posted, such as a dismiss or the next
        // dialog, before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pre-order search. It returns the first TextView, subclasses included, whose text matches
     * exactly, or null if no view under v does.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        // The loop condition doubles as the ViewGroup check, so a leaf view never enters the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    private static View dialogView() {
        // The isShowing check makes sure the latest dialog is still open, not one already
        // dismissed by an earlier step.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Returning the decor view lets callers search the whole dialog, by text or by id.
        return d.getWindow().getDecorView();
    }

    /** Answers the album pick with a picture and the crop it starts with its output, as the two screens would. */
    private static byte[] pickAndCrop(Activity a, int viewId) throws IOException {
        // The tap starts the album pick for result. The shadow queues that intent instead of
        // launching anything.
        click(a, viewId);
        ShadowActivity sa = shadowOf(a);
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // nanoTime makes the bytes unique per call. An assertArrayEquals against the upload
        // therefore proves this picture was sent, not an earlier one.
        byte[] bytes = ("picture " + System.nanoTime()).getBytes("UTF-8");
        // The file must exist before the result is delivered, because the screen reads the picture
        // from this Uri.
        Files.write(src.toPath(), bytes);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivering the pick result makes the screen start the crop, which is the next queued
        // intent.
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent crop = sa.getNextStartedActivityForResult().intent;
        // The screen chooses where the crop writes. The test writes the same bytes at that path,
        // as the crop screen would, so the upload later carries exactly these bytes.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), bytes);
        // The crop result echoes the output Uri in EXTRA_OUTPUT. From it the screen takes the file
        // to show and upload.
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        return bytes;
    }

    /** Opens the dialog of the view and confirms what it shows first (the first province and city; today). */
    private static void choose(Activity a, int... viewIds) {
        // Each dialog is confirmed before the next id is clicked, so dialogView always sees the
        // one just opened. Submitting without moving the wheels takes the defaults. For
        // layout_address that is 北京市北京市, stored as provinceid 110000 and cityid 110100.
        for (int id : viewIds) {
            click(a, id);
            dialogView().findViewById(R.id.submit).performClick();
        }
    }

    private static void submit(Activity a, String checkToast) {
        // The toolbar subtitle is the save action on these forms. The validation tests fill fields
        // one at a time, so each toast names the first field still missing.
        click(a, R.id.toolbar_subtitle);
        assertEquals(checkToast, toast());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The store keys uploads by file name. The last path segment of the URL is the key, and a name
     * the server never stored gives null.
     */
    private static byte[] uploaded(String url) {
        synchronized (server.store) {
            return server.store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    /**
     * Fragments hand over a root View while activities are searched directly, hence the two
     * overloads for the same id.
     */
    private static RecyclerView list(View root) {
        return root.findViewById(R.id.pull_recycleview);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.pull_recycleview);
    }

    private static java.util.Set<String> follows(String uid) {
        synchronized (server.store) {
            // Copies the set, so the caller compares a snapshot and not the server's live follows.
            return new java.util.HashSet<>(server.store.follows.get(uid));
        }
    }

    /** The shown texts of the list's rows, after a layout pass. */
    private static List<String> rows(RecyclerView rv) {
        // Layout runs first so the RecyclerView binds rows for its current adapter data. Without
        // it the texts reflect the last bound state.
        layout(rv);
        return texts(rv);
    }

    private static void layout(View v) {
        // An exact 1080 by 1920 size gives the list room to bind and place the rows that fit. Rows
        // below that height are not bound and cannot be read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Posts as the logged-in user of that uid; returns the id answered, if any. */
    private static String send(String uid, String path, String... fields) {
        // Builds a flat key/value array: uid and token first, then the caller's fields. For
        // example, fields {"coveruid","1"} give {"uid",uid,"token",t,"coveruid","1"}, six entries.
        String[] all = new String[fields.length + 4];
        // The token comes from the server's user record. send therefore needs the uid to have
        // logged in through loginAs first.
        System.arraycopy(new String[]{"uid", uid, "token", user(uid).get("token").getAsString()}, 0, all, 0, 4);
        System.arraycopy(fields, 0, all, 4, fields.length);
        JsonObject env = post(path, all);
        // The envelope's text is the failure message, so a non-200 reply shows what the server
        // answered.
        assertEquals(env.toString(), 200, env.get("status").getAsInt());
        // Returns data.id, such as a new post's id that later tests match against detail intents,
        // or null when the answer has none.
        return env.getAsJsonObject("data").has("id") ? env.getAsJsonObject("data").get("id").getAsString() : null;
    }

    @Test
    public void job57_myProfileSummary() {
        // The seed is written before the tab opens so the profile answer carries it. Type "2"
        // shows the VIP badge, and a signup with state "2" and seen false shows the registration
        // dot.
        String uid = loginAs("13700700057");
        synchronized (server.store) {
            server.store.users.get(uid).addProperty("type", "2");
            server.store.signups.add(obj("id", server.store.nextId(), "nid", "15", "uid", uid, "state", "2", "ctime", "1", "seen", "false"));
        }
        MainActivity main = myTab("13700700057");
        // The expected name ends in the mobile's last four digits, matching the user record the
        // server created on login.
        assertEquals(user(uid).get("integral").getAsString() + "积分|用户0057|13700700057|签到", text(main, R.id.tv_integral) + "|"
                + text(main, R.id.name) + "|" + text(main, R.id.mobile) + "|" + text(main, R.id.tv_sign));
        // The VIP badge and the red dot of a passed registration show; no dot for posts.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.point_baoming).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.point_gongxu).getVisibility());
    }

    @Test
    public void myTabWithStaleLoginLogsOut() {
        loginAs("13700700157");
        // A token the server does not accept makes the profile request fail its login check. The
        // tab then clears the saved uid, toasts, and opens LoginActivity, which startNext
        // confirms.
        SaveUtil.getInstance().saveString("token", "stale");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.foot5);
        waitUntil("the logout", () -> android.text.TextUtils.isEmpty(SaveUtil.getInstance().getString("uid")));
        assertEquals("请先登录", toast());
        startNext(LoginActivity.class);
    }

    @Test
    public void job58_dailySignIn() {
        MainActivity main = myTab("13700700058");
        String uid = SaveUtil.getInstance().getString("uid");
        int before = user(uid).get("integral").getAsInt();
        click(main, R.id.tv_sign);
        // The label turns to 已签到 only after the sign answer. Waiting on it orders the toast and
        // points checks after the request.
        waitUntil("the signed state", () -> text(main, R.id.tv_sign).equals("已签到"));
        assertEquals("签到成功,积分+5", toast());
        // A sign-in adds 5: points of 10 become 15 on the screen and in the store alike.
        assertEquals((before + 5) + "积分", text(main, R.id.tv_integral));
        assertEquals(before + 5, user(uid).get("integral").getAsInt());
        // Signed already: the tap opens the sign page instead of signing again.
        click(main, R.id.tv_sign);
        assertEquals("https://m.newsapp.example/ucenter/sign", started(main, NormalWebViewActivity.class).getStringExtra("weburl"));
        // The unchanged store proves the second tap did not sign again.
        assertEquals(before + 5, user(uid).get("integral").getAsInt());
    }

    @Test
    public void signAndPointsTappedBeforeTheProfileArrives() {
        loginAs("13700700158");
        MainActivity main = start(MainActivity.class, new Intent());
        // The server answers nothing while the test holds its store: the taps come before the profile.
        synchronized (server.store) {
            // These clicks run while the lock is held, so they see no profile yet. The test passes
            // once the profile still arrives and nothing crashed on the early taps.
            click(main, R.id.foot5);
            click(main, R.id.tv_sign);
            click(main, R.id.layout_point);
        }
        waitUntil("the profile", () -> text(main, R.id.tv_integral).endsWith("积分"));
    }

    @Test
    public void job59_myWebSections() {
        MainActivity main = myTab("13700700059");
        String uid = SaveUtil.getInstance().getString("uid"), token = SaveUtil.getInstance().getString("token");
        // ids and urls are parallel arrays: ids[i] must open urls[i]. Only the last one carries
        // uid and token in its query.
        int[] ids = {R.id.layout_point, R.id.layout_answer, R.id.layout_zhandui, R.id.layout_order, R.id.layout_cesuan};
        String m = "https://m.newsapp.example";
        String[] urls = {m + "/integral", m + "/home/qa", m + "/home/team", m + "/ucenter/orderhome", "https://www.newsapp.example/app/homes/investment?uid=" + uid + "&token=" + token};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(urls[i], started(main, NormalWebViewActivity.class).getStringExtra("weburl"));
        }
    }

    @Test
    public void job60_editPersonalInfo() throws IOException {
        PersonCertificationActivity a = open(myTab("13700700060"), R.id.tv_person_certification, PersonCertificationActivity.class);
        String uid = SaveUtil.getInstance().getString("uid");
        // The form is filled only after the server's name appears, so the values typed below are
        // the last ones written to the fields.
        waitUntil("the profile", () -> text(a, R.id.et_name).equals("用户0060"));
        type(a, R.id.et_name, "王小明");
        click(a, R.id.layout_sex);
        // The sex picker is a dialog whose options are text rows, picked by their label.
        clickText(dialogView(), "女");
        choose(a, R.id.layout_address, R.id.layout_birthday);
        byte[] picture = pickAndCrop(a, R.id.layout_head);
        assertEquals("北京市北京市", text(a, R.id.tv_address));
        // The birthday shown is the date dialog's default. It is read from the screen and compared
        // with the stored seconds value converted back.
        String birthday = text(a, R.id.tv_birthday);
        click(a, R.id.toolbar_subtitle);
        waitUntil("the screen to close", a::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject u = user(uid);
        assertEquals("王小明|女|110000|110100", u.get("real_name").getAsString() + "|" + u.get("sex").getAsString() + "|"
                + u.get("provinceid").getAsString() + "|" + u.get("cityid").getAsString());
        // The stored birthday is in seconds. Multiplying by 1000 gives milliseconds for Date,
        // formatted as yyyy-MM-dd in the default time zone.
        assertEquals(birthday, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.get("birthday").getAsLong() * 1000)));
        // The uploaded file stored under the profile's path must hold exactly the bytes picked and
        // cropped.
        assertArrayEquals(picture, uploaded(u.get("path").getAsString()));
    }

    @Test
    public void personalInfoChecksFieldsInOrder() {
        PersonCertificationActivity a = open(myTab("13700700160"), R.id.tv_person_certification, PersonCertificationActivity.class);
        String uid = SaveUtil.getInstance().getString("uid");
        waitUntil("the profile", () -> text(a, R.id.et_name).length() > 0);
        // The fields are checked in order: name, sex, region, then birthday. Each submit fills
        // only the field the previous toast asked for.
        type(a, R.id.et_name, "");
        submit(a, "请输入用户名");
        type(a, R.id.et_name, "李四");
        submit(a, "请选择性别");
        click(a, R.id.layout_sex);
        clickText(dialogView(), "男");
        submit(a, "请选择地区");
        choose(a, R.id.layout_address);
        submit(a, "请选择出生日期");
        // pass(300) waits before the store is read, so a submit that got through would have
        // reached the server. The unchanged name proves none did.
        pass(300);
        assertEquals("用户0160", user(uid).get("real_name").getAsString());
    }

    @Test
    public void job61_myCompany() throws IOException {
        MainActivity main = myTab("13700700061");
        String uid = SaveUtil.getInstance().getString("uid");
        click(main, R.id.layout_company);
        MyCompanyActivity a = startNext(MyCompanyActivity.class);
        // A user without a company gets the 暂无公司信息 toast from the load. Waiting for it means the
        // load has finished before typing starts.
        waitUntil("the company answer", () -> "暂无公司信息".equals(toast()));
        type(a, R.id.et_name, "星际网咖");
        type(a, R.id.et_address, "长安街1号");
        type(a, R.id.et_introduce, "200台电竞机");
        choose(a, R.id.layout_address, R.id.layout_date);
        byte[] logo = pickAndCrop(a, R.id.layout_logo);
        String date = text(a, R.id.tv_date);
        click(a, R.id.toolbar_subtitle);
        waitUntil("the screen to close", a::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject c;
        synchronized (server.store) {
            // Companies are keyed by the owner's uid.
            c = server.store.companies.get(uid).deepCopy();
        }
        assertArrayEquals(logo, uploaded(c.get("path").getAsString()));
        assertEquals("星际网咖|长安街1号|110100", c.get("company_name").getAsString() + "|" + c.get("address").getAsString()
                + "|" + c.get("cityid").getAsString());
        // Opened again, the screen shows what the server holds.
        click(main, R.id.layout_company);
        // Opening the screen again proves the fields are loaded from the server, not kept from the
        // earlier instance.
        MyCompanyActivity again = startNext(MyCompanyActivity.class);
        waitUntil("the saved company", () -> text(again, R.id.et_name).equals("星际网咖"));
        assertEquals("北京市北京市|" + date + "|200台电竞机", text(again, R.id.tv_address) + "|" + text(again, R.id.tv_date) + "|"
                + text(again, R.id.et_introduce));
    }

    @Test
    public void companyChecksFieldsInOrder() {
        MyCompanyActivity a = open(myTab("13700700161"), R.id.layout_company, MyCompanyActivity.class);
        // The company form checks name, region, street address, then founding date, in that order.
        submit(a, "请输入公司名称");
        type(a, R.id.et_name, "网咖");
        submit(a, "请选择地址");
        choose(a, R.id.layout_address);
        submit(a, "请输入详细地址");
        type(a, R.id.et_address, "一路");
        submit(a, "请选择成立时间");
        pass(300);
        // No company record under the uid means none of the incomplete submits was saved.
        synchronized (server.store) {
            assertNull(server.store.companies.get(SaveUtil.getInstance().getString("uid")));
        }
    }

    @Test
    public void job62_myComments() {
        String uid = loginAs("13700700062");
        // The comment is posted through the API before the list opens, so the first load already
        // contains it.
        send(uid, "/app/homes/evaluate", "type", "1", "nid", "3", "text", "收银系统很好用");
        MyCommentActivity a = open(myTab("13700700062"), R.id.layout_pinglun, MyCommentActivity.class);
        RecyclerView rv = list(a);
        waitUntil("my comment", () -> texts(rv).contains("收银系统很好用"));
        // Besides the text, the row shows a 回复内容 line and the commenter's name.
        assertTrue(texts(rv).containsAll(java.util.Arrays.asList("回复内容:三分钟看懂新版收银系统", "用户0062")));
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void myCommentsEmptyShowsNoData() {
        MyCommentActivity a = open(myTab("13700700162"), R.id.layout_pinglun, MyCommentActivity.class);
        // A user with no comments gets the no_data view, which also holds the 暂无数据 text.
        waitUntil("the empty answer", () -> a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(texts(a.findViewById(R.id.no_data)).contains("暂无数据"));
    }

    @Test
    public void job63_myEventRegistrations() {
        String uid = loginAs("13700700063");
        // One signup goes through the API and one is seeded with state "2". The shown table reads
        // per tab as [article 15 visible, article 14 visible]: 全部 shows both, 申请中 only the API
        // one, 已通过 only the seeded one.
        send(uid, "/app/homes/registration", "nid", "15", "name", "赵六", "mobile", "13700700063");
        synchronized (server.store) {
            server.store.signups.add(obj("id", server.store.nextId(), "nid", "14", "uid", uid, "state", "2", "ctime", "2", "seen", "false"));
        }
        MyApplyActivity a = open(myTab("13700700063"), R.id.layout_baoming, MyApplyActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        String[] tabs = {"全部", "申请中", "已通过"};
        boolean[][] shown = {{true, true}, {true, false}, {false, true}};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            // The view only exists once the page is attached, so the wait comes before any search
            // under it.
            final Fragment tab = page(pager, i);
            waitUntil("page " + i, () -> tab.getView() != null);
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(i));
            final RecyclerView rv = list(tab.getView());
            final boolean[] want = shown[i];
            // rows is evaluated again on each poll, so data that arrives after the page opens is
            // still seen.
            waitUntil("tab " + tabs[i], () -> rows(rv).contains("电竞邀请赛报名开启") == want[0]
                    && rows(rv).contains("上网服务场所政策解读") == want[1]);
        }
        // A row opens the article.
        pager.setCurrentItem(0, false);
        waitUntil("page 0", () -> page(pager, 0).getView() != null);
        RecyclerView all = list(page(pager, 0).getView());
        layout(all);
        // The first row of 全部 is the registration for article 15, which the started intent's id
        // confirms.
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15", started(a, HomeDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void myRegistrationsOfflineStopTheSpinner() {
        loginAs("13700700163");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. The page must then end with its
        // refresh spinner stopped rather than spinning forever.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyApplyActivity a = start(MyApplyActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitUntil("page 0", () -> page(pager, 0).getView() != null);
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) page(pager, 0).getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private static Fragment page(ViewPager pager, int i) {
        // Returns the adapter's fragment at position i. Callers wait for its view before searching
        // it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void job64_manageFollows() {
        // other is a second user whose uid becomes a follow target, next to the seeded user "1".
        String other = loginAs("13700700164");
        String uid = loginAs("13700700064");
        send(uid, "/app/user/concern", "coveruid", "1");
        send(uid, "/app/user/concern", "coveruid", other);
        AttentionActivity a = open(myTab("13700700064"), R.id.layout_attention, AttentionActivity.class);
        RecyclerView rv = list(a);
        waitUntil("the follows", () -> rows(rv).contains("用户0164") && rows(rv).contains("网吧头条编辑部"));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 is the later follow, so the list is newest first. The row shows the name, a
        // count, and the follow state.
        assertEquals(java.util.Arrays.asList("用户0164", "1", "已关注"), texts(first));
        // The row's follow button unfollows, and the list is loaded again.
        first.findViewById(R.id.tv_attention).performClick();
        waitUntil("the list without the user", () -> !rows(rv).contains("用户0164") && rows(rv).contains("网吧头条编辑部"));
        // After the unfollow, the store keeps only user "1" in this user's follows.
        assertEquals(java.util.Collections.singleton("1"), follows(uid));
    }

    @Test
    public void followsLoadPageByPageToTheEnd() {
        String uid = loginAs("13700700364");
        // Follows 11 users, mobiles 13700700510 to 13700700520, one request each.
        for (int i = 10; i <= 20; i++) send(uid, "/app/user/concern", "coveruid", loginAs("137007005" + i));
        AttentionActivity a = open(myTab("13700700364"), R.id.layout_attention, AttentionActivity.class);
        RecyclerView rv = list(a);
        // Ten a page, newest first: the first followed comes on page 2, then page 3 is empty.
        waitUntil("the end of the list", () -> rows(rv).contains("用户0510") && rows(rv).contains("已经到底啦~"));
        // With ten a page, pages one and two give 10 and 1 rows. Eleven 已关注 buttons mean each user
        // appears once, with no row repeated across page loads.
        assertEquals(11, java.util.Collections.frequency(rows(rv), "已关注"));
    }

    /** Opens My > follows and taps the only row. */
    private static AttentionInfoActivity followed(String mobile, String name, AttentionActivity[] listOut) {
        // The one-element array returns the list screen, so the caller can later deliver the
        // profile's result to it. Position 0 is tapped, so the wanted follow must be the only or
        // the newest one.
        AttentionActivity list = open(myTab(mobile), R.id.layout_attention, AttentionActivity.class);
        RecyclerView rv = list(list);
        waitUntil("the follows", () -> rows(rv).contains(name));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        listOut[0] = list;
        return startNext(AttentionInfoActivity.class);
    }

    @Test
    public void job65_viewFollowedUser() {
        String uid = loginAs("13700700065");
        send(uid, "/app/user/concern", "coveruid", "1");
        AttentionActivity[] list = new AttentionActivity[1];
        AttentionInfoActivity a = followed("13700700065", "网吧头条编辑部", list);
        waitUntil("the profile", () -> text(a, R.id.btn_attention).equals("已关注"));
        int fans = 0;
        synchronized (server.store) {
            // The fan count is the number of follow sets holding "1". It is compared with tv_fans,
            // and the size of user 1's own set with tv_attention.
            for (java.util.Set<String> f : server.store.follows.values()) if (f.contains("1")) fans++;
        }
        assertEquals(fans + "|" + follows("1").size(), text(a, R.id.tv_fans) + "|" + text(a, R.id.tv_attention));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_vip).getVisibility());
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The two tab titles are joined without a separator.
        assertEquals("资讯文章供需发布", "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1));
        // The articles are the user's own, newest first: not the ad in between, nor another author's.
        RecyclerView news = list(page(pager, 0).getView());
        waitUntil("the articles", () -> rows(news).contains("2024网吧行业发展报告发布"));
        assertFalse(rows(news).contains("新品显示器限时特惠") || rows(news).contains("行业协会发布经营规范"));
        // Page after page to the end: the oldest article, then the end of the list.
        waitUntil("the end of the articles", () -> {
            // Each poll scrolls to the last row so the list asks for its next page. Polling stops
            // once the oldest article and the end marker are both shown.
            news.scrollToPosition(news.getAdapter().getItemCount() - 1);
            return rows(news).contains("电竞邀请赛报名开启") && rows(news).contains("已经到底啦~");
        });
        // Unfollow from the profile: the button turns, and the list reloads when the screen returns.
        click(a, R.id.btn_attention);
        waitUntil("the unfollowed state", () -> text(a, R.id.btn_attention).equals("+关注"));
        assertTrue(follows(uid).isEmpty());
        // The profile finishes with result code 8997 after an unfollow. Robolectric does not route
        // results between activities, so the test hands that result to the list itself.
        assertEquals(8997, shadowOf(a).getResultCode());
        // The profile's own intent is the one the list started it with, so receiveResult matches
        // it to the list's pending request.
        shadowOf(list[0]).receiveResult(a.getIntent(), 8997, null);
        RecyclerView rv = list(list[0]);
        waitUntil("the emptied list", () -> !rows(rv).contains("网吧头条编辑部"));
    }

    @Test
    public void followedUserPostsTab() {
        String other = loginAs("13700700165");
        // The followed user has a transfer post but no articles, so only the second tab has rows.
        send(other, "/app/tra/add", "name", "市中心网吧转让", "cid", "101", "cost", "30");
        String uid = loginAs("13700700265");
        send(uid, "/app/user/concern", "coveruid", other);
        AttentionInfoActivity a = followed("13700700265", "用户0165", new AttentionActivity[1]);
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment news = page(pager, 0);
        waitUntil("no articles", () -> news.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        pager.setCurrentItem(1);
        // Switching pages and idling lets the second fragment create its view before it is
        // searched.
        ShadowLooper.idleMainLooper();
        RecyclerView posts = list(page(pager, 1).getView());
        waitUntil("the posts", () -> rows(posts).contains("市中心网吧转让"));
    }

    @Test
    public void attentionFragmentListsFollows() {
        String uid = loginAs("13700700066");
        send(uid, "/app/user/concern", "coveruid", "2");
        AppCompatActivity host = host();
        AttentionFragment f = new AttentionFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = list(f.getView());
        waitUntil("the follows", () -> rows(rv).contains("张老板"));
        assertTrue(rows(rv).contains("已关注"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row passes the followed user's id and name as extras to the profile screen.
        Intent info = started(host, AttentionInfoActivity.class);
        assertEquals("2", info.getStringExtra("id"));
        assertEquals("张老板", info.getStringExtra("name"));
    }

    private static MyGongXuActivity myPosts(String mobile) {
        return open(myTab(mobile), R.id.layout_gongxu, MyGongXuActivity.class);
    }

    @Test
    public void job66_mySupplyDemandPosts() {
        String other = loginAs("13700700166");
        // Another user's hardware post, which must never show in this user's list.
        send(other, "/app/ichw/add", "name", "别人的显卡", "cid", "411", "news", "421", "price", "900", "stock", "1");
        String uid = loginAs("13700700366");
        send(uid, "/app/ichw/add", "name", "二手显示器", "cid", "412", "news", "422", "price", "300", "stock", "5");
        // The transfer's id is kept to check the detail intent at the end.
        String tra = send(uid, "/app/tra/add", "name", "城郊网吧转让", "cid", "102", "bus", "111", "level", "121", "cost", "20");
        MyGongXuActivity a = myPosts("13700700366");
        RecyclerView rv = list(a);
        waitUntil("my hardware", () -> rows(rv).contains("二手显示器"));
        assertFalse(rows(rv).contains("别人的显卡"));
        // The title opens the category popup; 网吧转让 lists my transfers.
        click(a, R.id.toolbar_title);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView cats = popup.getContentView().findViewById(R.id.recycleview);
        // The popup lists seven categories in this order. rows lays it out first so every entry is
        // bound.
        assertEquals(java.util.Arrays.asList("招聘信息", "网吧转让", "网吧硬件", "网吧桌椅", "本地网维", "装修设计", "网吧加盟"), rows(cats));
        synchronized (server.store) { // a long press before the transfers answer finds no hardware row
            // While the lock blocks the transfers answer, the switch has already dropped the
            // hardware rows. The long presses therefore land on no hardware post.
            clickText(cats, "网吧转让");
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) rv.getChildAt(i).performLongClick();
            assertFalse(rows(rv).contains("二手显示器"));
        }
        waitUntil("my transfer", () -> rows(rv).contains("城郊网吧转让") && !rows(rv).contains("二手显示器"));
        // Choosing a category also closes the popup.
        assertFalse(popup.isShowing());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(tra, started(a, ZhuanRangDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void job67_deleteMyPost() {
        String uid = loginAs("13700700067");
        String keep = send(uid, "/app/ichw/add", "name", "机械键盘", "cid", "414", "news", "421", "price", "200", "stock", "9");
        send(uid, "/app/ichw/add", "name", "旧主机", "cid", "413", "news", "422", "price", "800", "stock", "2");
        MyGongXuActivity a = myPosts("13700700067");
        RecyclerView rv = list(a);
        waitUntil("my posts", () -> rows(rv).contains("旧主机") && rows(rv).contains("机械键盘"));
        // Position 0 holds the later post, so this list is newest first as well.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("旧主机"));
        row.performLongClick();
        ShadowLooper.idleMainLooper();
        View choice = dialogView();
        assertTrue(texts(choice).contains("请选择操作"));
        // The first 删除 picks the action from the 请选择操作 dialog. The second confirms it in the
        // dialog that follows.
        clickText(choice, "删除");
        clickText(dialogView(), "删除");
        waitUntil("the list without it", () -> !rows(rv).contains("旧主机") && rows(rv).contains("机械键盘"));
        // The store must hold only the kept post for this user, so the delete removed exactly one
        // record.
        List<JsonObject> left = mine(uid);
        assertEquals(1, left.size());
        assertEquals(keep, left.get(0).get("id").getAsString());
    }

    /**
     * Filters the shared ichw list by owner uid and deep-copies each match, so callers read
     * snapshots.
     */
    private static List<JsonObject> mine(String uid) {
        List<JsonObject> out = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (JsonObject p : server.store.posts.get("ichw")) if (p.get("uid").getAsString().equals(uid)) out.add(p.deepCopy());
        }
        return out;
    }

    @Test
    public void job68_editMyPost() {
        String uid = loginAs("13700700068");
        String id = send(uid, "/app/ichw/add", "name", "电竞椅", "cid", "411", "news", "421", "invoice", "431", "price", "600", "stock", "3",
                "path", "http://img.app-service.example/seed/n12.png");
        MyGongXuActivity a = myPosts("13700700068");
        RecyclerView rv = list(a);
        waitUntil("my post", () -> rows(rv).contains("电竞椅"));
        // A long press opens the action dialog, and 编辑 starts the hardware form with the post's
        // id.
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        clickText(dialogView(), "编辑");
        IssueHardwareActivity form = startNext(IssueHardwareActivity.class);
        assertEquals(id, form.getIntent().getStringExtra("id"));
        waitUntil("the prefilled form", () -> text(form, R.id.et_name).equals("电竞椅"));
        // The form fills cid 411 as 显卡 and news 421 as 全新 from the stored post.
        assertEquals("600|显卡|全新", text(form, R.id.et_price) + "|" + text(form, R.id.tv_sort) + "|" + text(form, R.id.tv_xingzhi));
        type(form, R.id.et_name, "电竞椅九成新");
        type(form, R.id.et_price, "450");
        click(form, R.id.btn_submit);
        waitUntil("the form to close", form::isFinishing);
        // As on the profile screen, the form's 8997 result is delivered to the list by hand, which
        // then reloads.
        assertEquals(8997, shadowOf(form).getResultCode());
        shadowOf(a).receiveResult(form.getIntent(), 8997, null);
        waitUntil("the edited row", () -> rows(rv).contains("电竞椅九成新") && rows(rv).contains("450"));
        List<JsonObject> posts = mine(uid);
        assertEquals(1, posts.size());
        JsonObject p = posts.get(0);
        // The post keeps its original picture, now stored as a JSON array, while name and price
        // change. The count of one shows the edit updated the post rather than adding one.
        assertEquals("电竞椅九成新|450|[\"http://img.app-service.example/seed/n12.png\"]",
                p.get("name").getAsString() + "|" + p.get("price").getAsString() + "|" + p.get("path"));
    }

    private static JsonObject obj(String... kv) {
        // Reads the arguments in pairs as key and value. obj("id","7","nid","15") gives
        // {"id":"7","nid":"15"}, and a repeated key keeps the last value.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}

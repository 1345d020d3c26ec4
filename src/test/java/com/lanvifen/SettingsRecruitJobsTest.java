/*
 * Tests the recruitment, received-résumé and settings screens, and holds the static helpers that
 * ResumeJobsTest imports. These cover navigation (fromMy, row, started, dialog), view access
 * (text, type, tap) and seeding over HTTP (call, resume, jobWithApplicant). Seeding posts with
 * whatever login SaveUtil holds, while checks read server.store directly under its lock through
 * mine. Seeding order matters: resume logs in before it posts, and jobWithApplicant switches users
 * and ends with the boss logged in.
 */
package com.lanvifen;

import android.app.*;
import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.interaction.*;
import com.lanvifen.mvp.ui.activity.mainAct.*;
import com.lanvifen.mvp.ui.activity.my.*;
import com.lanvifen.mvp.ui.view.dialog.LoadingDialog;
import com.lanvifen.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.IOException;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 69-76: my job posts, received résumés and invitations, settings. The version check is the app's one https://
 * request: robolectric.properties turns Conscrypt off, as the JDK's TLS can't start over it.
 */
public class SettingsRecruitJobsTest extends JobTestBase {

    /** Opens the 我的 tab of MainActivity, taps the row and starts what it asked for. */
    static <T extends Activity> T fromMy(int row, Class<T> type) {
        MainActivity main = start(MainActivity.class, new Intent());
        // foot5 opens the 我的 tab. Clicking it can start activities, so the empty loop that follows
        // drains the application's queue of started intents and startNext sees only the one the
        // row starts.
        click(main, R.id.foot5);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(main, row);
        return startNext(type);
    }

    /** Posts with the saved login; the answer must be 200. Returns its data. */
    static JsonObject call(String path, String... fields) {
        // The caller's key/value pairs get uid and token from SaveUtil appended, so a call acts as
        // whoever logged in last.
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        all.addAll(Arrays.asList("uid", SaveUtil.getInstance().getString("uid"), "token", SaveUtil.getInstance().getString("token")));
        JsonObject answer = post(path, all.toArray(new String[0]));
        // The whole answer is the failure message, so a refusal shows its body.
        assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /** Taps the view showing the text. */
    static void tap(View root, String text) { find(root, text).performClick(); }

    private static View find(View view, String text) {
        // Depth-first: the view itself first, then each child in order. The first TextView whose
        // text is an exact match wins; null means none matched, and tap then throws.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The window of the dialog (not a loading one) the activity shows last. */
    static View dialog(Activity owner) {
        // Walks the latest dialog's context through ContextWrapper base contexts until it reaches
        // the owner, because a dialog's context may wrap the activity. Loading dialogs are
        // rejected so a running request is not mistaken for the dialog wanted.
        waitUntil("a dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            Context c = dialog == null ? null : dialog.getContext();
            while (c instanceof ContextWrapper && c != owner) c = ((ContextWrapper) c).getBaseContext();
            return c == owner && dialog.isShowing() && !(dialog instanceof LoadingDialog);
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Waits until the adapter position is bound to a view holder, which needs the data to be
        // loaded and the row laid out.
        waitUntil("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails if the next started intent names another class; a null intent throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

    static void type(Activity activity, int id, String text) { ((TextView) activity.findViewById(id)).setText(text); }

    /** Logs in and gives the user a full résumé. Returns the uid. */
    static String resume(String mobile) {
        String uid = loginAs(mobile);
        // Seeds every résumé part in order: basic info, expectation, one work entry and one
        // education. The name is 王 plus the mobile's digits from index 7, so 13700850001 gives
        // 王0001, the name other tests look for.
        call("/app/resume/basic", "name", "王" + mobile.substring(7), "sex", "2", "edu", "31", "worklift", "3", "mobile", mobile,
                "email", "w@cafe.cn", "birthday", "1995-03-08", "provinceid", "440000", "cityid", "440300", "descr", "能吃苦");
        call("/app/resume/expect", "position", "12", "worknat", "2", "price", "1", "other", "夜班");
        call("/app/resume/work", "name", "星际网咖", "position", "收银员", "gotime", "2018-01-01", "uptime", "2019-06-01", "content", "收银");
        call("/app/resume/education", "name", "某某职校", "major", "计算机", "gradu", "2017-06-30", "edu", "32");
        return uid;
    }

    /** Boss's job post, applied to by seeker; boss stays logged in. Returns the post id. */
    static String jobWithApplicant(String boss, String seeker) {
        // The boss logs in first so the post is theirs. resume then logs the seeker in to apply,
        // and the last loginAs puts the boss back.
        loginAs(boss);
        String pid = call("/app/pel/add", "name", "夜班网管", "positionid", "11", "salary", "2", "provinceid", "440000",
                "cityid", "440300", "experienceid", "22", "edu", "33").get("id").getAsString();
        resume(seeker);
        call("/app/pel/apply", "id", pid, "type", "1");
        loginAs(boss);
        return pid;
    }

    /** The fields of the last record whose key has the value, joined by "/" (null for none). */
    static String mine(Collection<JsonObject> items, String key, String value, String... keys) {
        synchronized (server.store) {
            String found = null;
            for (JsonObject x : items) {
                // Each match overwrites found, so the last matching record wins. Every record
                // scanned must have key, and each match must have every field in keys, or get
                // returns null and this throws.
                if (!x.get(key).getAsString().equals(value)) continue;
                StringBuilder b = new StringBuilder();
                // A / goes before every field after the first, so keys name and major give
                // 某某学院/软件.
                for (String k : keys) b.append(b.length() == 0 ? "" : "/").append(x.get(k).getAsString());
                found = b.toString();
            }
            return found;
        }
    }

    private static ResumeReceiverActivity receiver(String pid, String title, String type) {
        // Starts the received-résumés screen directly, with the post id, the title text and the
        // list type as extras.
        return start(ResumeReceiverActivity.class, new Intent().putExtra("id", pid).putExtra("title", title).putExtra("type", type));
    }

    private static ResumeOtherDetailActivity preview(ResumeReceiverActivity received) {
        // The main looper is idled so the tap's startActivity has run before startNext. The wait
        // on tv_name then makes sure the résumé has loaded.
        row(received, R.id.pull_recycleview, 0).performClick();
        ShadowLooper.idleMainLooper();
        ResumeOtherDetailActivity detail = startNext(ResumeOtherDetailActivity.class);
        waitUntil("the résumé", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void job69_manageMyJobPosts() {
        String pid = jobWithApplicant("13700810001", "13700810002");
        MyRecruitmentActivity activity = fromMy(R.id.layout_zhaopin, MyRecruitmentActivity.class);
        View row = row(activity, R.id.pull_recycleview, 0);
        assertTrue(texts(row).containsAll(Arrays.asList("1", "夜班网管", "3000-5000", "广东省", "深圳市", "1年以下", "大专")));
        // With no invitation yet, tv_my_invite is hidden on the post's row.
        assertEquals(View.GONE, row.findViewById(R.id.tv_my_invite).getVisibility());
        click(activity, R.id.confirm);
        started(activity, IssueRecruitmentActivity.class);
        // layout_talent on the row leads to TalentsDetailActivity with the post id.
        row.findViewById(R.id.layout_talent).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(pid, started(activity, TalentsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void job70_receivedResumesAndPreview() {
        String pid = jobWithApplicant("13700810003", "13700810004");
        MyRecruitmentActivity recruit = start(MyRecruitmentActivity.class, new Intent());
        // layout_receive on the first post row opens the received résumés.
        row(recruit, R.id.pull_recycleview, 0).findViewById(R.id.layout_receive).performClick();
        ShadowLooper.idleMainLooper();
        ResumeReceiverActivity received = startNext(ResumeReceiverActivity.class);
        View row = row(received, R.id.pull_recycleview, 0);
        assertEquals("收到的简历", text(received, R.id.toolbar_title));
        assertTrue(texts(row).containsAll(Arrays.asList("王0004", "初中", "女", "3", "1995-03-08")));
        // After the list is shown the application is marked seen, and its type is still 1.
        assertEquals("1/true", mine(server.store.applications, "pid", pid, "type", "seen"));
        ResumeOtherDetailActivity detail = preview(received);
        assertTrue(texts(detail.findViewById(R.id.scrollView)).containsAll(Arrays.asList("王0004", "初中", "广东省深圳市", "13700810004",
                "星际网咖/收银员", "某某职校")));
        // layout_confirm shows on a type 1 résumé; job71 checks that it is hidden on an invited
        // one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_confirm).getVisibility());
    }

    @Test
    public void job71_inviteCandidate() {
        String pid = jobWithApplicant("13700810005", "13700810006");
        ResumeReceiverActivity received = receiver(pid, "收到的简历", "1");
        row(received, R.id.pull_recycleview, 0).performClick();
        synchronized (server.store) { // a tap on invite before the résumé is in does nothing
            // The detail screen is started from the row's intent while the lock holds the server,
            // so its résumé request cannot be answered before the click.
            ResumeOtherDetailActivity early = start(ResumeOtherDetailActivity.class, shadowOf(received).getNextStartedActivity());
            click(early, R.id.btn_submit);
            assertFalse(early.isFinishing());
        }
        ResumeOtherDetailActivity detail = preview(received);
        click(detail, R.id.btn_submit);
        waitUntil("the invitation", detail::isFinishing);
        assertEquals("邀请成功", toast());
        assertEquals(8997, shadowOf(detail).getResultCode());
        String seeker = mine(server.store.users.values(), "mobile", "13700810006", "uid");
        // Inviting changes the application's type from 1 to 2 and keeps the seeker's uid.
        assertEquals("2/" + seeker, mine(server.store.applications, "pid", pid, "type", "uid"));
        // Type 2 lists invitations: the row shows iv_yao and the preview hides layout_confirm.
        ResumeReceiverActivity invited = receiver(pid, "面试邀请", "2");
        View row = row(invited, R.id.pull_recycleview, 0);
        assertTrue(texts(row).contains("王0006"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_yao).getVisibility());
        assertEquals(View.GONE, preview(invited).findViewById(R.id.layout_confirm).getVisibility());
    }

    @Test
    public void myJobPostsPageToTheEnd() {
        loginAs("13700810010");
        // Eleven posts are made, so the list needs more than one page. The 12 adapter items
        // expected are the 11 posts plus one more, with 已经到底啦~ shown.
        for (int i = 1; i <= 11; i++) call("/app/pel/add", "name", "岗位" + i, "positionid", "12", "salary", "1");
        RecyclerView list = start(MyRecruitmentActivity.class, new Intent()).findViewById(R.id.pull_recycleview);
        waitUntil("both pages and the end", () -> {
            // Scrolling to the last item on each poll lets the list ask for its next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).containsAll(Arrays.asList("岗位1", "已经到底啦~"));
        });
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void job72_changeBoundMobile() {
        String uid = loginAs("13700810011");
        click(fromMy(R.id.layout_setting, SettingActivity.class), R.id.layout_bindmobile);
        BindMobileActivity bind = startNext(BindMobileActivity.class);
        type(bind, R.id.et_mobile, "13700810011");
        click(bind, R.id.tv_send);
        // After a send, the button shows a seconds countdown such as 59s and stops being
        // clickable.
        waitUntil("the countdown", () -> text(bind, R.id.tv_send).matches("\\d+s"));
        assertFalse(bind.findViewById(R.id.tv_send).isClickable());
        type(bind, R.id.et_new_mobile, "13700819911");
        // The code is taken from the toast by dropping every non-digit.
        type(bind, R.id.et_code, toast().replaceAll("\\D", ""));
        click(bind, R.id.btn_submit);
        waitUntil("the change", bind::isFinishing);
        // After the change the saved uid is empty and the saved mobile is the new number.
        assertEquals("/13700819911", SaveUtil.getInstance().getString("uid") + "/" + SaveUtil.getInstance().getString("mobile"));
        synchronized (server.store) {
            assertEquals("13700819911", server.store.users.get(uid).get("mobile").getAsString());
        }
    }

    @Test
    public void bindMobileChecksFieldsAndCodes() {
        loginAs("13700810012");
        BindMobileActivity bind = start(BindMobileActivity.class, new Intent());
        // A send with no mobile is refused first.
        click(bind, R.id.tv_send);
        assertEquals("请输入手机号", toast());
        int[] ids = {R.id.et_mobile, R.id.et_new_mobile, R.id.et_code};
        String[] values = {"13700810012", "13700819912", "000000"}, toasts = {"请输入手机号", "请输入新手机号", "请输入验证码"};
        // Each submit lacks field i, so fields are filled in the order the screen checks them. The
        // final submit carries code 000000, which the server refuses.
        for (int i = 0; i < ids.length; i++) {
            click(bind, R.id.btn_submit);
            assertEquals(toasts[i], toast());
            type(bind, ids[i], values[i]);
        }
        click(bind, R.id.btn_submit);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        // The refusal keeps the screen open and leaves the saved uid in place.
        assertFalse(bind.isFinishing() || SaveUtil.getInstance().getString("uid").isEmpty());
    }

    @Test
    public void job73_changePasswordPage() {
        loginAs("13700810013");
        click(fromMy(R.id.layout_setting, SettingActivity.class), R.id.layout_changepass);
        assertEquals("修改密码", text(startNext(ChangePassActivity.class), R.id.toolbar_title));
    }

    @Test
    public void job74_clearCache() throws IOException {
        loginAs("13700810014");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // A 2 MB file in the cache directory makes the size shown non-zero.
        java.nio.file.Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        SettingActivity settings = fromMy(R.id.layout_setting, SettingActivity.class);
        String size = text(settings, R.id.tv_cache);
        assertNotEquals("0MB", size);
        click(settings, R.id.layout_clean_cache);
        // The dialog quotes the same size the screen showed.
        assertTrue(texts(dialog(settings)).contains("当前缓存大小为" + size));
        tap(dialog(settings), "清除");
        assertEquals("0MB", text(settings, R.id.tv_cache));
        assertEquals("缓存清理完毕", toast());
        // Clearing the cache deletes the file itself.
        assertFalse(cached.exists());
    }

    @Test
    public void job75_checkForUpdate() {
        loginAs("13700810015");
        SettingActivity settings = fromMy(R.id.layout_setting, SettingActivity.class);
        // SettingActivity checks the version by itself when it opens, and with the seeded version
        // it reports 当前有新版本.
        waitUntil("the silent check", () -> "当前有新版本".equals(text(settings, R.id.tv_version)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.red_point).getVisibility());
        click(settings, R.id.layout_version_update);
        assertTrue(texts(dialog(settings)).contains("1.新增视频培训积分解锁\n2.修复已知问题"));
        dialog(settings).findViewById(R.id.tv_updata_left).performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The left dialog button opens the download link through an ACTION_VIEW intent.
        assertEquals("http://www.appserver.example/uploads/headlines-1.1.apk", download.getDataString());
    }

    @Test
    public void updateCheckWhenLatest() {
        // Version 1.0 with forces 0 is reported as latest. The finally block puts the seeded
        // version back so other tests still see it.
        JsonObject seeded = version("1.0", "0");
        try {
            SettingActivity settings = start(SettingActivity.class, new Intent());
            waitUntil("the silent check", () -> "已是最新版本".equals(text(settings, R.id.tv_version)));
            assertEquals(View.GONE, settings.findViewById(R.id.red_point).getVisibility());
            click(settings, R.id.layout_version_update);
            waitUntil("the answer", () -> "已是最新版本".equals(toast()));
        } finally {
            version(seeded.get("number").getAsString(), seeded.get("forces").getAsString());
        }
    }

    @Test
    public void updateCheckComparesVersionNamesPartByPart() {
        JsonObject seeded = version("1.0.1", "0");
        try {
            // The app counts 1.0.1 as newer and 1.0.0 as not newer.
            for (String[] c : new String[][]{{"1.0.1", "当前有新版本"}, {"1.0.0", "已是最新版本"}}) {
                version(c[0], "0");
                SettingActivity settings = start(SettingActivity.class, new Intent());
                waitUntil(c[0], () -> c[1].equals(text(settings, R.id.tv_version)));
            }
        } finally {
            version(seeded.get("number").getAsString(), seeded.get("forces").getAsString());
        }
    }

    /** Sets the server's current version; returns what it was. */
    private static JsonObject version(String number, String forces) {
        synchronized (server.store) {
            // deepCopy keeps the old values apart from the addProperty calls that follow.
            JsonObject was = server.store.version.deepCopy();
            server.store.version.addProperty("number", number);
            server.store.version.addProperty("forces", forces);
            return was;
        }
    }

    @Test
    public void job76_logOut() {
        loginAs("13700810016");
        SettingActivity settings = fromMy(R.id.layout_setting, SettingActivity.class);
        click(settings, R.id.tv_exit);
        // The tap goes to the view showing the question text in the confirm dialog.
        tap(dialog(settings), "是否退出当前账号?");
        // Both uid and token must be cleared, so their concatenation is empty.
        assertEquals("", SaveUtil.getInstance().getString("uid") + SaveUtil.getInstance().getString("token"));
        assertTrue(settings.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        // The login screen is prefilled with the mobile of the account that logged out.
        assertEquals("13700810016", ((TextView) login.findViewById(R.id.et_mobile)).getText().toString());
    }
}

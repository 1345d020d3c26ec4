/*
 * Robolectric tests that publish listings through the test server's endpoints and then check what
 * each kind of detail screen shows and does. The kinds covered are job posts, transfers, hardware,
 * designs, franchises and tech services. Each test logs in with as, publishes with add, and opens
 * the screen either from a list or directly by id with open; it then drives clicks, dialogs,
 * permission answers and activity results. The job tests cover applying with a résumé, without
 * one, while logged out, on one's own post and on a post already applied to. The other tests cover
 * calling the publisher, sharing, full-screen pictures and deleting a picked picture. Applications
 * written by the app are checked in server.store while holding its lock, and the SaveUtil login is
 * shared state, so whichever user logged in last is the one acting.
 */
package com.lanvifen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity2;
import com.lanvifen.mvp.ui.activity.interaction.DesignDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.HardwareDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueHardwareActivity;
import com.lanvifen.mvp.ui.activity.interaction.JoinDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.SortInfoActivity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.TechServiceDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.ZhuanRangDetailActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;
import com.lanvifen.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListingDetailJobsTest extends JobTestBase {
    /**
     * Prefix for the picture paths sent as path[n] fields; tests add a file name and then count
     * how many pictures a screen holds, so one path gives one item.
     */
    private static final String PIC = "http://www.app-service.example/uploads/g05-";

    /** Logs in as the mobile (kept as the app keeps it) and returns {uid, token}. */
    private static String[] as(String mobile) {
        // The token is read from SaveUtil only after loginAs has run, so the returned pair belongs
        // to this login; it is the pair that add and the direct post calls send.
        String uid = loginAs(mobile);
        return new String[]{uid, SaveUtil.getInstance().getString("token")};
    }

    /** Publishes a post of the kind as that user; returns its id. */
    private static String add(String kind, String[] user, String... fields) {
        // The request body is a flat list of alternating keys and values: uid and token come
        // first, then the caller's fields, which must come in pairs. For example, add("pel", boss,
        // "name", "x") sends uid, boss[0], token, boss[1], name, x.
        List<String> all = new ArrayList<>(Arrays.asList("uid", user[0], "token", user[1]));
        all.addAll(Arrays.asList(fields));
        JsonObject answer = post("/app/" + kind + "/add", all.toArray(new String[0]));
        // The whole server answer is the assertion message, so a failed publish reports the reply
        // instead of failing later on a missing data object.
        assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        return answer.getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Starts a detail screen for a listing id and returns once the view shownId shows the text
     * shown.
     */
    private static <T extends Activity> T open(Class<T> type, String id, final int shownId, final String shown) {
        // The detail screens read the listing from the "id" extra.
        final T activity = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id));
        // The listing is loaded from the server, so the test waits for its text to appear before
        // calling pass(100) and handing back the activity.
        waitUntil("the detail", () -> texts(activity.findViewById(shownId)).contains(shown));
        pass(100);
        return activity;
    }

    private static List<String> screen(Activity activity) {
        // Collects the texts under the content root, which is the whole visible screen.
        return texts(activity.findViewById(android.R.id.content));
    }

    private static Intent nextStarted() {
        // Reads the application's queue of started activities, so it sees starts from any
        // activity; each call takes one intent off the queue and returns null once the queue is
        // empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void applicantWithResume(String mobile) {
        String[] me = as(mobile);
        // substring(7) of an eleven-digit mobile keeps its last four digits, which become the
        // résumé name's suffix. The user stays logged in afterwards, and callers rely on that.
        post("/app/resume/basic", "uid", me[0], "token", me[1], "name", "求职者" + mobile.substring(7), "sex", "1", "edu", "33");
    }

    @Test
    public void job39_viewJobAndApply() {
        String[] boss = as("13700500001");
        // nanoTime makes the name unique, so the row search can only match the post made in this
        // run.
        final String name = "网管G05-" + System.nanoTime();
        String id = add("pel", boss, "name", name, "positionid", "11", "salary", "3", "experienceid", "23", "edu", "33",
                "provinceid", "440000", "cityid", "440300", "worknat", "1", "nums", "3", "address", "深圳南山",
                "content", "负责机房", "descr", "五险一金", "companyinfo", "连锁网咖");
        applicantWithResume("13700500002");
        // applicantWithResume logged in last, so this is the applicant's uid, not the publisher's.
        String uid = SaveUtil.getInstance().getString("uid");

        SortInfoActivity list = start(SortInfoActivity.class, new Intent().putExtra(SortInfoActivity.SORT_TYPE, SortInfoActivity.TALENT_TYPE));
        final RecyclerView rows = list.findViewById(R.id.pull_recycleview);
        waitUntil("the job row", () -> texts(rows).contains(name));
        // Only rows that are currently laid out are children, so the new post must be among the
        // rows the list has bound.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) rows.getChildAt(i).performClick();
        }
        final TalentsDetailActivity detail = startNext(TalentsDetailActivity.class);
        waitUntil("the detail", () -> screen(detail).contains(name));
        // The coded fields sent at publish are expected to show as these labels; the free-text
        // fields show as they were sent.
        assertTrue(screen(detail).containsAll(Arrays.asList("5000-8000", "深圳市", "1-3年", "大专", "全职", "连锁网咖", "五险一金", "负责机房")));
        assertEquals("投递简历", texts(detail.findViewById(R.id.btn_submit)).get(0));

        click(detail, R.id.btn_submit);
        // The label changes only after the server answers, so the test waits for it before reading
        // the toast.
        waitUntil("已投递", () -> texts(detail.findViewById(R.id.btn_submit)).contains("已投递"));
        assertEquals("投递成功", toast());
        // The store is read under its lock so that the server cannot change the list during the
        // loop.
        synchronized (server.store) {
            int n = 0;
            for (JsonObject a : server.store.applications)
                if (id.equals(a.get("pid").getAsString()) && uid.equals(a.get("uid").getAsString()) && "1".equals(a.get("type").getAsString())) n++;
            // Exactly one match is required, so a second submit of the same application would fail
            // here.
            assertEquals(1, n);
        }
    }

    @Test
    public void applyWithoutResumeOffersToCompleteIt() {
        String id = add("pel", as("13700500003"), "name", "收银员G05", "salary", "1");
        // The second user logs in without posting a résumé, which is the precondition for the
        // question dialog.
        as("13700500004");
        final TalentsDetailActivity detail = open(TalentsDetailActivity.class, id, R.id.tv_position, "收银员G05");
        click(detail, R.id.btn_submit);
        // The dialog appears only after the résumé check has answered, so the test polls for the
        // latest dialog and its text.
        waitUntil("the résumé question", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你尚未完善简历,是否前往完善?"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("完善简历"));
        ViewGroup items = dialog.findViewById(R.id.layout_item_choose);
        // The first child of the choice layout is the option that leads to the résumé screen.
        items.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        startNext(MyResumeActivity.class);
        assertEquals("投递简历", texts(detail.findViewById(R.id.btn_submit)).get(0));
        synchronized (server.store) {
            // No stored application may reference this post.
            for (JsonObject a : server.store.applications) assertFalse(id.equals(a.get("pid").getAsString()));
        }
    }

    @Test
    public void applyLoggedOutLogsInThenApplies() {
        String id = add("pel", as("13700500005"), "name", "店长G05", "salary", "4");
        // Clears the login that as() left behind, so the detail opens as a visitor.
        SaveUtil.getInstance().clearLoginInfo();
        final TalentsDetailActivity detail = open(TalentsDetailActivity.class, id, R.id.tv_position, "店长G05");
        click(detail, R.id.btn_submit);
        assertEquals("您尚未登录,请先登录", toast());
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        applicantWithResume("13700500006");
        // receiveResult finds the pending request by the login intent and delivers 4884 as the
        // result code with no data.
        shadowOf(detail).receiveResult(login, 4884, null);
        waitUntil("已投递", () -> texts(detail.findViewById(R.id.btn_submit)).contains("已投递"));
        synchronized (server.store) {
            // The newest application is taken as the last element of the list, so records are
            // expected to be appended in order.
            JsonObject last = server.store.applications.get(server.store.applications.size() - 1);
            assertEquals(id, last.get("pid").getAsString());
        }
    }

    @Test
    public void ownJobOffersNoApplyAndAppliedJobShowsApplied() {
        String[] boss = as("13700500007");
        String id = add("pel", boss, "name", "保洁G05", "salary", "1");
        TalentsDetailActivity own = open(TalentsDetailActivity.class, id, R.id.tv_position, "保洁G05");
        assertEquals(View.GONE, own.findViewById(R.id.btn_submit).getVisibility());

        applicantWithResume("13700500008");
        // The same uid/token pair that as() returns, read after applicantWithResume's login.
        String[] me = {SaveUtil.getInstance().getString("uid"), SaveUtil.getInstance().getString("token")};
        // Applies directly through the endpoint, so the screen opens on a post that has already
        // been applied to.
        post("/app/pel/apply", "uid", me[0], "token", me[1], "id", id, "type", "1");
        final TalentsDetailActivity applied = open(TalentsDetailActivity.class, id, R.id.tv_position, "保洁G05");
        assertEquals(View.VISIBLE, applied.findViewById(R.id.btn_submit).getVisibility());
        assertEquals("已投递", texts(applied.findViewById(R.id.btn_submit)).get(0));
        click(applied, R.id.btn_submit);
        waitUntil("the server's answer", () -> "您已投递过该职位".equals(toast()));
    }

    @Test
    public void job40_viewTransfer() {
        String id = add("tra", as("13700500009"), "name", "转让G05", "cid", "102", "bus", "111", "level", "122", "provinceid", "440000",
                "cityid", "440100", "price", "380000", "cost", "80000", "scale", "600", "florg", "i7 3060", "adr", "天河路1号",
                "descr", "正常营业中", "path[0]", PIC + "t1.jpg", "path[1]", PIC + "t2.jpg");
        ZhuanRangDetailActivity detail = open(ZhuanRangDetailActivity.class, id, R.id.tv_name, "转让G05");
        assertTrue(screen(detail).containsAll(Arrays.asList("600", "380000", "80000", "100-200台", "二楼", "i7 3060", "天河路1号",
                "用户0009", "13700500009", "正常营业中")));
        // Two path[n] fields were sent, so the picture list is expected to hold two items.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void job41_viewHardwareSwapBars() {
        String[] seller = as("13700500010");
        String id = add("ichw", seller, "name", "显卡G05", "cid", "411", "news", "422", "invoice", "431", "price", "1999", "stock", "5",
                "descr", "成色九成新", "path[0]", PIC + "h1.jpg", "path[1]", PIC + "h2.jpg");
        // Posts a comment on this listing by its id as nid, with type "2", before the screen
        // opens.
        post("/app/homes/evaluate", "uid", seller[0], "token", seller[1], "type", "2", "nid", id, "text", "还能便宜吗G05");
        final HardwareDetailActivity detail = start(HardwareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HardwareDetailActivity.class).putExtra("id", id));
        final RecyclerView comments = detail.findViewById(R.id.pull_recycleview);
        waitUntil("the details", () -> texts(comments).contains("显卡G05"));
        assertTrue(texts(comments).containsAll(Arrays.asList("1999", "5", "成色九成新", "显卡", "二手", "有发票", "13700500010")));
        assertEquals(2, ((RecyclerView) comments.findViewById(R.id.recycleview_pic)).getAdapter().getItemCount());
        waitUntil("the comment", () -> {
            // The comment rows lie below the details, so each poll scrolls first to make the
            // recycler bind them.
            comments.scrollToPosition(1);
            return texts(comments).contains("还能便宜吗G05");
        });

        View bar = detail.findViewById(R.id.layout_comment), second = detail.findViewById(R.id.layout_second);
        // Tapping the comment entry shows the comment bar and hides the second bar; iv_change
        // swaps them back.
        click(detail, R.id.layout_pinglun);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        click(detail, R.id.iv_change);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void job42_viewDesign() {
        String id = add("reno", as("13700500011"), "name", "装修G05", "cid", "203", "measure", "300", "price", "500000",
                "descr", "电竞主题", "path[0]", PIC + "d1.jpg");
        DesignDetailActivity detail = open(DesignDetailActivity.class, id, R.id.tv_name, "装修G05");
        assertTrue(screen(detail).containsAll(Arrays.asList("300,电竞风", "500000", "电竞主题", "用户0011", "13700500011")));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void job43_viewFranchiseCompanyOrPerson() {
        String[] company = as("13700500012");
        // The company name and address saved here are what the company block is expected to show.
        post("/app/user/company_submit", "uid", company[0], "token", company[1], "company_name", "极速网咖G05", "address", "福田路8号");
        String id = add("join", company, "name", "加盟G05", "cid", "302", "price", "312", "num", "20", "provinceid", "440000",
                "cityid", "440300", "descr", "品牌支持", "path[0]", PIC + "j1.jpg");
        JoinDetailActivity detail = open(JoinDetailActivity.class, id, R.id.tv_name, "加盟G05");
        assertTrue(screen(detail).containsAll(Arrays.asList("10-50万", "20", "广东省深圳市", "极速网咖G05", "福田路8号", "品牌支持")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_company_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_people_info).getVisibility());

        String personal = add("join", as("13700500013"), "name", "个人加盟G05", "price", "311");
        JoinDetailActivity person = open(JoinDetailActivity.class, personal, R.id.tv_name, "个人加盟G05");
        assertEquals(View.GONE, person.findViewById(R.id.layout_company_info).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.layout_people_info).getVisibility());
        assertTrue(screen(person).containsAll(Arrays.asList("用户0013", "13700500013")));
    }

    @Test
    public void job44_viewTechService() {
        String id = add("tech", as("13700500014"), "name", "维护G05", "cid", "601", "nature", "612", "price", "200",
                "provinceid", "440000", "cityid", "440300", "descr", "上门布线");
        TechServiceDetailActivity detail = open(TechServiceDetailActivity.class, id, R.id.tv_name, "维护G05");
        assertTrue(screen(detail).containsAll(Arrays.asList("广东省深圳市", "公司", "200", "用户0014", "13700500014", "上门布线")));
    }

    @Test
    public void job45_callPublisher() {
        String id = add("tra", as("13700500015"), "name", "电话转让G05");
        ZhuanRangDetailActivity detail = open(ZhuanRangDetailActivity.class, id, R.id.tv_name, "电话转让G05");
        click(detail, R.id.btn_zixun);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Granted first, so that any permission check made inside the callback also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // 9029 is the request code the test passes to the callback, together with the granted
        // result.
        detail.onRequestPermissionsResult(9029, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700500015", dial.getData().toString());
    }

    @Test
    public void callDeniedToastsAndDialsNothing() {
        String id = add("ichw", as("13700500016"), "name", "拒绝电话G05");
        final HardwareDetailActivity detail = start(HardwareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HardwareDetailActivity.class).putExtra("id", id));
        waitUntil("the detail", () -> texts(detail.findViewById(R.id.pull_recycleview)).contains("拒绝电话G05"));
        click(detail, R.id.layout_call);
        detail.onRequestPermissionsResult(9029, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有打电话权限", toast());
        // Drains the whole queue of started activities, one intent per call, until it is empty.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse(Intent.ACTION_DIAL.equals(started.getAction()));
        }
    }

    @Test
    public void job46_shareListing() {
        String id = add("tech", as("13700500017"), "name", "分享G05", "descr", "分享内容G05");
        TechServiceDetailActivity detail = open(TechServiceDetailActivity.class, id, R.id.tv_name, "分享G05");
        click(detail, R.id.toolbar_img1);
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(ShadowLog.getLogsForTag("OnekeyShare").size() - 1).msg;
        assertTrue(shared, shared.contains("share 分享G05 (https://m.webportal.example/share/tech/" + id + ",")
                && shared.contains("分享内容G05"));
    }

    @Test
    public void job47_picturesFullScreen() {
        String id = add("reno", as("13700500018"), "name", "大图G05", "path[0]", PIC + "p1.jpg", "path[1]", PIC + "p2.jpg");
        DesignDetailActivity detail = open(DesignDetailActivity.class, id, R.id.tv_name, "大图G05");
        RecyclerView pics = detail.findViewById(R.id.recycleview);
        // Adapter position 1 is the second picture; findViewHolderForAdapterPosition needs that
        // row to be laid out already.
        pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pic).performClick();
        ImageActivity2 pager = startNext(ImageActivity2.class);
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(screen(pager).contains("大图预览"));
    }

    @Test
    public void pickedPictureDeleteReturnsTheRest() {
        String id = add("ichw", as("13700500019"), "name", "删图G05", "cid", "411", "path[0]", PIC + "x1.jpg", "path[1]", PIC + "x2.jpg");
        final IssueHardwareActivity form = start(IssueHardwareActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "1"));
        final RecyclerView grid = form.findViewById(R.id.recycleview);
        // The grid holds one more item than the two pictures, so three items means both pictures
        // have loaded.
        waitUntil("the pictures", () -> grid.getAdapter().getItemCount() == 3);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The form started the viewer for a result; the same intent is used to start the viewer
        // and later to deliver its result back.
        Intent big = shadowOf(form).getNextStartedActivityForResult().intent;
        ImageActivity viewer = start(ImageActivity.class, big);
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(viewer, R.id.toolbar_subtitle);
        // The toolbar subtitle deletes the current picture and sets the result at once, before any
        // result is sent back.
        assertEquals(0x45613, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        // "back_path" holds the paths that are left: with x1 deleted, only x2 remains.
        assertEquals(Arrays.asList(PIC + "x2.jpg"), result.getSerializableExtra("back_path"));
        shadowOf(form).receiveResult(big, 0x45613, result);
        // Three items minus the deleted picture leaves two.
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}

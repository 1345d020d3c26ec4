/*
 * Drives the résumé screens end to end under Robolectric against the test server reached through
 * the inherited server field. Each test seeds data with resume, loginAs or call, opens an
 * activity, types into and taps its views, then checks both what the screens show and what
 * server.store recorded. The private helpers build on each other: open and choose start a child
 * activity and wait for its requests through settle; save and closed wait for the editor to finish
 * and check its toast and result code; back hands that result to the parent. Reads of server.store
 * take its lock, and holding that lock is also how early and unlisted delay the server's answers.
 */
package com.lanvifen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.activity.interaction.*;
import com.lanvifen.mvp.ui.activity.my.*;
import com.lanvifen.mvp.ui.view.dialog.LoadingDialog;
import com.lanvifen.utils.AreaUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import static com.lanvifen.SettingsRecruitJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 77-86: my résumé, its photo, its parts and their editors, and my job applications. */
public class ResumeJobsTest extends JobTestBase {
    /** Today as the date pickers give it and as the server keeps it. */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * The value the server stores for a date picked as today: midnight at the start of today in
     * the JVM's default zone, in epoch seconds, as decimal text. The empty-string prefix only
     * turns the long into a String.
     */
    private static final String DAY = "" + LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    /** Waits until no request runs (each shows the loading dialog). */
    private static void settle() {
        // The check is polled through waitUntil. It is false while any LoadingDialog that
        // ShadowDialog has recorded is still showing, so a loading dialog shown earlier and since
        // dismissed does not hold it up.
        waitUntil("the requests", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return false;
            return true;
        });
    }

    /**
     * An id of 0 means the first row of the activity's R.id.recycleview is tapped instead of a
     * view, which is how the list screens open an existing entry. settle runs after startNext so
     * the new screen's loading requests are done before the caller reads it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        if (id == 0) row(from, R.id.recycleview, 0).performClick();
        else click(from, id);
        T activity = startNext(type);
        settle();
        return activity;
    }

    /**
     * Starts MyResumeActivity directly with an empty Intent, without the 我的 tab that fromMy goes
     * through, then waits for its requests.
     */
    private static MyResumeActivity myResume() {
        MyResumeActivity activity = start(MyResumeActivity.class, new Intent());
        settle();
        return activity;
    }

    /** Hands the finished activity's result to the one that started it, as Android does. */
    private static void back(Activity to, Activity done) {
        // The assertion makes sure the child closed itself before its result is delivered. settle
        // then waits for any request the parent starts on receiving that result.
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    private static void choose(Activity from, int id, String item) {
        CateChooseActivity chooser = open(from, id, CateChooseActivity.class);
        RecyclerView list = chooser.findViewById(R.id.recycleview);
        // The picker's rows come from a server answer, so the text is polled for before any row is
        // clicked.
        waitUntil(item, () -> texts(list).contains(item));
        // Only children already laid out are scanned, and each one whose texts contain the item is
        // clicked.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(item)) list.getChildAt(i).performClick();
        back(from, chooser);
    }

    /**
     * The picker dialog is confirmed through R.id.submit without changes, so its default date is
     * taken; the tests compare that date with TODAY on screen and with DAY in the store.
     */
    private static void pickToday(Activity activity, int id) {
        click(activity, id);
        dialog(activity).findViewById(R.id.submit).performClick();
    }

    private static void save(Activity editor, String toast) {
        // R.id.toolbar_subtitle is the editors' save action.
        click(editor, R.id.toolbar_subtitle);
        closed(editor, toast);
    }

    /**
     * Serves both saves and deletes: it waits until the editor finishes, then requires the last
     * toast to match and the result code to be 8997, the same code the parent list screens are
     * checked for.
     */
    private static void closed(Activity editor, String toast) {
        waitUntil("the save", editor::isFinishing);
        assertEquals(toast, toast());
        assertEquals(8997, shadowOf(editor).getResultCode());
    }

    /** Empties each view in turn (fills it, when fill): saving must toast its message. */
    private static void checks(Activity editor, boolean fill, int[] ids, String... toasts) {
        // Fields are checked in the order the editor validates them. At step i the earlier fields
        // are already restored, so the toast can only come from field i. For example, with ids
        // {name, sex}: name is emptied, save toasts 请输入姓名 and name is restored; then sex is
        // emptied and save toasts 请选择性别.
        for (int i = 0; i < ids.length; i++) {
            // The current text is kept so the field can be put back when not filling.
            String was = text(editor, ids[i]);
            if (!fill) type(editor, ids[i], "");
            click(editor, R.id.toolbar_subtitle);
            assertEquals(toasts[i], toast());
            // With fill the field gets TODAY, a text that also satisfies date fields such as
            // R.id.tv_date. Without fill the saved text goes back.
            type(editor, ids[i], fill ? TODAY : was);
        }
        // Every save attempt was refused, so the editor must still be open.
        assertFalse(editor.isFinishing());
    }

    /**
     * Collects texts from the whole window, so a value is found wherever on the screen it is
     * shown.
     */
    private static List<String> shown(Activity activity) { return texts(activity.getWindow().getDecorView()); }

    private static RecyclerView list(Activity activity) { return activity.findViewById(R.id.recycleview); }

    @Test
    public void job77_myResume() {
        // resume seeds ids such as sex 2 and edu 31; the screen must show them as display texts
        // such as 女 and 初中. Work dates are joined with -, and company and position with /.
        resume("13700850001");
        MyResumeActivity activity = fromMy(R.id.layout_jinali, MyResumeActivity.class);
        waitUntil("the résumé", () -> shown(activity).contains("王0001"));
        assertTrue(shown(activity).containsAll(Arrays.asList("女", "初中", "3", "1995-03-08", "广东省深圳市", "13700850001",
                "w@cafe.cn", "能吃苦", "收银员", "兼职/3000以下", "星际网咖/收银员", "2018-01-01-2019-06-01", "某某职校", "高中/计算机")));
    }

    @Test
    public void job78_changeResumePhoto() throws java.io.IOException {
        // Plays the photo flow by hand. The picker intent gets back a file Uri, the app then
        // starts a crop intent whose EXTRA_OUTPUT names where the image goes, and the test writes
        // four bytes there before answering OK.
        String uid = resume("13700850002");
        MyResumeActivity activity = myResume();
        click(activity, R.id.layout_head);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // chosen.jpg is never created; only its Uri is handed back to the activity.
        File chosen = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.jpg");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = {9, 8, 7, 6};
        Files.write(new File(out.getPath()).toPath(), cropped);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // The upload counts as done once this uid's résumé record has a path.
        waitUntil("the upload", () -> !mine(server.store.resumes.values(), "uid", uid, "path").isEmpty());
        settle();
        String path = mine(server.store.resumes.values(), "uid", uid, "path");
        synchronized (server.store) {
            // The store keeps uploads under the last segment of the path, so the stored bytes must
            // equal the four written to the crop output.
            assertArrayEquals(cropped, server.store.uploads.get(path.substring(path.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void job79_saveResume() {
        resume("13700850003");
        // resume seeded every part, so confirming on the résumé screen is accepted.
        click(myResume(), R.id.confirm);
        assertEquals("保存成功", toast());
    }

    @Test
    public void savingAnUneditedResumeIsRefused() {
        // This user is only logged in and has no résumé parts, so the same confirm is refused.
        loginAs("13700850004");
        click(myResume(), R.id.confirm);
        assertEquals("你还未编辑简历", toast());
    }

    @Test
    public void job80_editBasicInfo() {
        String uid = resume("13700850005");
        MyResumeActivity activity = fromMy(R.id.layout_jinali, MyResumeActivity.class);
        settle();
        // Each edit link must be laid out with a non-zero width on the loaded screen.
        for (int edit : new int[]{R.id.tv_edit_baseinfo, R.id.tv_edit_work, R.id.tv_edit_experience, R.id.tv_edit_education}) {
            assertTrue(activity.findViewById(edit).getWidth() > 0);
        }
        ResumeBasicActivity basic = open(activity, R.id.tv_edit_baseinfo, ResumeBasicActivity.class);
        assertEquals("王0005", text(basic, R.id.et_name));
        type(basic, R.id.et_name, "赵八零");
        click(basic, R.id.layout_sex);
        tap(dialog(basic), "男");
        // The birthday is set to today through the picker, which is why the stored birthday is
        // DAY.
        pickToday(basic, R.id.layout_birthday);
        choose(basic, R.id.layout_education, "本科");
        type(basic, R.id.et_experience, "5");
        // The address dialog needs AreaUtils' province list to be loaded. Submitting it without
        // changes stores 110000 and 110100, shown below as 北京市北京市.
        waitUntil("the provinces", () -> !AreaUtils.getInstance().getProList().isEmpty());
        click(basic, R.id.layout_address);
        dialog(basic).findViewById(R.id.submit).performClick();
        save(basic, "保存成功");
        // mine joins the record's fields with / in the order given: name, sex, edu, worklift,
        // provinceid, cityid and birthday, the last one as epoch seconds for today.
        assertEquals("赵八零/1/34/5/110000/110100/" + DAY,
                mine(server.store.resumes.values(), "uid", uid, "name", "sex", "edu", "worklift", "provinceid", "cityid", "birthday"));
        // Passing the result back makes the résumé screen show the new values, with the birthday
        // as TODAY.
        back(activity, basic);
        assertTrue(shown(activity).containsAll(Arrays.asList("赵八零", "男", "本科", "5", TODAY, "北京市北京市")));
    }

    @Test
    public void job81_editJobExpectation() {
        String uid = resume("13700850007");
        MyResumeActivity activity = myResume();
        EditWorkExceptActivity expect = open(activity, R.id.tv_edit_work, EditWorkExceptActivity.class);
        // The editor opens with the expectation that resume seeded.
        assertEquals("收银员", text(expect, R.id.tv_position));
        choose(expect, R.id.layout_position, "网管");
        click(expect, R.id.layout_xingzhi);
        tap(dialog(expect), "全职");
        choose(expect, R.id.layout_salary, "3000-5000");
        type(expect, R.id.et_introduce, "白班");
        save(expect, "保存成功");
        // Stored in order: position id, work nature, price id, then the free text.
        assertEquals("11/1/2/白班", mine(server.store.expects.values(), "uid", uid, "positionid", "worknat", "priceid", "other"));
        back(activity, expect);
        assertTrue(shown(activity).containsAll(Arrays.asList("网管", "全职/3000-5000")));
    }

    @Test
    public void job82_listWorkExperience() {
        resume("13700850009");
        // A second work entry is added after the seeded one, and the list must put it first.
        call("/app/resume/work", "name", "网鱼网咖", "position", "网管", "gotime", "2019-07-01", "uptime", "2020-01-01");
        WorkExperienceActivity works = open(myResume(), R.id.tv_edit_experience, WorkExperienceActivity.class);
        assertTrue(texts(row(works, R.id.recycleview, 0)).contains("网鱼网咖/网管"));
        assertTrue(texts(row(works, R.id.recycleview, 1)).contains("星际网咖/收银员"));
    }

    @Test
    public void job83_workExperienceEditor() {
        // Logged in without a résumé, so the entry added becomes row 0 and deleting it empties the
        // list.
        String uid = loginAs("13700850010");
        WorkExperienceActivity works = start(WorkExperienceActivity.class, new Intent());
        EditWorkExperienceActivity add = open(works, R.id.confirm, EditWorkExperienceActivity.class);
        type(add, R.id.et_name, "极速网咖");
        type(add, R.id.et_position, "网管");
        pickToday(add, R.id.layout_into_time);
        pickToday(add, R.id.layout_away_time);
        save(add, "保存成功");
        assertEquals("极速网咖/网管/" + DAY, mine(server.store.works, "uid", uid, "name", "position", "gotime"));
        back(works, add);
        // Receiving the editor's result makes the list screen set 8997 as its own result too.
        assertEquals(8997, shadowOf(works).getResultCode());
        // Tapping row 0 opens the same editor in edit mode, titled 编辑工作经历 and filled with the
        // entry.
        EditWorkExperienceActivity delete = open(works, 0, EditWorkExperienceActivity.class);
        assertEquals("编辑工作经历/极速网咖/" + TODAY, text(delete, R.id.toolbar_title) + "/" + text(delete, R.id.et_name) + "/"
                + text(delete, R.id.tv_into_time));
        click(delete, R.id.tv_delete);
        closed(delete, "删除成功");
        // mine returns null once no record of this uid remains.
        assertNull(mine(server.store.works, "uid", uid, "id"));
        back(works, delete);
        assertEquals(0, list(works).getAdapter().getItemCount());
    }

    @Test
    public void editorsToastTheFirstEmptyField() {
        // Uses the full résumé so every field starts filled and checks can empty them one at a
        // time.
        String uid = resume("13700850006");
        ResumeBasicActivity basic = start(ResumeBasicActivity.class, new Intent());
        settle();
        checks(basic, false, new int[]{R.id.et_name, R.id.et_sex, R.id.tv_birthday, R.id.tv_education, R.id.et_experience,
                R.id.et_mobile, R.id.et_email, R.id.tv_address}, "请输入姓名", "请选择性别", "请选择出生年月", "请选择最高学历",
                "请输入工作年限", "请输入手机号", "请输入邮箱", "请选择地址");
        EditWorkExceptActivity expect = start(EditWorkExceptActivity.class, new Intent());
        settle();
        // After the three checks the fields are restored, so the save that follows goes through.
        checks(expect, false, new int[]{R.id.tv_position, R.id.tv_xingzhi, R.id.tv_salary}, "请选择期望职位", "请选择工作性质", "请选择期望月薪");
        save(expect, "保存成功");
        // The seeded values come back unchanged: position 12, worknat 2, price 1 and 夜班.
        assertEquals("12/2/1/夜班", mine(server.store.expects.values(), "uid", uid, "positionid", "worknat", "priceid", "other"));
    }

    @Test
    public void categoryRowsTappedBeforeTheCategoriesAnswerDoNothing() {
        resume("13700850017");
        // Each editor's category rows are tapped before the categories have loaded; choose must
        // still work once they arrive.
        choose(early(ResumeBasicActivity.class, R.id.layout_education), R.id.layout_education, "本科");
        choose(early(EditWorkExceptActivity.class, R.id.layout_position, R.id.layout_salary), R.id.layout_salary, "3000-5000");
        choose(early(EditWorkEducationActivity.class, R.id.layout_education), R.id.layout_education, "大专");
    }

    /** Opens the editor and taps the rows while the server answers nothing (its store is held); then lets it load. */
    private static <T extends Activity> T early(Class<T> type, int... rows) {
        T editor;
        synchronized (server.store) {
            // The editor is started and clicked while the lock is held, so the server cannot
            // answer meanwhile and the taps run before any data arrives.
            editor = start(type, new Intent());
            for (int row : rows) click(editor, row);
        }
        // Those early taps must not have started the picker.
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Releasing the lock lets the held requests finish, and settle waits for them.
        settle();
        return editor;
    }

    @Test
    public void savingWithACategoryNoLongerListedAsksForIt() throws InterruptedException {
        String uid = resume("13700850018");
        // Each case gives the editor class, the list under pel in server.store.cates, the id to
        // hide, the view that shows that category, and the toast expected on save.
        Object[][] cases = {{ResumeBasicActivity.class, "cate3", "31", R.id.tv_education, "请选择最高学历"},
                {EditWorkExceptActivity.class, "cate1", "12", R.id.tv_position, "请选择期望职位"},
                {EditWorkExceptActivity.class, "cate", "1", R.id.tv_salary, "请选择期望月薪"},
                {EditWorkEducationActivity.class, "cate3", "32", R.id.tv_education, "请选择最高学历"}};
        for (Object[] c : cases) {
            // The id extra is this uid's last education record; every editor in the cases receives
            // it.
            Intent intent = new Intent().putExtra("id", mine(server.store.educations, "uid", uid, "id"));
            Activity editor = unlisted((Class<? extends Activity>) c[0], intent, (String) c[1], (String) c[2]);
            // The entry's answer still names the category, so the field shows text; saving must
            // still ask for it because the category list lacks it.
            assertFalse(text(editor, (Integer) c[3]).isEmpty());
            click(editor, R.id.toolbar_subtitle);
            assertEquals(c[4], toast());
        }
    }

    /** Opens the editor while the category of that id is missing from the category answer; it is back for the entry's answer. */
    private static <T extends Activity> T unlisted(Class<T> type, Intent intent, String list, String id) throws InterruptedException {
        JsonObject item = null;
        T editor;
        synchronized (server.store) {
            // Finds the category with the matching id in the named list. If none matches, item
            // stays null and the next line throws.
            for (JsonElement c : server.store.cates.getAsJsonObject("pel").getAsJsonArray(list)) {
                if (id.equals(c.getAsJsonObject().get("id").getAsString())) item = c.getAsJsonObject();
            }
            // The id is changed to - while the lock is held, so the category answer will lack it.
            item.addProperty("id", "-");
            editor = start(type, intent);
        }
        // Polls up to 1500 times at 10 ms, about 15 s, until the main looper has work, a sign that
        // an answer came in. Only then is the id restored, so the entry's answer carries it.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        synchronized (server.store) {
            item.addProperty("id", id);
        }
        settle();
        return editor;
    }

    @Test
    public void job84_listEducation() {
        resume("13700850012");
        // Adds an education with a later graduation than the seeded one; the list shows it first,
        // with edu 34 shown as 本科.
        call("/app/resume/education", "name", "某某大学", "major", "网络", "gradu", "2021-06-30", "edu", "34");
        EducationExperienceActivity edus = open(myResume(), R.id.tv_edit_education, EducationExperienceActivity.class);
        assertTrue(texts(row(edus, R.id.recycleview, 0)).containsAll(Arrays.asList("某某大学", "本科/网络", "2021-06-30")));
        assertTrue(texts(row(edus, R.id.recycleview, 1)).containsAll(Arrays.asList("某某职校", "高中/计算机")));
    }

    @Test
    public void job85_addEditDeleteEducation() {
        // No résumé parts exist for this user, so the entry added is row 0.
        String uid = loginAs("13700850013");
        EducationExperienceActivity edus = start(EducationExperienceActivity.class, new Intent());
        EditWorkEducationActivity add = open(edus, R.id.confirm, EditWorkEducationActivity.class);
        // Fill mode: each field starts empty, a save gives its toast, and then the field gets
        // TODAY. The last step puts a date text into tv_education, which the choose below
        // replaces.
        checks(add, true, new int[]{R.id.et_name, R.id.et_expert, R.id.tv_date, R.id.tv_education},
                "请输入学校名称", "请输入所学专业", "请选择毕业时间", "请选择最高学历");
        type(add, R.id.et_name, "某某学院");
        type(add, R.id.et_expert, "软件");
        pickToday(add, R.id.tv_date);
        choose(add, R.id.layout_education, "大专");
        save(add, "保存成功");
        // 大专 is stored as edu 33, and gradu as today's epoch seconds.
        assertEquals("某某学院/软件/33/" + DAY, mine(server.store.educations, "uid", uid, "name", "major", "edu", "gradu"));
        back(edus, add);
        EditWorkEducationActivity edit = open(edus, 0, EditWorkEducationActivity.class);
        assertEquals(Arrays.asList("编辑教育经历", "某某学院", TODAY, "大专"), Arrays.asList(text(edit, R.id.toolbar_title),
                text(edit, R.id.et_name), text(edit, R.id.tv_date), text(edit, R.id.tv_education)));
        choose(edit, R.id.layout_education, "本科");
        save(edit, "保存成功");
        // The uid's last education record now has edu 34, the value stored for 本科.
        assertEquals("34", mine(server.store.educations, "uid", uid, "edu"));
        back(edus, edit);
        EditWorkEducationActivity delete = open(edus, 0, EditWorkEducationActivity.class);
        click(delete, R.id.tv_delete);
        closed(delete, "删除成功");
        assertNull(mine(server.store.educations, "uid", uid, "id"));
        back(edus, delete);
        // After the delete the list must have no rows left.
        assertEquals(0, list(edus).getAdapter().getItemCount());
    }

    @Test
    public void job86_myJobApplications() {
        // The boss posts a job and the seeker applies. jobWithApplicant ends with the boss logged
        // in, so the seeker logs in again here.
        String pid = jobWithApplicant("13700850015", "13700850016");
        loginAs("13700850016");
        MyResumeActivity activity = myResume();
        // radio_title2 switches the screen to the applications list in pull_recycleview.
        click(activity, R.id.radio_title2);
        View row = row(activity, R.id.pull_recycleview, 0);
        assertTrue(texts(row).containsAll(Arrays.asList("夜班网管", "3000-5000", "广东省", "深圳市", "1年以下", "大专")));
        row.performClick();
        // Tapping the row passes the post id to TalentsDetailActivity.
        assertEquals(pid, started(activity, TalentsDetailActivity.class).getStringExtra("id"));
    }
}

/*
 * Drives the app's publish screens under Robolectric against the server held by the base class.
 * Each test logs in, opens a form with form() and fills it through type, choose, city, item, date
 * and addPhotos. It then submits and reads the saved post back from server.store with mine() to
 * compare fields. Reopening the form with the saved "id" extra checks that the post loads back
 * into the views and that an edit changes the same record. refusals() taps submit with required
 * fields left empty one at a time, and every helper that reads server.store locks on it first.
 */
package com.lanvifen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.ui.activity.interaction.CateChooseActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueDesignActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueHardwareActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueJoinActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueRecruitmentActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueServiceActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueZhuanRangActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;
import com.lanvifen.mvp.ui.fragment.IssueFragment;
import com.lanvifen.mvp.ui.view.wheelView.WheelView;
import com.lanvifen.utils.AreaUtils;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing and editing posts (jobs 48-54, 56): the chooser, the six forms, their pickers, photos and checks. */
public class PublishJobsTest extends JobTestBase {

    /**
     * Checks that both entry points, the IssueFragment tab in MainActivity and IssueActivity, open
     * the same activity with the same "type" extra for each row. The two hardware rows share
     * IssueHardwareActivity and differ only by "1" or "2".
     */
    @Test
    public void job48_chooseWhatToPublish() {
        loginAs("13700600048");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.foot4);
        Fragment tab = null;
        // The last IssueFragment found is kept; if none is present, tab stays null and the next
        // line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IssueFragment) tab = f;
        assertTrue(tab.isVisible());
        assertTrue(texts(tab.getView()).contains("选择发布类型"));
        IssueActivity chooser = start(IssueActivity.class, new Intent());
        // Each row is {view id, expected activity, expected "type" extra or null}; a null
        // expectation matches getStringExtra returning null when the extra is absent.
        Object[][] choices = {{R.id.tv_jianli, MyResumeActivity.class, null}, {R.id.tv_talent, IssueRecruitmentActivity.class, null},
                {R.id.tv_zhuanrang, IssueZhuanRangActivity.class, null}, {R.id.tv_hardware, IssueHardwareActivity.class, "1"},
                {R.id.tv_zhuoyi, IssueHardwareActivity.class, "2"}, {R.id.tv_tech_service, IssueServiceActivity.class, null},
                {R.id.tv_design, IssueDesignActivity.class, null}, {R.id.tv_join, IssueJoinActivity.class, null}};
        for (View screen : new View[]{tab.getView(), chooser.getWindow().getDecorView()}) {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            for (Object[] c : choices) {
                screen.findViewById((Integer) c[0]).performClick();
                // Runs posted main-looper work so a start triggered through a posted task is
                // recorded before the intent is read.
                ShadowLooper.idleMainLooper();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
                assertEquals(c[2], next.getStringExtra("type"));
            }
        }
    }

    /**
     * Publishes a job post, then reopens it by id to check the labels shown and that an edit
     * updates that post in place.
     */
    @Test
    public void job49_publishAndEditJobPost() {
        String uid = loginAs("13700600049");
        IssueRecruitmentActivity form = form(IssueRecruitmentActivity.class);
        type(form, R.id.et_position_name, "网管49", R.id.et_position_nums, "2", R.id.et_address, "南山区", R.id.et_position_intro, "夜班");
        // Expected ids and names come from the entities the chooser returned, not from literals;
        // rows 0 to 3 just pick distinct positions.
        CateEntity work = choose(form, R.id.layout_work, 0), salary = choose(form, R.id.layout_salary, 1),
                exp = choose(form, R.id.layout_experience, 2), edu = choose(form, R.id.layout_education, 3);
        city(form, 2, 1);
        item(form, R.id.layout_xingzhi, "兼职");
        submit(form, "发布成功");
        // The key order matches the expected list one to one; the nature picked by its label in
        // item() is expected as worknat "2", next to the typed nums "2".
        JsonObject p = mine("pel", uid);
        assertEquals(Arrays.asList("网管49", work.getId(), salary.getId(), exp.getId(), edu.getId(), "2", "2", "南山区", "夜班"),
                values(p, "name", "positionid", "salary", "experienceid", "edu", "worknat", "nums", "address", "content"));

        // Passing "id" opens the form in edit mode, and form() waits until the name field is
        // filled from the loaded post.
        IssueRecruitmentActivity edit = form(IssueRecruitmentActivity.class, "id", s(p, "id"));
        assertEquals(Arrays.asList(work.getName(), salary.getName(), "广东省深圳市", "兼职", exp.getName(), edu.getName()),
                shown(edit, R.id.tv_work, R.id.tv_salary, R.id.tv_address, R.id.tv_xinghzi, R.id.tv_experience, R.id.tv_education));
        type(edit, R.id.et_position_name, "店长49", R.id.et_position_nums, "3");
        submit(edit, "修改成功");
        // The id comes from the first snapshot p, so this fails if the edit created a second post
        // instead of changing the first.
        assertEquals(Arrays.asList(s(p, "id"), "店长49", "3"), values(mine("pel", uid), "id", "name", "nums"));
    }

    /**
     * Publishes a shop transfer with two photos, then edits its rent and adds a third photo,
     * checking the first two picture URLs survive.
     */
    @Test
    public void job50_publishAndEditTransferWithPhotos() throws IOException {
        String uid = loginAs("13700600050");
        IssueZhuanRangActivity form = form(IssueZhuanRangActivity.class);
        type(form, R.id.et_name, "转让50", R.id.et_acreage, "300", R.id.et_price, "20000", R.id.et_trans_price, "500000",
                R.id.et_config, "空调", R.id.et_address, "朝阳路1号");
        CateEntity scale = choose(form, R.id.layout_scale, 1), floor = choose(form, R.id.layout_floor, 0),
                state = choose(form, R.id.layout_state, 1);
        // Index 0 on both wheels picks the first province and its first city, shown later as one
        // joined label.
        city(form, 0, 0);
        addPhotos(form, "tra50-", 2);
        submit(form, "发布成功");
        JsonObject p = mine("tra", uid);
        assertEquals(Arrays.asList("转让50", scale.getId(), floor.getId(), state.getId(), "300", "20000", "500000", "空调", "朝阳路1号"),
                values(p, "name", "cid", "level", "bus", "scale", "price", "cost", "florg", "adr"));
        // Requires exactly two paths, each serving the bytes addPhotos wrote for that index, in
        // the same order.
        List<String> pics = pictures(p, "tra50-0", "tra50-1");

        IssueZhuanRangActivity edit = form(IssueZhuanRangActivity.class, "id", s(p, "id"));
        assertEquals(Arrays.asList(scale.getName(), floor.getName(), state.getName(), "北京市北京市"),
                shown(edit, R.id.tv_scale, R.id.tv_floor, R.id.tv_state, R.id.tv_address));
        // The two loaded photos plus the cell addPhotos taps give 3 items.
        assertEquals(3, grid(edit).getAdapter().getItemCount());
        addPhotos(edit, "tra50-new", 1);
        type(edit, R.id.et_price, "18000");
        submit(edit, "修改成功");
        assertEquals("18000", s(mine("tra", uid), "price"));
        // After the edit the post holds three paths; the first two must equal the URLs saved at
        // publish time.
        assertEquals(pics, pictures(mine("tra", uid), "tra50-0", "tra50-1", "tra50-new0").subList(0, 2));
    }

    /**
     * Publishes a hardware item of type "1" with a date and one photo, then edits only the stock.
     */
    @Test
    public void job51_publishAndEditHardware() throws IOException {
        String uid = loginAs("13700600051");
        IssueHardwareActivity form = form(IssueHardwareActivity.class, "type", "1");
        assertTrue(texts(form.getWindow().getDecorView()).contains("网吧硬件"));
        type(form, R.id.et_name, "显卡51", R.id.et_price, "800", R.id.et_num, "5");
        CateEntity sort = choose(form, R.id.layout_sort, 0), news = choose(form, R.id.layout_xingzhi, 1),
                invoice = choose(form, R.id.layout_fapiao, 0);
        String day = date(form);
        addPhotos(form, "ichw51-", 1);
        submit(form, "发布成功");
        JsonObject p = mine("ichw", uid);
        // quiytime is the chosen day in milliseconds from DateUtils divided by 1000; for example
        // 1,700,000,000,000 ms is expected as "1700000000".
        assertEquals(Arrays.asList("1", sort.getId(), news.getId(), invoice.getId(), "800", "5", "" + DateUtils.date2TimeMillis(day) / 1000),
                values(p, "type", "cid", "news", "invoice", "price", "stock", "quiytime"));
        pictures(p, "ichw51-0");

        IssueHardwareActivity edit = form(IssueHardwareActivity.class, "id", s(p, "id"), "type", "1");
        assertEquals(Arrays.asList(sort.getName(), news.getName(), invoice.getName(), day),
                shown(edit, R.id.tv_sort, R.id.tv_xingzhi, R.id.tv_fapiao, R.id.tv_date));
        type(edit, R.id.et_num, "4");
        submit(edit, "修改成功");
        // Editing only the stock must leave quiytime equal to the first save, so the date shown in
        // the edit form round-trips unchanged.
        assertEquals(Arrays.asList("4", s(p, "quiytime")), values(mine("ichw", uid), "stock", "quiytime"));
        pictures(mine("ichw", uid), "ichw51-0");
    }

    @Test
    public void job52_publishAndEditTechService() {
        String uid = loginAs("13700600052");
        IssueServiceActivity form = form(IssueServiceActivity.class);
        type(form, R.id.et_name, "网维52", R.id.et_price, "200", R.id.et_introduce, "全天候");
        city(form, 2, 0);
        CateEntity nature = choose(form, R.id.layout_xingzhi, 1), kind = choose(form, R.id.layout_type, 0);
        submit(form, "发布成功");
        JsonObject p = mine("tech", uid);
        // The row from layout_type is stored under cid, while the one from layout_xingzhi goes
        // under nature.
        assertEquals(Arrays.asList("网维52", kind.getId(), nature.getId(), "200", "全天候"), values(p, "name", "cid", "nature", "price", "descr"));

        IssueServiceActivity edit = form(IssueServiceActivity.class, "id", s(p, "id"));
        assertEquals(Arrays.asList("广东省广州市", nature.getName(), kind.getName()), shown(edit, R.id.tv_address, R.id.tv_xingzhi, R.id.tv_type));
        type(edit, R.id.et_price, "150");
        submit(edit, "修改成功");
        assertEquals("150", s(mine("tech", uid), "price"));
    }

    /**
     * Publishes a design post with three photos, then renames it and checks all three pictures are
     * still in place.
     */
    @Test
    public void job53_publishAndEditDesign() throws IOException {
        String uid = loginAs("13700600053");
        IssueDesignActivity form = form(IssueDesignActivity.class);
        type(form, R.id.et_name, "装修53", R.id.et_acreage, "500", R.id.et_price, "300000");
        CateEntity style = choose(form, R.id.layout_style, 2);
        addPhotos(form, "reno53-", 3);
        submit(form, "发布成功");
        JsonObject p = mine("reno", uid);
        assertEquals(Arrays.asList("装修53", style.getId(), "500", "300000"), values(p, "name", "cid", "measure", "price"));
        pictures(p, "reno53-0", "reno53-1", "reno53-2");

        IssueDesignActivity edit = form(IssueDesignActivity.class, "id", s(p, "id"));
        assertEquals(style.getName(), shown(edit, R.id.tv_style).get(0));
        type(edit, R.id.et_name, "网咖53");
        submit(edit, "修改成功");
        assertEquals("网咖53", s(mine("reno", uid), "name"));
        pictures(mine("reno", uid), "reno53-0", "reno53-1", "reno53-2");
    }

    /**
     * Publishes a franchise post with a date, city and one photo, then edits the store count.
     */
    @Test
    public void job54_publishAndEditFranchise() throws IOException {
        String uid = loginAs("13700600054");
        IssueJoinActivity form = form(IssueJoinActivity.class);
        type(form, R.id.et_name, "加盟54", R.id.et_num, "12");
        CateEntity price = choose(form, R.id.layout_price, 1), kind = choose(form, R.id.layout_type, 1);
        String day = date(form);
        city(form, 2, 2);
        addPhotos(form, "join54-", 1);
        submit(form, "发布成功");
        JsonObject p = mine("join", uid);
        assertEquals(Arrays.asList("加盟54", kind.getId(), price.getId(), "12", "" + DateUtils.date2TimeMillis(day) / 1000),
                values(p, "name", "cid", "price", "num", "regtime"));
        pictures(p, "join54-0");

        IssueJoinActivity edit = form(IssueJoinActivity.class, "id", s(p, "id"));
        assertEquals(Arrays.asList(price.getName(), day, kind.getName(), "广东省佛山市"),
                shown(edit, R.id.tv_price, R.id.tv_date, R.id.tv_type, R.id.tv_address));
        type(edit, R.id.et_num, "15");
        submit(edit, "修改成功");
        assertEquals("15", s(mine("join", uid), "num"));
    }

    /**
     * The grid starts with one cell. Adding two photos gives 3 cells, where the two photo cells
     * share a view type and the last cell differs. Offering 8 more (10 in all) yields only 9
     * cells, the last one a photo, so no extra cell remains. Only the first nine files reach the
     * post: pic56a-0 and -1, then pic56b-0 to -6.
     */
    @Test
    public void job56_addPhotosUpToNine() throws IOException {
        String uid = loginAs("13700600056");
        IssueDesignActivity form = form(IssueDesignActivity.class);
        RecyclerView.Adapter<?> grid = grid(form).getAdapter();
        assertEquals(1, grid.getItemCount());
        addPhotos(form, "pic56a-", 2);
        assertEquals(Arrays.asList(3, 344630, 344630, 25925), Arrays.asList(grid.getItemCount(),
                grid.getItemViewType(0), grid.getItemViewType(1), grid.getItemViewType(2)));
        addPhotos(form, "pic56b-", 8);
        assertEquals(Arrays.asList(9, 344630), Arrays.asList(grid.getItemCount(), grid.getItemViewType(8)));
        type(form, R.id.et_name, "装修56", R.id.et_acreage, "90", R.id.et_price, "1000");
        choose(form, R.id.layout_style, 0);
        submit(form, "发布成功");
        pictures(mine("reno", uid), "pic56a-0", "pic56a-1", "pic56b-0", "pic56b-1", "pic56b-2", "pic56b-3", "pic56b-4", "pic56b-5", "pic56b-6");
    }

    /**
     * Each message is the toast expected while the field named after it is still empty; the fields
     * are filled in the same order the form checks them.
     */
    @Test
    public void jobPostFormChecksRequiredFieldsInOrder() {
        refusals(form(IssueRecruitmentActivity.class), "请选择职位类型", R.id.layout_work, "请填写招聘职位", R.id.et_position_name,
                "请填写招聘人数", R.id.et_position_nums, "请选择薪资范围", R.id.layout_salary, "请选择地址", R.id.layout_address,
                "请选择工作经验", R.id.layout_experience, "请选择最低学历");
    }

    @Test
    public void transferFormChecksRequiredFieldsAndPhotos() {
        refusals(form(IssueZhuanRangActivity.class), "请输入标题", R.id.et_name, "请输入店铺面积", R.id.et_acreage, "请输入店铺租金",
                R.id.et_price, "请输入转让费", R.id.et_trans_price, "请选择店铺规模", R.id.layout_scale, "请选择店铺楼层", R.id.layout_floor,
                "请输入物业配置", R.id.et_config, "请选择营业状态", R.id.layout_state, "请选择店铺城市", R.id.layout_address,
                "请输入详细地址", R.id.et_address, "请添加产品图片");
    }

    @Test
    public void hardwareFormChecksRequiredFieldsAndPhotos() {
        refusals(form(IssueHardwareActivity.class, "type", "1"), "请输入标题", R.id.et_name, "请输入单价", R.id.et_price,
                "请输入库存", R.id.et_num, "请选择产品分类", R.id.layout_sort, "请选择产品性质", R.id.layout_xingzhi, "请添加产品图片");
    }

    /**
     * Type "2" switches the form's header and its category list; the first category row is
     * expected to carry the chair name.
     */
    @Test
    public void chairFormShowsChairCategories() {
        IssueHardwareActivity f = form(IssueHardwareActivity.class, "type", "2");
        assertTrue(texts(f.getWindow().getDecorView()).contains("网吧桌椅"));
        assertEquals("电竞椅", choose(f, R.id.layout_sort, 0).getName());
    }

    @Test
    public void serviceFormChecksRequiredFields() {
        refusals(form(IssueServiceActivity.class), "请输入标题", R.id.et_name, "请选择服务区域", R.id.layout_address,
                "请选择服务性质", R.id.layout_xingzhi, "请选择服务类型", R.id.layout_type, "请输入服务费用");
    }

    @Test
    public void designFormChecksRequiredFieldsAndPhotos() {
        refusals(form(IssueDesignActivity.class), "请输入标题", R.id.et_name, "请输入装修面积", R.id.et_acreage,
                "请选择装修风格", R.id.layout_style, "请输入装修报价", R.id.et_price, "请添加产品图片");
    }

    /**
     * After the five required fields are filled, submit succeeds even though no photo or city was
     * chosen: the saved post has an empty path array and an empty provinceid.
     */
    @Test
    public void franchiseFormChecksRequiredFieldsButNotPhotosOrCity() {
        String uid = loginAs("13700600055");
        IssueJoinActivity f = form(IssueJoinActivity.class);
        refusals(f, "请输入标题", R.id.et_name, "请选择加盟金额", R.id.layout_price, "请选择成立时间", R.id.layout_date,
                "请输入门店总数", R.id.et_num, "请选择加盟类型", R.id.layout_type);
        submit(f, "发布成功");
        JsonObject p = mine("join", uid);
        assertEquals(Arrays.asList(0, ""), Arrays.asList(p.getAsJsonArray("path").size(), s(p, "provinceid")));
    }

    /**
     * The form is filled first, so the only change before submit is a second login for the same
     * mobile made directly against the server. The app must then finish the form, show the login
     * toast, open LoginActivity, clear the saved uid and store no post.
     */
    @Test
    public void publishingAfterLoginElsewhereLogsOut() {
        String mobile = "13700600057", uid = loginAs(mobile);
        IssueServiceActivity f = form(IssueServiceActivity.class);
        // Only the first step is a message; the remaining ids just fill their fields, so submit is
        // tapped once here.
        refusals(f, "请输入标题", R.id.et_name, R.id.layout_address, R.id.layout_xingzhi, R.id.layout_type, R.id.et_price);
        // The code is recovered from the info text by stripping every non-digit character.
        String code = post("/app/welcome/code", "mobile", mobile).get("info").getAsString().replaceAll("\\D", "");
        post("/app/welcome/login", "mobile", mobile, "code", code);
        click(f, R.id.btn_submit);
        waitUntil("the login screen", () -> f.isFinishing());
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SaveUtil.getInstance().getString("uid"));
        assertNull(mine("tech", uid));
    }

    /**
     * The post is created through the API with only a name and price, so the address, nature and
     * type rows still need filling. It is deleted by id before submit, and the form must show the
     * server's error while staying open with submit clickable again.
     */
    @Test
    public void editingADeletedPostShowsTheErrorAndAllowsRetry() {
        String uid = loginAs("13700600058"), token = SaveUtil.getInstance().getString("token");
        String id = post("/app/tech/add", "uid", uid, "token", token, "name", "网维58", "price", "9")
                .getAsJsonObject("data").get("id").getAsString();
        IssueServiceActivity edit = form(IssueServiceActivity.class, "id", id);
        refusals(edit, R.id.layout_address, R.id.layout_xingzhi, R.id.layout_type);
        post("/app/user/del", "uid", uid, "token", token, "type", "5", "id", id);
        click(edit, R.id.btn_submit);
        waitUntil("the answer", () -> "信息不存在或已删除".equals(toast()));
        assertFalse(edit.isFinishing());
        assertTrue(edit.findViewById(R.id.btn_submit).isClickable());
    }

    /**
     * For each form the rows are tapped while the server is blocked, and none of them may open the
     * chooser. Once the categories arrive, choose() on one row must work normally.
     */
    @Test
    public void chooserRowsTappedBeforeTheCategoriesAnswerDoNothing() {
        choose(early(IssueDesignActivity.class, R.id.layout_style), R.id.layout_style, 0);
        choose(early(IssueJoinActivity.class, R.id.layout_price, R.id.layout_type), R.id.layout_type, 0);
        choose(early(IssueRecruitmentActivity.class, R.id.layout_work, R.id.layout_experience, R.id.layout_education,
                R.id.layout_salary), R.id.layout_salary, 0);
        choose(early(IssueServiceActivity.class, R.id.layout_xingzhi, R.id.layout_type), R.id.layout_type, 0);
        choose(early(IssueZhuanRangActivity.class, R.id.layout_state, R.id.layout_scale, R.id.layout_floor), R.id.layout_floor, 0);
        choose(early(IssueHardwareActivity.class, R.id.layout_sort, R.id.layout_xingzhi, R.id.layout_fapiao), R.id.layout_fapiao, 0);
    }

    /** Opens a form and taps the rows while the server answers nothing (its store is held); then waits for the categories. */
    private static <T extends Activity> T early(Class<T> type, int... rows) {
        T form;
        // Holding the store lock across start and the taps keeps the category requests from being
        // answered until the block ends.
        synchronized (server.store) {
            // Every form gets "type" "1"; IssueHardwareActivity reads it to pick its category set.
            form = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", "1"));
            for (int row : rows) click(form, row);
        }
        // With no categories loaded yet, no tap may have started CateChooseActivity.
        assertNull(shadowOf(form).getNextStartedActivity());
        waitUntil("the categories", () -> categories(form) != null);
        return form;
    }

    /** Opens a form with the extras its callers pass, once the city list is loaded (as MainActivity asks), and waits for its data. */
    private static <T extends Activity> T form(Class<T> type, String... extras) {
        // The city list is loaded and waited on so the address wheels have provinces to select
        // when city() runs.
        AreaUtils.getInstance().initData();
        waitUntil("the provinces", () -> AreaUtils.getInstance().getProList().size() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are key and value pairs in turn; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T form = start(type, intent);
        waitUntil("the categories", () -> categories(form) != null);
        // The recruitment form has no et_name, so its position name field is used to tell when a
        // loaded post has reached the views.
        int name = form.findViewById(R.id.et_name) != null ? R.id.et_name : R.id.et_position_name;
        if (intent.hasExtra("id")) waitUntil("the post in the form", () -> shown(form, name).get(0).length() > 0);
        return form;
    }

    /**
     * Returns the value of the first field, in getDeclaredFields order, whose type's simple name
     * ends in CateEntity with a non-empty prefix. A field typed plain CateEntity does not match
     * ".+CateEntity". The value stays null until the form assigns it, which is what callers poll
     * for.
     */
    private static Object categories(Activity form) {
        try {
            for (Field f : form.getClass().getDeclaredFields()) {
                if (f.getType().getSimpleName().matches(".+CateEntity")) {
                    f.setAccessible(true);
                    return f.get(form);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no category field");
    }

    private static void type(Activity a, Object... idsAndTexts) {
        // Arguments alternate view id and text; EditText fields work because EditText extends
        // TextView.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    private static List<String> shown(Activity a, int... ids) {
        String[] out = new String[ids.length];
        // Returns the current text of each view in the order given, so callers can compare whole
        // rows with one assertEquals.
        for (int i = 0; i < ids.length; i++) out[i] = ((TextView) a.findViewById(ids[i])).getText().toString();
        return Arrays.asList(out);
    }

    /** Taps a category row, picks the row in CateChooseActivity and hands its result back; returns the item picked. */
    private static CateEntity choose(Activity form, int layout, int row) {
        click(form, layout);
        // The intent is taken from the application's queue, so nothing else may have started an
        // activity since the last drain.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CateChooseActivity.class.getName(), request.getComponent().getClassName());
        CateChooseActivity chooser = start(CateChooseActivity.class, request);
        ((RecyclerView) chooser.findViewById(R.id.recycleview)).findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(chooser.isFinishing());
        // Passes the chooser's result code and intent back to the form as onActivityResult would
        // receive them, then runs the looper so the label updates.
        shadowOf(form).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The picked entity is read from the "cateitem" extra of the chooser's result.
        return (CateEntity) shadowOf(chooser).getResultIntent().getSerializableExtra("cateitem");
    }

    private static void city(Activity form, int province, int city) {
        click(form, R.id.layout_address);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheel_province)).setCurrentItem(province);
        ((WheelView) d.findViewById(R.id.wheel_city)).setCurrentItem(city);
        d.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the date picker and takes the date it opens on (today). */
    private static String date(Activity form) {
        click(form, R.id.layout_date);
        // Submitting without touching the wheels accepts the picker's starting date.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // The expected text is formatted with the same DateUtils helper the form's date labels are
        // compared against.
        return DateUtils.timeMillis2Date(System.currentTimeMillis());
    }

    private static void item(Activity form, int layout, String text) {
        click(form, layout);
        // Taps each option whose text equals the label; the options are assumed to be TextView
        // children of layout_item_choose.
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_item_choose);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView grid(Activity form) {
        return form.findViewById(R.id.recycleview);
    }

    /** Taps the add cell and answers the system picker with n image files written to the app's cache dir. */
    private static void addPhotos(Activity form, String name, int n) throws IOException {
        RecyclerView grid = grid(form);
        // Measures at width 1080 with unbounded height and lays out, so every cell has a view
        // holder before one is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The last cell is the one that opens the picker.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The form must ask for image content with multiple selection allowed.
        assertEquals(Arrays.asList(Intent.ACTION_GET_CONTENT, "image/*", true),
                Arrays.asList(pick.getAction(), pick.getType(), pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)));
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File file = new File(form.getCacheDir(), name + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file's bytes are its own name plus index, for example "tra50-1", which
                // pictures() later compares with the upload.
                out.write((name + i).getBytes("UTF-8"));
            }
            ClipData.Item it = new ClipData.Item(Uri.fromFile(file));
            // The first file creates the ClipData with a JPEG type and later ones are appended;
            // with n equal to 0 the result carries no clip data.
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, it);
            else clip.addItem(it);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    /** Taps submit while each required field is empty in turn: the toast names it; then it is filled (text, first row, first city, today). */
    private static void refusals(Activity form, Object... steps) {
        for (Object step : steps) {
            // A String step taps submit and expects that toast with the form still open; the
            // branches below are tried in the order written.
            if (step instanceof String) {
                click(form, R.id.btn_submit);
                assertEquals(step, toast());
                assertFalse(form.isFinishing());
            } else if (form.findViewById((Integer) step) instanceof EditText) {
                type(form, (Integer) step, "1");
            } else if (step.equals(R.id.layout_address)) {
                city(form, 0, 0);
            } else if (step.equals(R.id.layout_date)) {
                date(form);
            } else {
                choose(form, (Integer) step, 0);
            }
        }
    }

    /**
     * Waits for the form to finish after submit, then checks the toast and that the form set
     * result code 8997.
     */
    private static void submit(Activity form, String toast) {
        click(form, R.id.btn_submit);
        waitUntil("the post to be saved", () -> form.isFinishing());
        assertEquals(toast, toast());
        assertEquals(8997, shadowOf(form).getResultCode());
    }

    /** My post of that kind on the server, or null. */
    private static JsonObject mine(String kind, String uid) {
        JsonObject mine = null;
        synchronized (server.store) {
            for (JsonObject p : server.store.posts.get(kind)) if (uid.equals(s(p, "uid"))) mine = p.deepCopy();
        }
        return mine;
    }

    private static String s(JsonObject o, String key) {
        // A missing key makes get return null and this throws NullPointerException.
        return o.get(key).getAsString();
    }

    private static List<String> values(JsonObject o, String... keys) {
        String[] out = new String[keys.length];
        for (int i = 0; i < keys.length; i++) out[i] = s(o, keys[i]);
        return Arrays.asList(out);
    }

    /** The post's picture URLs, checked to serve the given file contents in order. */
    private static List<String> pictures(JsonObject post, String... contents) throws IOException {
        String[] urls = new String[contents.length];
        // The path count must equal the number of expected contents, so extra or missing pictures
        // fail here.
        assertEquals(contents.length, post.getAsJsonArray("path").size());
        synchronized (server.store) {
            for (int i = 0; i < contents.length; i++) {
                urls[i] = post.getAsJsonArray("path").get(i).getAsString();
                // Each upload is looked up by the part of its URL after the last '/'.
                byte[] stored = server.store.uploads.get(urls[i].substring(urls[i].lastIndexOf('/') + 1));
                assertTrue(urls[i], Arrays.equals(contents[i].getBytes("UTF-8"), stored));
            }
        }
        return Arrays.asList(urls);
    }
}

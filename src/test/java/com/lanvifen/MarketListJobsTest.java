/*
 * Robolectric tests for the market lists in SortInfoActivity, the InteractionFragment that
 * switches between those lists, and CateChooseActivity. Most tests log in and publish a hit
 * listing plus near misses, each differing from the hit in one field. They then open a list by its
 * type extra, pick filter values from popups and search by keyword, and expect only the hit to
 * remain; opens then checks that tapping it starts the right detail screen with its id. Filter
 * popups are children of frameLayout, indexed in the order of their titles. The settle helper
 * waits for a row and then lets the follow-up page request finish. Other tests cover paging, pull
 * to refresh, taps made before categories arrive, and only one popup being open at a time.
 */
package com.lanvifen;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.ui.activity.interaction.CateChooseActivity;
import com.lanvifen.mvp.ui.activity.interaction.DesignDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.HardwareDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueJoinActivity;
import com.lanvifen.mvp.ui.activity.interaction.JoinDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.SortInfoActivity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.TechServiceDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.ZhuanRangDetailActivity;
import com.lanvifen.mvp.ui.activity.my.ResumeOtherDetailActivity;
import com.lanvifen.mvp.ui.fragment.InteractionFragment;
import com.lanvifen.utils.AreaUtils;
import com.lanvifen.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30-38 and 55: the market lists of SortInfoActivity and InteractionFragment, and CateChooseActivity. */
public class MarketListJobsTest extends JobTestBase {

    @Test
    public void job30_transfersFilteredByCityScaleStateAndKeyword() {
        loginAs("13700430001");
        String hit = add("tra", "name", "G04转让深圳A", "provinceid", "440000", "cityid", "440300", "cid", "102", "bus", "111", "cost", "8000");
        add("tra", "name", "G04转让深圳停业", "provinceid", "440000", "cityid", "440300", "cid", "102", "bus", "112");
        add("tra", "name", "G04转让杭州", "provinceid", "330000", "cityid", "330100", "cid", "102", "bus", "111");
        add("tra", "name", "G04转让小店", "provinceid", "440000", "cityid", "440300", "cid", "101", "bus", "111");
        SortInfoActivity a = open("zhuanrang");
        waitUntil("the titles", () -> "网吧规模".equals(text(a, R.id.tv_second)));
        assertEquals("营业状态", text(a, R.id.tv_third));
        // The city popup has two lists: tapping a province fills the city list, and tapping a city
        // applies the filter.
        View city = filter(a, R.id.layout_first, 0);
        tap(city.findViewById(R.id.recycleview_province), "广东省");
        tap(city.findViewById(R.id.recycleview_city), "深圳市");
        assertEquals("深圳市", text(a, R.id.tv_first));
        // Picking a city closes the popup and puts the city name into the first title.
        assertEquals(View.GONE, city.getVisibility());
        tap(filter(a, R.id.layout_second, 1).findViewById(R.id.recycleview), "100-200台");
        tap(filter(a, R.id.layout_third, 2).findViewById(R.id.recycleview), "正常营业");
        search(a, "G04转让");
        settle(a, "G04转让深圳A");
        List<String> shown = rows(a);
        assertTrue(shown.toString(), shown.contains("100-200台") && shown.contains("8000"));
        for (String other : new String[]{"G04转让深圳停业", "G04转让杭州", "G04转让小店"}) assertFalse(shown.contains(other));
        // The scale shows once, and the date slot the listing's date.
        List<String> hitRow = texts(row(a.findViewById(R.id.pull_recycleview), "G04转让深圳A"));
        // The scale label must appear only once in the row.
        assertEquals(1, java.util.Collections.frequency(hitRow, "100-200台"));
        // The last text of the row must look like a date and time: a four-digit year, two-digit
        // month and day, then hours and minutes.
        assertTrue(hitRow.toString(), hitRow.get(hitRow.size() - 1).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        opens(a, "G04转让深圳A", ZhuanRangDetailActivity.class, hit);
    }

    @Test
    public void job31_hardwareFilteredByTypeNatureAndPrice() {
        loginAs("13700430002");
        String hit = add("ichw", "name", "G04显卡A", "cid", "411", "news", "421", "price", "800", "stock", "5");
        add("ichw", "name", "G04显卡贵", "cid", "411", "news", "421", "price", "3000");
        add("ichw", "name", "G04显卡二手", "cid", "411", "news", "422", "price", "700");
        add("ichw", "name", "G04显示器", "cid", "412", "news", "421", "price", "600");
        SortInfoActivity a = open("hardware");
        waitUntil("the titles", () -> "类型".equals(text(a, R.id.tv_first)));
        tap(filter(a, R.id.layout_first, 0).findViewById(R.id.recycleview), "显卡");
        tap(filter(a, R.id.layout_second, 1).findViewById(R.id.recycleview), "全新");
        tap(filter(a, R.id.layout_third, 2).findViewById(R.id.recycleview), "1000元以下");
        // Joins the three titles with spaces, so one assertion checks all three picks.
        assertEquals("显卡 全新 1000元以下", text(a, R.id.tv_first) + " " + text(a, R.id.tv_second) + " " + text(a, R.id.tv_third));
        search(a, "G04");
        settle(a, "G04显卡A");
        List<String> shown = rows(a);
        assertTrue(shown.toString(), shown.contains("800") && shown.contains("5"));
        for (String other : new String[]{"G04显卡贵", "G04显卡二手", "G04显示器"}) assertFalse(shown.contains(other));
        opens(a, "G04显卡A", HardwareDetailActivity.class, hit);
    }

    @Test
    public void job32_chairsListOnlyChairsByType() {
        loginAs("13700430003");
        String hit = add("ichw", "name", "G04桌椅电脑桌", "cid", "512", "news", "521", "price", "900");
        add("ichw", "name", "G04桌椅电竞椅", "cid", "511", "news", "521", "price", "900");
        add("ichw", "name", "G04桌椅显卡", "cid", "411", "news", "421", "price", "900");
        SortInfoActivity a = open("zhuoyi");
        waitUntil("the titles", () -> "类型".equals(text(a, R.id.tv_first)));
        search(a, "G04桌椅");
        settle(a, "G04桌椅电竞椅");
        assertTrue(rows(a).contains("G04桌椅电脑桌"));
        assertFalse(rows(a).contains("G04桌椅显卡"));
        tap(filter(a, R.id.layout_first, 0).findViewById(R.id.recycleview), "电脑桌");
        // The old rows stay until the reloaded list arrives, so the test waits for the other chair
        // to go before settling on the hit.
        waitUntil("the chair filter", () -> !rows(a).contains("G04桌椅电竞椅"));
        settle(a, "G04桌椅电脑桌");
        opens(a, "G04桌椅电脑桌", HardwareDetailActivity.class, hit);
    }

    @Test
    public void job33_franchisesFilteredByCityAndCategories() {
        loginAs("13700430004");
        String hit = add("join", "name", "G04加盟杭州直营", "provinceid", "330000", "cityid", "330100", "cid", "301", "price", "312", "num", "12");
        add("join", "name", "G04加盟杭州托管", "provinceid", "330000", "cityid", "330100", "cid", "303", "price", "312");
        add("join", "name", "G04加盟杭州小额", "provinceid", "330000", "cityid", "330100", "cid", "301", "price", "311");
        add("join", "name", "G04加盟深圳直营", "provinceid", "440000", "cityid", "440300", "cid", "301", "price", "312");
        SortInfoActivity a = open("join");
        waitUntil("the titles", () -> "加盟金额".equals(text(a, R.id.tv_second)));
        View city = filter(a, R.id.layout_first, 0);
        tap(city.findViewById(R.id.recycleview_province), "浙江省");
        tap(city.findViewById(R.id.recycleview_city), "杭州市");
        tap(filter(a, R.id.layout_second, 1).findViewById(R.id.recycleview), "直营");
        tap(filter(a, R.id.layout_third, 2).findViewById(R.id.recycleview), "10-50万");
        search(a, "G04加盟");
        settle(a, "G04加盟杭州直营");
        List<String> shown = rows(a);
        // The row is expected to show the province and city joined, the count sent as num, and the
        // price label.
        assertTrue(shown.toString(), shown.contains("浙江省杭州市") && shown.contains("12") && shown.contains("10-50万"));
        for (String other : new String[]{"G04加盟杭州托管", "G04加盟杭州小额", "G04加盟深圳直营"}) assertFalse(shown.contains(other));
        opens(a, "G04加盟杭州直营", JoinDetailActivity.class, hit);
    }

    @Test
    public void job34_jobPostsFilteredByCityPositionAndSalary() {
        loginAs("13700430005");
        String hit = add("pel", "name", "G04招网管", "provinceid", "440000", "cityid", "440100", "positionid", "11", "salary", "2", "edu", "33");
        add("pel", "name", "G04招收银", "provinceid", "440000", "cityid", "440100", "positionid", "12", "salary", "2");
        add("pel", "name", "G04招网管高薪", "provinceid", "440000", "cityid", "440100", "positionid", "11", "salary", "4");
        add("pel", "name", "G04招网管佛山", "provinceid", "440000", "cityid", "440600", "positionid", "11", "salary", "2");
        SortInfoActivity a = open("talent");
        waitUntil("the titles", () -> "职位".equals(text(a, R.id.tv_second)));
        View city = filter(a, R.id.layout_first, 0);
        tap(city.findViewById(R.id.recycleview_province), "广东省");
        tap(city.findViewById(R.id.recycleview_city), "广州市");
        tap(filter(a, R.id.layout_second, 1).findViewById(R.id.recycleview), "网管");
        tap(filter(a, R.id.layout_third, 2).findViewById(R.id.recycleview), "3000-5000");
        search(a, "G04招");
        settle(a, "G04招网管");
        List<String> shown = rows(a);
        assertTrue(shown.toString(), shown.contains("广州市") && shown.contains("大专"));
        for (String other : new String[]{"G04招收银", "G04招网管高薪", "G04招网管佛山"}) assertFalse(shown.contains(other));
        opens(a, "G04招网管", TalentsDetailActivity.class, hit);
    }

    @Test
    public void job35_techServicesByCategoryTab() {
        loginAs("13700430006");
        add("tech", "name", "G04网维维护", "cid", "601", "nature", "611", "price", "200");
        String hit = add("tech", "name", "G04网维维修", "cid", "602", "nature", "612", "price", "300");
        SortInfoActivity a = open("tech_service");
        TabLayout tabs = a.findViewById(R.id.tablayout);
        waitUntil("the tabs", () -> tabs.getTabCount() == 3);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_three_title).getVisibility());
        settle(a, "G04网维维护");
        tabs.getTabAt(1).select();
        settle(a, "G04网维维修");
        assertFalse(rows(a).contains("G04网维维护"));
        assertTrue(rows(a).contains("公司"));
        opens(a, "G04网维维修", TechServiceDetailActivity.class, hit);
    }

    @Test
    public void job36_designsByStyle() {
        loginAs("13700430007");
        add("reno", "name", "G04设计简约", "cid", "201");
        String hit = add("reno", "name", "G04设计工业", "cid", "202");
        // Declared before the block because it is assigned inside the lock and used after it.
        SortInfoActivity a;
        synchronized (server.store) { // a tap on the style title before the styles answer does nothing
            a = start(SortInfoActivity.class, new Intent().putExtra(SortInfoActivity.SORT_TYPE, "design"));
            // The tap is made while the style categories cannot have arrived, so it must not break
            // the screen.
            click(a, R.id.layout_design_title);
        }
        // After the lock is released, the categories load and the style title is filled.
        waitUntil("the style title", () -> "全部风格".equals(text(a, R.id.tv_design_style)));
        assertEquals(View.GONE, a.findViewById(R.id.layout_three_title).getVisibility());
        // The design list has a single style title, whose popup is child 0 of frameLayout.
        View styles = filter(a, R.id.layout_design_title, 0);
        tap(styles.findViewById(R.id.recycleview), "工业风");
        assertEquals("工业风", text(a, R.id.tv_design_style));
        assertEquals(View.GONE, styles.getVisibility());
        search(a, "G04设计");
        settle(a, "G04设计工业");
        assertFalse(rows(a).contains("G04设计简约"));
        opens(a, "G04设计工业", DesignDetailActivity.class, hit);
    }

    @Test
    public void job37_resumeLibraryByCityPositionAndSalary() {
        resume("13700430008", "G04简历网管", "11", "2", "330000", "330100");
        resume("13700430009", "G04简历店长", "13", "2", "330000", "330100");
        resume("13700430010", "G04简历宁波", "11", "2", "330000", "330200");
        SortInfoActivity a = open("resume");
        waitUntil("the titles", () -> "薪资".equals(text(a, R.id.tv_third)));
        View city = filter(a, R.id.layout_first, 0);
        tap(city.findViewById(R.id.recycleview_province), "浙江省");
        tap(city.findViewById(R.id.recycleview_city), "杭州市");
        tap(filter(a, R.id.layout_second, 1).findViewById(R.id.recycleview), "网管");
        tap(filter(a, R.id.layout_third, 2).findViewById(R.id.recycleview), "3000-5000");
        search(a, "G04简历");
        settle(a, "G04简历网管");
        assertFalse(rows(a).contains("G04简历店长"));
        assertFalse(rows(a).contains("G04简历宁波"));
        String id = null;
        // The résumé id is not returned by resume(), so it is looked up by name in the server
        // store under its lock.
        synchronized (server.store) {
            for (JsonObject cv : server.store.resumes.values()) if ("G04简历网管".equals(cv.get("name").getAsString())) id = cv.get("id").getAsString();
        }
        Intent next = opens(a, "G04简历网管", ResumeOtherDetailActivity.class, id);
        // The default passed is true, so the check fails unless the list sent the extra as false.
        assertFalse(next.getBooleanExtra("isNeedInvite", true));
    }

    @Test
    public void job38_interactionFragmentSwitchesCategory() {
        loginAs("13700430011");
        add("ichw", "name", "G04互动硬件", "cid", "413", "news", "421", "price", "100");
        add("reno", "name", "G04互动设计", "cid", "203");
        AppCompatActivity host = host();
        // commitNow adds the fragment synchronously, so its views exist for the findViewById calls
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InteractionFragment()).commitNow();
        TextView title = host.findViewById(R.id.toolbar_title);
        assertEquals("网吧硬件", title.getText().toString());
        waitUntil("the hardware list", () -> texts(host.findViewById(R.id.pull_recycleview)).contains("G04互动硬件"));
        title.performClick();
        // Runs the work posted to the main looper, so the popup is showing before it is read.
        ShadowLooper.idleMainLooper();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = window.getContentView().findViewById(R.id.recycleview);
        assertTrue(window.isShowing());
        assertEquals(7, menu.getAdapter().getItemCount());
        tap(menu, "装修设计");
        assertFalse(window.isShowing());
        assertEquals("装修设计", title.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_design_title).getVisibility());
        waitUntil("the design list", () -> texts(host.findViewById(R.id.pull_recycleview)).contains("G04互动设计")
                && !texts(host.findViewById(R.id.pull_recycleview)).contains("G04互动硬件"));
        host.findViewById(R.id.toolbar_img1).performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SortInfoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("design", search.getStringExtra("type"));
        host.findViewById(R.id.tv_issue).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(IssueActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interactionTitlesTappedBeforeTheirCategoriesArrive() {
        AppCompatActivity host = host();
        // The server answers nothing while the test holds its store.
        synchronized (server.store) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InteractionFragment()).commitNow();
            host.findViewById(R.id.toolbar_title).performClick();
            ShadowLooper.idleMainLooper();
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(window.isShowing());
            tap(window.getContentView().findViewById(R.id.recycleview), "装修设计");
            host.findViewById(R.id.layout_design_title).performClick();
            ShadowLooper.idleMainLooper();
        }
        waitUntil("the style title", () -> "全部风格".equals(text(host, R.id.tv_design_style)));
    }

    @Test
    public void savedCityFilterKeepsItsProvinceWhenAnotherCityIsTapped() {
        resume("13700430014", "G04简历甬江", "11", "2", "330000", "330200");
        SaveUtil.getInstance().saveString("provinceid", "330000");
        SaveUtil.getInstance().saveString("cityid", "330100");
        SortInfoActivity a = open("resume");
        waitUntil("the titles", () -> "薪资".equals(text(a, R.id.tv_third)));
        tap(filter(a, R.id.layout_first, 0).findViewById(R.id.recycleview_city), "宁波市");
        search(a, "G04简历甬江");
        settle(a, "G04简历甬江");
    }

    @Test
    public void job55_cateChooseReturnsThePickedItem() {
        // The form loads its join categories first, and the price row is tapped only after the
        // joinCateEntity field is filled.
        IssueJoinActivity form = start(IssueJoinActivity.class, new Intent());
        waitUntil("the join categories", () -> field(form, "joinCateEntity") != null);
        click(form, R.id.layout_price);
        // The chooser lists the three price labels in order; tapping one finishes it with
        // CATE_RESULT and a CateEntity whose id is "312".
        CateChooseActivity choose = startNext(CateChooseActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycleview);
        assertEquals("[10万以下, 10-50万, 50万以上]", texts(list).toString());
        tap(list, "10-50万");
        assertTrue(choose.isFinishing());
        assertEquals(CateChooseActivity.CATE_RESULT, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        CateEntity item = (CateEntity) result.getSerializableExtra(CateChooseActivity.CATE_ITEM);
        assertEquals("312", item.getId());
        // receiveResult needs the form's own request intent, taken from its queue of activities
        // started for a result.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, CateChooseActivity.CATE_RESULT, result);
        assertEquals("10-50万", text(form, R.id.tv_price));
        // Opened again, the chosen item comes in as the preselection and is highlighted.
        click(form, R.id.layout_price);
        CateChooseActivity again = startNext(CateChooseActivity.class);
        TextView picked = (TextView) row(again.findViewById(R.id.recycleview), "10-50万").findViewById(R.id.tv_name);
        TextView other = (TextView) row(again.findViewById(R.id.recycleview), "10万以下").findViewById(R.id.tv_name);
        // Only checks that the preselected row's text color differs from the others.
        assertTrue(picked.getCurrentTextColor() != other.getCurrentTextColor());
    }

    @Test
    public void pagingAppendsPagesUntilAnEmptyPageEndsIt() {
        loginAs("13700430012");
        for (int i = 1; i <= 12; i++) add("tra", "name", "G04分页" + (char) ('A' + i), "cid", "101");
        SortInfoActivity a = open("zhuanrang");
        search(a, "G04分页");
        RecyclerView list = a.findViewById(R.id.pull_recycleview);
        waitUntil("the first page", () -> rows(a).contains("G04分页M") && list.getAdapter().getItemCount() == 11);
        // After the wait, the count is checked again, so no second page may load without a scroll.
        pass(300);
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitUntil("the end of the list", () -> texts(list).contains("已经到底啦~"));
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void searchNeedsTextAndNoMatchShowsNoDataUntilAPullAfterClearing() {
        loginAs("13700430013");
        add("reno", "name", "G04拉取设计", "cid", "201");
        SortInfoActivity a = open("design");
        settle(a, "G04拉取设计");
        add("reno", "name", "G04拉取新设计", "cid", "201");
        // An empty search must not reload, so the listing added after the first load stays absent.
        search(a, "");
        pass(400);
        assertFalse(rows(a).contains("G04拉取新设计"));
        search(a, "G04不存在的关键字");
        waitUntil("the no-data view", () -> a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        settle(a, "G04拉取新设计");
        assertTrue(rows(a).contains("G04拉取设计"));
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void onlyOneFilterPopupIsOpenAndItsTitleClosesIt() {
        SortInfoActivity a = open("hardware");
        waitUntil("the titles", () -> "类型".equals(text(a, R.id.tv_first)));
        click(a, R.id.layout_first);
        assertEquals(View.VISIBLE, popup(a, 0).getVisibility());
        click(a, R.id.layout_third);
        assertEquals(View.GONE, popup(a, 0).getVisibility());
        assertEquals(View.VISIBLE, popup(a, 2).getVisibility());
        click(a, R.id.layout_third);
        assertEquals(View.GONE, popup(a, 2).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the list as the home shortcut grid does: SortInfoActivity with the "type" extra (the city lists loaded as MainActivity does). */
    private static SortInfoActivity open(String type) {
        // The city popups need the province list, so the test starts the area data and waits for
        // it before opening the list.
        AreaUtils.getInstance().initData();
        waitUntil("the provinces", () -> AreaUtils.getInstance().getProList().size() > 0);
        return start(SortInfoActivity.class, new Intent().putExtra(SortInfoActivity.SORT_TYPE, type));
    }

    /** Publishes a listing as the logged-in user; returns its id. */
    private static String add(String kind, String... fields) {
        // Four extra slots for uid and token ahead of the caller's pairs; two fields make an array
        // of six.
        String[] all = new String[fields.length + 4];
        all[0] = "uid";
        all[1] = SaveUtil.getInstance().getString("uid");
        all[2] = "token";
        all[3] = SaveUtil.getInstance().getString("token");
        System.arraycopy(fields, 0, all, 4, fields.length);
        return post("/app/" + kind + "/add", all).getAsJsonObject("data").get("id").getAsString();
    }

    private static void resume(String mobile, String name, String position, String price, String province, String city) {
        // Leaves this mobile logged in. The basic post sets name and location; the expect post
        // sets position and salary code.
        loginAs(mobile);
        String uid = SaveUtil.getInstance().getString("uid"), token = SaveUtil.getInstance().getString("token");
        post("/app/resume/basic", "uid", uid, "token", token, "name", name, "sex", "1", "edu", "33", "provinceid", province, "cityid", city);
        post("/app/resume/expect", "uid", uid, "token", token, "position", position, "price", price);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Popup children of frameLayout are indexed 0, 1 and 2 to match the first, second and third
     * titles.
     */
    private static View popup(Activity a, int index) {
        return ((ViewGroup) a.findViewById(R.id.frameLayout)).getChildAt(index);
    }

    /** Taps a filter title and checks that its popup opened. */
    private static View filter(Activity a, int title, int index) {
        click(a, title);
        assertEquals(View.VISIBLE, popup(a, index).getVisibility());
        return popup(a, index);
    }

    private static void search(SortInfoActivity a, String keys) {
        EditText et = a.findViewById(R.id.et_search);
        // Focus is set on both the view and the activity shadow, so the screen sees the search box
        // as focused when the action fires.
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et);
        et.setText(keys);
        // IME_ACTION_SEARCH fires the box's editor action, which starts the search; idling the
        // looper runs what it posts.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(Activity a) {
        return texts(a.findViewById(R.id.pull_recycleview));
    }

    /** Waits for the row, then lets the follow-up page request (short lists ask for the next page) finish. */
    private static void settle(Activity a, String row) {
        waitUntil(row, () -> rows(a).contains(row));
        // The extra pass lets the follow-up page request finish before the row is checked again.
        pass(400);
        assertTrue(rows(a).contains(row));
    }

    /** Taps the row, and checks it asked for the detail screen with the listing's id. */
    private static Intent opens(Activity a, String row, Class<?> detail, String id) {
        // Only one row with this text is expected, and it must already be laid out.
        row(a.findViewById(R.id.pull_recycleview), row).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        return next;
    }

    /** The row of a list holding the text, laid out first if the list has not been yet. */
    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // Lays out a list that has no children or has a pending layout request, using a fixed 480
        // by 800 size, so that rows exist to search. Only rows that fit in that height become
        // children.
        if (rv.getChildCount() == 0 || rv.isLayoutRequested()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no row " + text + " in " + texts(rv));
        return null;
    }

    private static void tap(View list, String text) {
        row(list, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Object field(Object o, String name) {
        // Walks up the class chain, so a private field declared in a superclass is also found; a
        // name that no class has ends in IllegalArgumentException.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}

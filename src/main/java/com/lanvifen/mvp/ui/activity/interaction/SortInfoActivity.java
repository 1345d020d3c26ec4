/*
 * Shows a pull-to-refresh list for one of eight listing kinds, chosen by the "type" intent extra,
 * with filter controls above the list. initView picks which header row to show and asks the
 * presenter for that kind's categories. The presenter calls back one of the get…Cate methods,
 * which builds dropdown popups inside frameLayout and fills the header labels. refreshDate and
 * loadMore request pages through the presenter, using the filter ids held in fields. Popup picks
 * arrive in choose, the city popup, search box and service tabs also update those fields and
 * reload from page 1, and each get…List callback appends a page to the raw list the adapter shows.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnCateChooseListener;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEntity;
import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEntity;
import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEntity;
import com.lanvifen.mvp.entity.ResumeIndexEntity;
import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEntity;
import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.model.impl.InterActionModelImpl;
import com.lanvifen.mvp.presenter.impl.InterActionPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.InteractionAdapter;
import com.lanvifen.mvp.ui.view.SearchEdittext;
import com.lanvifen.mvp.ui.view.dialog.CityChooseViewCreator;
import com.lanvifen.mvp.view.InterActionView;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.SortInfoViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the category listener handed to every SortInfoViewCreator
 * through getView(this, this), so network results and popup taps both arrive at this one object.
 */
public class SortInfoActivity extends BasePullActivity<InterActionPresenterImpl> implements OnCateChooseListener<CateEntity>, InterActionView {
    @BindView(R.id.layout_first)
    LinearLayout layoutFirst;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;
    @BindView(R.id.layout_third)
    LinearLayout layoutThird;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.layout_three_title)
    LinearLayout layoutThreeTitle;
    @BindView(R.id.tv_design_style)
    TextView tvDesignStyle;
    @BindView(R.id.layout_design_title)
    LinearLayout layoutDesignTitle;

    @BindView(R.id.et_search)
    SearchEdittext etSearch;
    /**
     * Holds the current search text, kept up to date by the SearchEdittext listener; every request
     * passes it, so a typed but unsubmitted query still applies to the next refresh or load-more.
     */
    private String keys;
    private List<View> viewList;
    private List<TextView> tvList;
    /**
     * The order set in initView matters: index 0 is the three-column header, 1 the design header,
     * 2 the tab strip, matching the pos values given to setTitleLayoutVisible.
     */
    private List<View> titleLayoutList;

    private String talenTpositionId;//求职意向
    private String talentSaralyId;//期望薪资
    private String tranCid;//网吧规模
    private String tranBus;//网吧状态
    private String hardWareCid;//硬件分类
    private String hardWareDegree;//硬件性质
    private String hardWarePrice;//硬件价格
    private String zhuoYiCid;//卓易分类
    private String zhuoYiDegree;//卓易性质
    private String zhuoYiPrice;//卓易价格
    /**
     * Province and city start from the values SaveUtil holds and are replaced only by the city
     * popup; nothing here writes them back.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String isobtain;
    /**
     * Intent extra key whose value must be one of the type constants below; each type string
     * selects a branch in initView, loadMore and refreshDate.
     */
    public static final String SORT_TYPE = "type";
    public static final String TALENT_TYPE = "talent";
    public static final String ZHUANRANG_TYPE = "zhuanrang";
    public static final String HARDWARE_TYPE = "hardware";
    public static final String ZHUOYI_TYPE = "zhuoyi";
    public static final String TECH_SERVICE_TYPE = "tech_service";
    public static final String DESIGN_TYPE = "design";
    public static final String JOIN_TYPE = "join";
    public static final String RESUME_TYPE = "resume";
    /**
     * Read once in initView and compared, never changed, so the screen keeps one listing kind for
     * its lifetime.
     */
    private String intentType;//Type

    private String serviceCid;//服务分类
    private String designCid;//设计风格
    private String joinPriceId;//加盟金额
    private String joinStyleId;//加盟类型

    InteractionAdapter adapter;
    /**
     * Raw list because it holds the ListBean type of whichever kind is shown; the same instance is
     * given to the adapter, so rows appended in the list callbacks show up after
     * notifyDataSetChanged.
     */
    private List list;

    /**
     * Every creator stays null until its category callback runs, and only the creators of the
     * current kind are ever built, which is why choose tests each one for null before comparing
     * views.
     */
    private SortInfoViewCreator talentPositionCreator;
    private SortInfoViewCreator talentSalaryCreator;

    private SortInfoViewCreator hardWareTypeCreator;
    private SortInfoViewCreator hardWareNewCreator;
    private SortInfoViewCreator hardWarePriceCreator;

    private SortInfoViewCreator zhuoYiTypeCreator;
    private SortInfoViewCreator zhuoYiNewCreator;
    private SortInfoViewCreator zhuoYiPriceCreator;

    private SortInfoViewCreator tranScaleCreator;
    private SortInfoViewCreator tranBusStateCreator;
    private SortInfoViewCreator joinPriceCreator;
    private SortInfoViewCreator joinStyleCreator;

    private SortInfoViewCreator designCreator;

    private CityChooseViewCreator cityChooseViewCreator;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached before any request below, since every get…Cate and
        // list call goes through mPresenter.
        mPresenter = new InterActionPresenterImpl(new InterActionModelImpl());
        mPresenter.attachView(this);
        // Seeds the city filter and the first header label from SaveUtil, so talent, transfer,
        // join and resume lists start filtered by the saved city.
        cityId = SaveUtil.getInstance().getString("cityid");
        cityName = SaveUtil.getInstance().getString("city");
        provinceId = SaveUtil.getInstance().getString("provinceid");
        provinceName = SaveUtil.getInstance().getString("province");

        // Built before the type branch because setTitleLayoutVisible indexes into this list.
        titleLayoutList = new ArrayList<>();
        titleLayoutList.add(layoutThreeTitle);
        titleLayoutList.add(layoutDesignTitle);
        titleLayoutList.add(tabLayout);
        intentType = getIntent().getStringExtra(SORT_TYPE);
        // The list must exist before the adapter and the pull setup are built around it.
        list = new ArrayList();
        adapter = new InteractionAdapter(SortInfoActivity.this, list);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        // Each branch shows one header row, asks for that kind's categories and loads page 1 at
        // once; the resume kind reuses the talent categories and the talent header.
        if (intentType.equals(TALENT_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getTalentCate();
            refreshDate();
        } else if (intentType.equals(ZHUANRANG_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getTransferCate();
            refreshDate();
        } else if (intentType.equals(HARDWARE_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getHardWareCate();
            refreshDate();
        } else if (intentType.equals(ZHUOYI_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getZhuoYiCate();
            refreshDate();
        } else if (intentType.equals(TECH_SERVICE_TYPE)) {
            // No refreshDate here: getServiceCate sets serviceCid from the first tab and loads the
            // list itself once the tabs exist.
            setTitleLayoutVisible(2);
            mPresenter.getServiceCate();
        } else if (intentType.equals(DESIGN_TYPE)) {
            setTitleLayoutVisible(1);
            // The tag must hold a Boolean before changeDesignTv casts it, since unboxing a null
            // tag would throw.
            tvDesignStyle.setTag(false);
            mPresenter.getDesignCate();
            refreshDate();
        } else if (intentType.equals(JOIN_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getJoinCate();
            refreshDate();
        } else if (intentType.equals(RESUME_TYPE)) {
            setTitleLayoutVisible(0);
            mPresenter.getTalentCate();
            refreshDate();
        }
        // Search listeners are set for every kind, including ones whose callbacks have not arrived
        // yet.
        initListener();
    }

    void initListener() {
        etSearch.initListener(new SearchEdittext.TextChangeListener() {
            @Override
            public void getInput(String input) {
                // Only records the text; nothing reloads until the keyboard action fires.
                keys = input;
            }

            @Override
            public void doClear() {
                // Clearing drops the query without reloading, so the list keeps the filtered rows
                // until the next refresh, which then sends null keys.
                keys = null;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean doSearch = false;
                // With empty text the method returns false, leaving the key event to the default
                // editor handling instead of running a search.
                if (!TextUtils.isEmpty(keys)) {
                    // IME_NULL covers the Enter key from a hardware keyboard, while
                    // IME_ACTION_SEARCH is the soft keyboard's search button.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_NULL
                            ) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard before reloading so the refreshed list is not
                        // covered.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        refreshDate();
                        doSearch = true;
                        // Turns on the spinner by hand because this refresh starts from code, not
                        // from a pull gesture; returning true consumes the action.
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
                return doSearch;
            }
        });
    }

    /**
     * Shows only the header at index pos and hides the others; a pos outside 0 to 2 would hide all
     * three.
     */
    void setTitleLayoutVisible(int pos) {
        int size = titleLayoutList.size();
        for (int i = 0; i < size; i++) {
            titleLayoutList.get(i).setVisibility(pos == i ? View.VISIBLE : View.GONE);
        }
    }

    void setTitle(String first, String second, String third) {
        tvFirst.setText(first);
        tvSecond.setText(second);
        tvThird.setText(third);
    }

    /**
     * Resets all three header tags to false and appends the popups in order, so viewList index i
     * and frameLayout's popups line up with tvList index i, which changeState and setPopupGone
     * both rely on.
     */
    void addPopupViewAndTitle(View view1, View view2, View view3) {
        tvList = new ArrayList<>();
        tvList.add(tvFirst);
        tvList.add(tvSecond);
        tvList.add(tvThird);

        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTag(false);
        }

        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        for (int i = 0; i < viewList.size(); i++) {
            frameLayout.addView(viewList.get(i));
        }
    }

    /**
     * Same as addPopupViewAndTitle, but the first popup is a city chooser built here, so the first
     * header column filters by city.
     */
    void addPopupViewAndTitleWithCity(View view2, View view3) {
        tvList = new ArrayList<>();
        tvList.add(tvFirst);
        tvList.add(tvSecond);
        tvList.add(tvThird);

        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTag(false);
        }

        viewList = new ArrayList<>();
        cityChooseViewCreator = new CityChooseViewCreator();
        // The city callback updates the location fields, writes the city into the first header,
        // closes every popup and reloads page 1.
        viewList.add(cityChooseViewCreator.initAreaView(this, new CityChooseViewCreator.OnCityChooseListener() {
            @Override
            public void onCityChoose(AreaObj province, AreaObj city) {
                // A null province leaves the previous province fields as they were, while the city
                // is always replaced.
                if (province != null) {
                    provinceId = province.getAreaid();
                    provinceName = province.getName();
                }
                cityId = city.getAreaid();
                cityName = city.getName();
                tvFirst.setText(cityName);
                setPopupGone();
                refreshDate();
            }
        }));
        // Passes the province and city ids read from SaveUtil, or the ones changed since, so the
        // chooser starts from the current location.
        cityChooseViewCreator.reFreshItem(provinceId, cityId);
        viewList.add(view2);
        viewList.add(view3);
        for (int i = 0; i < viewList.size(); i++) {
            frameLayout.addView(viewList.get(i));
        }
    }

    /**
     * Loops over viewList.size() but indexes tvList too, so both lists must have the same length,
     * three in each builder above; it restores the down arrow, black text and false tag on each
     * header.
     */
    void setPopupGone() {
        for (int i = 0; i < viewList.size(); i++) {
            tvList.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
            tvList.get(i).setTag(false);
            tvList.get(i).setTextColor(ContextCompat.getColor(this, R.color.text_black));
            viewList.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tapped header and clears all others, then shows only the popup whose tag is
     * true. Example: tags [false, true, false] and pos 0 become [true, false, false], so popup 0
     * opens and popup 1 closes; tapping header 0 again makes all tags false and closes every
     * popup.
     */
    void changeState(int pos) {
        for (int i = 0; i < tvList.size(); i++) {
            TextView tv = tvList.get(i);
            if (i == pos) {
                tv.setTag(!((boolean) tv.getTag()));
            } else {
                tv.setTag(false);
            }
            if (((boolean) tv.getTag())) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.top_arrow, 0);
                tv.setTextColor(ContextCompat.getColor(this, R.color.foot_choose));
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
                tv.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                viewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * frameLayout.getChildAt(0) is the design popup because getDesignCate is the only method that
     * adds a child in design mode; the tag flip here both opens and closes it.
     */
    void changeDesignTv() {
        tvDesignStyle.setTag(!((boolean) tvDesignStyle.getTag()));
        if (((boolean) tvDesignStyle.getTag())) {
            frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
            tvDesignStyle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.top_arrow, 0);
            tvDesignStyle.setTextColor(ContextCompat.getColor(this, R.color.foot_choose));
        } else {
            frameLayout.getChildAt(0).setVisibility(View.GONE);
            tvDesignStyle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
            tvDesignStyle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.layout_first, R.id.layout_second, R.id.layout_third, R.id.layout_design_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_first:
                // tvList is null until a category callback has built the popups, so taps before
                // the categories arrive are ignored instead of failing in changeState.
                if (tvList != null) {
                    changeState(0);
                }
                break;
            case R.id.layout_second:
                if (tvList != null) {
                    changeState(1);
                }
                break;
            case R.id.layout_third:
                if (tvList != null) {
                    changeState(2);
                }
                break;
            case R.id.layout_design_title:
                // designCreator stays null until getDesignCate adds the popup, so a tap before
                // then does nothing.
                if (designCreator != null) {
                    changeDesignTv();
                }
                break;
        }
    }

    @Override
    public void choose(CateEntity item, View view) {
        // Only the three-column header fills viewList and tvList; checking that it is visible
        // keeps setPopupGone from running in design or tech-service mode, where viewList stays
        // null.
        if (titleLayoutList.get(0).getVisibility() == View.VISIBLE) {
            setPopupGone();
        }
        if (talentPositionCreator != null && view == talentPositionCreator.getmView()) {
            // Each branch shows the picked name in the matching header column and stores its id in
            // the filter field that loadMore and refreshDate send.
            tvSecond.setText(item.getName());
            talenTpositionId = item.getId();
        } else if (talentSalaryCreator != null && view == talentSalaryCreator.getmView()) {
            tvThird.setText(item.getName());
            talentSaralyId = item.getId();
        } else if (hardWareNewCreator != null && view == hardWareNewCreator.getmView()) {
            tvSecond.setText(item.getName());
            hardWareDegree = item.getId();
        } else if (hardWarePriceCreator != null && view == hardWarePriceCreator.getmView()) {
            tvThird.setText(item.getName());
            hardWarePrice = item.getId();
        } else if (hardWareTypeCreator != null && view == hardWareTypeCreator.getmView()) {
            tvFirst.setText(item.getName());
            hardWareCid = item.getId();
        } else if (tranScaleCreator != null && view == tranScaleCreator.getmView()) {
            tvSecond.setText(item.getName());
            tranCid = item.getId();
        } else if (tranBusStateCreator != null && view == tranBusStateCreator.getmView()) {
            tvThird.setText(item.getName());
            tranBus = item.getId();
        } else if (designCreator != null && view == designCreator.getmView()) {
            tvDesignStyle.setText(item.getName());
            designCid = item.getId();
            // Flips the design tag back, which closes the design popup after a pick.
            changeDesignTv();
        } else if (joinPriceCreator != null && view == joinPriceCreator.getmView()) {
            tvSecond.setText(item.getName());
            joinPriceId = item.getId();
        } else if (joinStyleCreator != null && view == joinStyleCreator.getmView()) {
            tvThird.setText(item.getName());
            joinStyleId = item.getId();
        } else if (zhuoYiNewCreator != null && view == zhuoYiNewCreator.getmView()) {
            tvSecond.setText(item.getName());
            zhuoYiDegree = item.getId();
        } else if (zhuoYiPriceCreator != null && view == zhuoYiPriceCreator.getmView()) {
            tvThird.setText(item.getName());
            zhuoYiPrice = item.getId();
        } else if (zhuoYiTypeCreator != null && view == zhuoYiTypeCreator.getmView()) {
            tvFirst.setText(item.getName());
            zhuoYiCid = item.getId();
        }
        // Every pick reloads from page 1 so the list matches the new filter, even when no branch
        // matched.
        refreshDate();
    }

    @Override
    public void getTalentCate(TalentCateEntity talentCateEntity) {
        // getCate feeds the salary popup and getCate1 the position popup; swapping them would
        // label each column with the other's choices.
        List<CateEntity> salaryCate = talentCateEntity.getCate();
        List<CateEntity> posCate = talentCateEntity.getCate1();
        talentPositionCreator = new SortInfoViewCreator("职位");
        talentSalaryCreator = new SortInfoViewCreator("薪资");
        // Column one is the city chooser, column two position and column three salary, matching
        // the tvSecond and tvThird cases in choose.
        addPopupViewAndTitleWithCity(talentPositionCreator.getView(this, this), talentSalaryCreator.getView(this, this));
        talentPositionCreator.refreshData(posCate);
        talentSalaryCreator.refreshData(salaryCate);
        // Runs after refreshData so each adapter has data when asked for its current entity, whose
        // name becomes the starting header label.
        setTitle(cityName, talentPositionCreator.getAdapter().getCateEntity().getName(), talentSalaryCreator.getAdapter().getCateEntity().getName());
    }

    @Override
    public void getTalentList(TalentEntity talentEntity) {
        // Each list callback follows the same order: pass the list to requestBack, call
        // loadComplete, append the page, and call loadFinish when the page is null or empty so
        // paging stops.
        requestBack(list);
        loadComplete();
        List<TalentEntity.ListBean> tmpList = talentEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getHardWareCate(HardWareCateEntity hardWareCateEntity) {
        // getCate holds prices, getCate1 types and getCate2 the property choices, placed into
        // columns three, one and two in that order.
        List<CateEntity> priceCate = hardWareCateEntity.getCate();
        List<CateEntity> typeCate = hardWareCateEntity.getCate1();
        List<CateEntity> newCate = hardWareCateEntity.getCate2();
        hardWareTypeCreator = new SortInfoViewCreator("类型");
        hardWareNewCreator = new SortInfoViewCreator("性质");
        hardWarePriceCreator = new SortInfoViewCreator("价格");
        addPopupViewAndTitle(hardWareTypeCreator.getView(this, this), hardWareNewCreator.getView(this, this), hardWarePriceCreator.getView(this, this));
        hardWareTypeCreator.refreshData(typeCate);
        hardWareNewCreator.refreshData(newCate);
        hardWarePriceCreator.refreshData(priceCate);
        setTitle(
                hardWareTypeCreator.getAdapter().getCateEntity().getName(),
                hardWareNewCreator.getAdapter().getCateEntity().getName(),
                hardWarePriceCreator.getAdapter().getCateEntity().getName()

        );
    }

    @Override
    public void getHardWareList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> tmpList = hardWareEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getZhuoYiCate(HardWareCateEntity hardWareCateEntity) {
        List<CateEntity> priceCate = hardWareCateEntity.getCate();
        List<CateEntity> typeCate = hardWareCateEntity.getCate1();
        List<CateEntity> newCate = hardWareCateEntity.getCate2();
        zhuoYiTypeCreator = new SortInfoViewCreator("类型");
        zhuoYiNewCreator = new SortInfoViewCreator("性质");
        zhuoYiPriceCreator = new SortInfoViewCreator("价格");
        addPopupViewAndTitle(zhuoYiTypeCreator.getView(this, this), zhuoYiNewCreator.getView(this, this), zhuoYiPriceCreator.getView(this, this));
        zhuoYiTypeCreator.refreshData(typeCate);
        zhuoYiNewCreator.refreshData(newCate);
        zhuoYiPriceCreator.refreshData(priceCate);
        setTitle(
                zhuoYiTypeCreator.getAdapter().getCateEntity().getName(),
                zhuoYiNewCreator.getAdapter().getCateEntity().getName(),
                zhuoYiPriceCreator.getAdapter().getCateEntity().getName()
        );
    }

    @Override
    public void getZhuoYiList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> tmpList = hardWareEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTransferCate(TransferCateEntity transferCateEntity) {
        // getCate feeds the scale popup and getCate1 the business-state popup, behind the city
        // column.
        List<CateEntity> scaleCate = transferCateEntity.getCate();
        List<CateEntity> busCate = transferCateEntity.getCate1();
        tranScaleCreator = new SortInfoViewCreator("网吧规模");
        tranBusStateCreator = new SortInfoViewCreator("营业状态");
        addPopupViewAndTitleWithCity(tranScaleCreator.getView(this, this), tranBusStateCreator.getView(this, this));
        tranScaleCreator.refreshData(scaleCate);
        tranBusStateCreator.refreshData(busCate);
        setTitle(cityName, tranScaleCreator.getAdapter().getCateEntity().getName(), tranBusStateCreator.getAdapter().getCateEntity().getName());
    }

    @Override
    public void getTransferList(TransferEntity transferEntity) {
        requestBack(list);
        loadComplete();
        List<TransferEntity.ListBean> tmpList = transferEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDesignCate(DesignCateEntity designCateEntity) {
        // This local list hides the field of the same name; only the categories go to the popup,
        // and the adapter's list is untouched.
        List<CateEntity> list = designCateEntity.getCate();
        designCreator = new SortInfoViewCreator("全部风格");
        // Added straight to frameLayout without header bookkeeping, so only the design title and
        // changeDesignTv control this popup.
        frameLayout.addView(designCreator.getView(this, this));
        designCreator.refreshData(list);
        tvDesignStyle.setText(designCreator.getAdapter().getCateEntity().getName());
    }

    @Override
    public void getDesignList(DesignEntity designEntity) {
        requestBack(list);
        loadComplete();
        List<DesignEntity.ListBean> tmpList = designEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getJoinCate(JoinCateEntity joinCateEntity) {
        // getCate feeds the amount popup and getCate1 the join-type popup, columns two and three
        // after the city chooser.
        List<CateEntity> priceCate = joinCateEntity.getCate();
        List<CateEntity> styleCate = joinCateEntity.getCate1();
        joinPriceCreator = new SortInfoViewCreator("加盟金额");
        joinStyleCreator = new SortInfoViewCreator("加盟类型");
        addPopupViewAndTitleWithCity(joinPriceCreator.getView(this, this), joinStyleCreator.getView(this, this));
        joinPriceCreator.refreshData(priceCate);
        joinStyleCreator.refreshData(styleCate);
        setTitle(cityName, joinPriceCreator.getAdapter().getCateEntity().getName(), joinStyleCreator.getAdapter().getCateEntity().getName());
    }

    @Override
    public void getJoinList(JoinEntity joinEntity) {
        requestBack(list);
        loadComplete();
        List<JoinEntity.ListBean> tmpList = joinEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getServiceCate(TechServiceCateEntity techServiceCateEntity) {
        // Clears old tabs so a repeated callback does not duplicate them.
        tabLayout.removeAllTabs();
        final List<CateEntity> cates = techServiceCateEntity.getCate();
        if (cates != null && cates.size() > 0) {
            for (int i = 0; i < cates.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(cates.get(i).getName()));
            }
            // Defaults the filter to the first tab; with no categories serviceCid stays as it was,
            // null on first load.
            serviceCid = cates.get(0).getId();
        }
        // The listener is added after the tabs are created, so selections made while tabs are
        // being added do not reach it, and the single explicit refreshDate below loads the first
        // page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position indexes straight into cates, which is final so the anonymous
                // listener can capture it.
                serviceCid = cates.get(tab.getPosition()).getId();
                refreshDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First load for tech service, run only after serviceCid has its default.
        refreshDate();
    }

    @Override
    public void getServiceList(TechServiceEntity techServiceEntity) {
        requestBack(list);
        loadComplete();
        List<TechServiceEntity.ListBean> tmpList = techServiceEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getResumeIndexList(ResumeIndexEntity resumeIndexEntity) {
        requestBack(list);
        loadComplete();
        List<ResumeIndexEntity.ListBean> tmpList = resumeIndexEntity.getList();
        if (tmpList != null && tmpList.size() > 0) {
            list.addAll(tmpList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String errorType) {
    }


    @Override
    protected void loadMore() {
        page++;
        mode = 1;
        if (intentType.equals(TALENT_TYPE)) {
            mPresenter.getTalentList(page + "", pagesize + "", keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals(ZHUANRANG_TYPE)) {
            mPresenter.getTransgerList(page + "", pagesize + "", keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals(HARDWARE_TYPE)) {
            mPresenter.getHardWareList(page + "", pagesize + "", keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals(ZHUOYI_TYPE)) {
            mPresenter.getZhuoYiList(page + "", pagesize + "", keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals(TECH_SERVICE_TYPE)) {
            mPresenter.getServiceList(page + "", pagesize + "", keys, serviceCid, isobtain);
        } else if (intentType.equals(DESIGN_TYPE)) {
            mPresenter.getDesignList(page + "", pagesize + "", keys, designCid, isobtain);
        } else if (intentType.equals(JOIN_TYPE)) {
            mPresenter.getJoinList(page + "", pagesize + "", keys, cityId, joinPriceId, joinStyleId, isobtain);
        } else if (intentType.equals(RESUME_TYPE)) {
            // The resume request puts keys first and page and pagesize last, unlike the others,
            // and it is the only one that also sends provinceId.
            mPresenter.getResumeIndex(keys, cityId, provinceId, talenTpositionId, talentSaralyId, isobtain, page + "", pagesize + "");
        }
    }

    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        if (intentType.equals(TALENT_TYPE)) {
            mPresenter.getTalentList(page + "", pagesize + "", keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals(ZHUANRANG_TYPE)) {
            mPresenter.getTransgerList(page + "", pagesize + "", keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals(HARDWARE_TYPE)) {
            mPresenter.getHardWareList(page + "", pagesize + "", keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals(ZHUOYI_TYPE)) {
            mPresenter.getZhuoYiList(page + "", pagesize + "", keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals(TECH_SERVICE_TYPE)) {
            mPresenter.getServiceList(page + "", pagesize + "", keys, serviceCid, isobtain);
        } else if (intentType.equals(DESIGN_TYPE)) {
            mPresenter.getDesignList(page + "", pagesize + "", keys, designCid, isobtain);
        } else if (intentType.equals(JOIN_TYPE)) {
            mPresenter.getJoinList(page + "", pagesize + "", keys, cityId, joinPriceId, joinStyleId, isobtain);
        } else if (intentType.equals(RESUME_TYPE)) {
            mPresenter.getResumeIndex(keys, cityId, provinceId, talenTpositionId, talentSaralyId, isobtain, page + "", pagesize + "");
        }
    }
}

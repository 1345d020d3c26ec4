/*
 * Displays a pull-to-refresh list of listings for one of seven categories, which the user picks
 * from a popup opened by the toolbar title. Switching category sets intentType, clears frameLayout
 * and asks the presenter for that category's filter lists. The matching callback builds the
 * dropdown panels and the header texts. Picking a filter entry goes through choose, which stores
 * the entry's id in a field. refreshDate and loadMore read intentType and those id fields to
 * request a page, and each list callback appends the results to the shared list behind the
 * adapter.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnCateChooseListener;
import com.lanvifen.mvp.callback.OnChooseClick;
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
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.model.impl.InterActionModelImpl;
import com.lanvifen.mvp.presenter.impl.InterActionPresenterImpl;
import com.lanvifen.mvp.ui.activity.interaction.IssueActivity;
import com.lanvifen.mvp.ui.activity.interaction.SortInfoActivity;
import com.lanvifen.mvp.ui.adapter.InteractionAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.ui.view.dialog.CityChooseViewCreator;
import com.lanvifen.mvp.ui.view.popupWindow.CasePopupwindow;
import com.lanvifen.mvp.view.InterActionView;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.SortInfoViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view, receiving the category and list callbacks, and the listener
 * that every SortInfoViewCreator panel reports picks to.
 */
public class InteractionFragment extends
        BasePullFragment<InterActionPresenterImpl> implements
        OnCateChooseListener<CateEntity>, InterActionView {

    /**
     * Three-column filter header, index 0 in titleLayoutList, used by every category except design
     * and local maintenance.
     */
    @BindView(R.id.layout_three_title)
    LinearLayout layoutThreeTitle;

    /**
     * Single-column header for the design category, index 1 in titleLayoutList.
     */
    @BindView(R.id.layout_design_title)
    LinearLayout layoutDesignTitle;

    /**
     * Holds the dropdown panels of the current category; the popup callback empties it before the
     * next category's panels are added.
     */
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    /**
     * Adapter over the raw list field, so the list callbacks only need to change list and notify.
     */
    InteractionAdapter adapter;

    CasePopupwindow casePopupwindow;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_interaction;
    }


    @BindView(R.id.tv_first)
    TextView tvFirst;

    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.tv_third)
    TextView tvThird;


    @BindView(R.id.tv_design_style)
    TextView tvDesignStyle;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_issue)
    TextView tvIssue;


    /**
     * Dropdown panels, index-aligned with tvList so column i opens panel i; null until the first
     * category callback runs addPopupViewAndTitle or addPopupViewAndTitleWithCity.
     */
    private List<View> viewList;
    /**
     * The three header TextViews; each tag holds a Boolean that is true while that column's panel
     * is open.
     */
    private List<TextView> tvList;

    /**
     * Holds one of talent, zhuanrang, hardware, zhuoyi, tech_service, design or join; it selects
     * the branch in refreshDate and loadMore and is sent as the type extra to the search screen.
     */
    private String intentType;//网吧转让、网吧招聘、网吧加盟  tech_service  design
    private String keys;
    /**
     * Loaded from SaveUtil in initViews and replaced by the city chooser; sent with the talent,
     * transfer and join requests.
     */
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;

    /**
     * Set to the first tab's id in getServiceCate and changed on each tab selection.
     */
    private String serviceCid;//本地网维
    private String designCid;//装修设计
    /**
     * The filter ids below stay null until the user picks an entry in choose, so the first request
     * for a category goes out without them.
     */
    private String joinPriceId;//加盟金额
    private String joinStyleId;//加盟类型
    private String hardWareDegree;//硬件性质
    private String hardWarePrice;//硬件价格
    private String hardWareCid;//类型
    private String tranCid;//网吧规模
    private String tranBus;//营业状态
    private String isobtain;
    private String talentSaralyId;//招聘薪资
    private String talenTpositionId;//招聘职位
    private String zhuoYiCid;//桌椅类型
    private String zhuoYiDegree;//桌椅性质
    private String zhuoYiPrice;//桌椅价格


    /**
     * The creators are rebuilt by each category callback; choose matches the tapped view against
     * their views by reference.
     */
    private SortInfoViewCreator talentPositionCreator;//招聘职位
    private SortInfoViewCreator talentSalaryCreator;//招聘薪资

    private SortInfoViewCreator hardWareTypeCreator;//硬件类型
    private SortInfoViewCreator hardWareNewCreator;//硬件性质
    private SortInfoViewCreator hardWarePriceCreator;//硬件价格

    private SortInfoViewCreator zhuoYiTypeCreator;//桌椅类型
    private SortInfoViewCreator zhuoYiNewCreator;//桌椅性质
    private SortInfoViewCreator zhuoYiPriceCreator;//桌椅价格

    private SortInfoViewCreator tranScaleCreator;//网吧规模
    private SortInfoViewCreator tranBusStateCreator;//营业状态
    private SortInfoViewCreator designCreator;//全部风格
    private SortInfoViewCreator joinPriceCreator;//加盟金额
    private SortInfoViewCreator joinStyleCreator;//加盟类型

    /**
     * Built once and kept, so the same area view is re-added whenever talent, transfer or join is
     * shown again.
     */
    private CityChooseViewCreator cityChooseViewCreator;

    private List list;

    /**
     * Index order (three-column header, design header, tab strip) is the index passed to
     * setTitleLayoutVisible.
     */
    private List<View> titleLayoutList;

    @Override
    public void initViews(View view) {
        // Starts on the hardware title so that it matches the initial intentType set below.
        initToolBar(new ToolbarBuilder().setTitle("网吧硬件").setmRightImg1(R.mipmap.search_head).setShowBack(false));
        getToolbarTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xuqiu_head, 0);

        // The presenter must be attached before the category request and refreshDate below use it.
        mPresenter = new InterActionPresenterImpl(new InterActionModelImpl());
        mPresenter.attachView(this);
        cityId = SaveUtil.getInstance().getString("cityid");
        cityName = SaveUtil.getInstance().getString("city");

        provinceId = SaveUtil.getInstance().getString("provinceid");
        provinceName = SaveUtil.getInstance().getString("province");


        titleLayoutList = new ArrayList<>();
        titleLayoutList.add(layoutThreeTitle);
        titleLayoutList.add(layoutDesignTitle);
        titleLayoutList.add(tabLayout);
        // Raw list, because it holds the ListBean type of whichever category is active.
        list = new ArrayList();
        adapter = new InteractionAdapter(getActivity(), list);
        initRecycleviewPull(adapter,
                new LinearLayoutManager(getActivity()));
        // Hardware is the start category; its filter lists arrive in getHardWareCate while
        // refreshDate already loads page 1 with the filter ids still null.
        intentType = "hardware";
        setTitleLayoutVisible(0);
        mPresenter.getHardWareCate();

        refreshDate();

        // Maps the chosen label to intentType and header layout; frameLayout is emptied first so
        // the old category's panels are gone before the new callback adds its own.
        casePopupwindow = new CasePopupwindow(getActivity(), getToolbar(), new OnChooseClick() {
            @Override
            public void setOnChooseClick(String result) {
                getToolbarTitle().setText(result);
                frameLayout.removeAllViews();
                if (result.equals("招聘信息")) {
                    intentType = "talent";
                    setTitleLayoutVisible(0);
                    mPresenter.getTalentCate();
                    refreshDate();
                } else if (result.equals("网吧转让")) {
                    intentType = "zhuanrang";
                    setTitleLayoutVisible(0);
                    mPresenter.getTransferCate();
                    refreshDate();
                } else if (result.equals("网吧硬件")) {
                    intentType = "hardware";
                    setTitleLayoutVisible(0);
                    mPresenter.getHardWareCate();
                    refreshDate();
                } else if (result.equals("网吧桌椅")) {
                    intentType = "zhuoyi";
                    setTitleLayoutVisible(0);
                    mPresenter.getZhuoYiCate();
                    refreshDate();
                } else if (result.equals("本地网维")) {
                    // No refreshDate here: getServiceCate reloads once it has set serviceCid from
                    // the first tab.
                    intentType = "tech_service";
                    setTitleLayoutVisible(2);
                    mPresenter.getServiceCate();
                } else if (result.equals("装修设计")) {
                    intentType = "design";
                    setTitleLayoutVisible(1);
                    // changeDesignTv casts this tag to boolean, so it must be set before the first
                    // tap and starts the design panel as closed.
                    tvDesignStyle.setTag(false);
                    mPresenter.getDesignCate();
                    refreshDate();
                } else if (result.equals("网吧加盟")) {
                    intentType = "join";
                    setTitleLayoutVisible(0);
                    mPresenter.getJoinCate();
                    refreshDate();
                }
            }
        });
        // Opening the category popup also closes any open filter column.
        getToolbarTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                casePopupwindow.show();
                // viewList stays null until the first category callback builds the columns.
                if (viewList != null) {
                    setPopupGone();
                }
            }
        });


    }


    /**
     * Shows only the header at index and hides the others; for example, 2 shows the tab strip and
     * hides both title layouts.
     */
    void setTitleLayoutVisible(int index) {
        for (int i = 0, size = titleLayoutList.size(); i < size; i++) {
            titleLayoutList.get(i).setVisibility(index == i ? View.VISIBLE : View.GONE);
        }
    }


    void setTitle(String firstTilte, String secondTitle, String thirdTitle) {
        tvFirst.setText(firstTilte);
        tvSecond.setText(secondTitle);
        tvThird.setText(thirdTitle);
    }


    /**
     * Used by hardware and desks: resets all three columns to closed and adds the panels to
     * frameLayout in column order, so child i belongs to column i.
     */
    void addPopupViewAndTitle(View firstView, View secondView, View thirdView) {
        tvList = new ArrayList<>();
        tvList.add(tvFirst);
        tvList.add(tvSecond);
        tvList.add(tvThird);
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTag(false);
        }


        viewList = new ArrayList<>();
        viewList.add(firstView);
        viewList.add(secondView);
        viewList.add(thirdView);
        for (int i = 0; i < viewList.size(); i++) {
            frameLayout.addView(viewList.get(i));
        }
    }


    /**
     * Like addPopupViewAndTitle, but column 0 is the city chooser and only the two category panels
     * are passed in.
     */
    void addPopupViewAndTitleWithCity(View secondView,
                                      View thirdView) {
        tvList = new ArrayList<>();
        tvList.add(tvFirst);
        tvList.add(tvSecond);
        tvList.add(tvThird);
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTag(false);
        }
        viewList = new ArrayList<>();

        // The listener is registered only when the chooser is first built, so later reuse keeps
        // the same callback.
        if (cityChooseViewCreator == null) {
            cityChooseViewCreator = new CityChooseViewCreator();
            viewList.add(cityChooseViewCreator.initAreaView(getActivity(), new CityChooseViewCreator.OnCityChooseListener() {
                @Override
                public void onCityChoose(AreaObj province, AreaObj city) {
                    // A null province keeps the previous province; the city is always taken, shown
                    // in column 0, and the list reloads from page 1.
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
        } else {
            // Re-adding works because the popup callback's removeAllViews detached this view, and
            // Android rejects adding a view that still has a parent.
            viewList.add(cityChooseViewCreator.getAreaView());
        }
        // Passes the current province and city ids to the chooser each time the panels are
        // rebuilt.
        cityChooseViewCreator.reFreshItem(provinceId, cityId);

        viewList.add(secondView);
        viewList.add(thirdView);
        for (int i = 0; i < viewList.size(); i++) {
            frameLayout.addView(viewList.get(i));
        }
    }


    /**
     * Puts every column back to closed: down arrow, black text, tag false, panel hidden. It needs
     * viewList and tvList to be built, since it indexes both.
     */
    void setPopupGone() {
        for (int i = 0; i < viewList.size(); i++) {
            tvList.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
            tvList.get(i).setTag(false);
            tvList.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            viewList.get(i).setVisibility(View.GONE);
        }
    }


    /**
     * Works like an accordion: the tapped column flips and all others are forced closed. For
     * example, with column 1 open, tapping 1 closes everything, while tapping 0 opens 0 and closes
     * 1.
     */
    void changeState(int position) {
        for (int i = 0; i < tvList.size(); i++) {
            TextView tv = tvList.get(i);
            if (i == position) {
                tv.setTag(!((boolean) tv.getTag()));
            } else {
                tv.setTag(false);
            }


            if (((boolean) tv.getTag())) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.top_arrow, 0);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.foot_choose));
                viewList.get(i).setVisibility(View.VISIBLE);
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
                viewList.get(i).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Flips the design panel; child 0 is that panel because the popup callback emptied frameLayout
     * before getDesignCate added it.
     */
    void changeDesignTv() {
        tvDesignStyle.setTag(!((boolean) tvDesignStyle.getTag()));
        if (((boolean) tvDesignStyle.getTag())) {
            frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
            tvDesignStyle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.top_arrow, 0);
            tvDesignStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.foot_choose));
        } else {
            frameLayout.getChildAt(0).setVisibility(View.GONE);
            tvDesignStyle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bottom_arrow_normal, 0);
            tvDesignStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
        }

    }

    @OnClick({R.id.layout_first,
            R.id.layout_second,
            R.id.layout_third,
            R.id.layout_design_title,
            R.id.tv_issue})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_issue:
                gotoActivty(new IssueActivity());
                break;
            case R.id.layout_first:
                // tvList is null until a three-column category has been built, so column taps
                // before that are ignored.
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
                // The style list is added by getDesignCate, so taps before it arrives do nothing.
                if (frameLayout.getChildCount() > 0) {
                    changeDesignTv();
                }
                break;
        }
    }



    /**
     * The search icon opens SortInfoActivity, passing the current category in the type extra.
     */
    @Override
    protected void clickRightIv() {
        super.clickRightIv();

        Intent intent = new Intent();
        intent.putExtra("type", intentType);
        gotoActivty(new SortInfoActivity(), intent);

    }


    /**
     * Called when an entry is picked in any panel; it stores the entry's id and name for the
     * column whose creator owns that panel, then reloads.
     */
    @Override
    public void choose(CateEntity cateEntity, View view) {
        // Closes the columns only while the three-column header is shown; the design branch closes
        // its own panel through changeDesignTv.
        if (titleLayoutList.get(0).getVisibility() == View.VISIBLE) {
            setPopupGone();
        }
        // Creators from earlier categories stay non-null, but the reference comparison with the
        // tapped view matches only the panel that reported the pick.
        if (talentPositionCreator != null && view == talentPositionCreator.getmView()) {
            tvSecond.setText(cateEntity.getName());
            talenTpositionId = cateEntity.getId();
        } else if (talentSalaryCreator != null && view == talentSalaryCreator.getmView()) {
            tvThird.setText(cateEntity.getName());
            talentSaralyId = cateEntity.getId();
        } else if (hardWareNewCreator != null && view == hardWareNewCreator.getmView()) {
            tvSecond.setText(cateEntity.getName());
            hardWareDegree = cateEntity.getId();
        } else if (hardWarePriceCreator != null && view == hardWarePriceCreator.getmView()) {
            tvThird.setText(cateEntity.getName());
            hardWarePrice = cateEntity.getId();
        } else if (hardWareTypeCreator != null && view == hardWareTypeCreator.getmView()) {
            tvFirst.setText(cateEntity.getName());
            hardWareCid = cateEntity.getId();
        } else if (tranScaleCreator != null && view == tranScaleCreator.getmView()) {
            tvSecond.setText(cateEntity.getName());
            tranCid = cateEntity.getId();
        } else if (tranBusStateCreator != null && view == tranBusStateCreator.getmView()) {
            tvThird.setText(cateEntity.getName());
            tranBus = cateEntity.getId();
        } else if (designCreator != null && view == designCreator.getmView()) {
            tvDesignStyle.setText(cateEntity.getName());
            designCid = cateEntity.getId();
            changeDesignTv();
        } else if (joinPriceCreator != null && view == joinPriceCreator.getmView()) {
            tvSecond.setText(cateEntity.getName());
            joinPriceId = cateEntity.getId();
        } else if (joinStyleCreator != null && view == joinStyleCreator.getmView()) {
            tvThird.setText(cateEntity.getName());
            joinStyleId = cateEntity.getId();
        } else if (zhuoYiNewCreator != null && view == zhuoYiNewCreator.getmView()) {
            tvSecond.setText(cateEntity.getName());
            zhuoYiDegree = cateEntity.getId();
        } else if (zhuoYiPriceCreator != null && view == zhuoYiPriceCreator.getmView()) {
            tvThird.setText(cateEntity.getName());
            zhuoYiPrice = cateEntity.getId();
        } else if (zhuoYiTypeCreator != null && view == zhuoYiTypeCreator.getmView()) {
            tvFirst.setText(cateEntity.getName());
            zhuoYiCid = cateEntity.getId();
        }
        // Any pick restarts the list from page 1 with the updated filter ids.
        refreshDate();
    }


    /**
     * Here cate is the salary list and cate1 the position list, while the columns run city,
     * position, salary.
     */
    @Override
    public void getTalentCate(TalentCateEntity talentCateEntity) {
        List<CateEntity> salaryList = talentCateEntity.getCate();
        List<CateEntity> positionList = talentCateEntity.getCate1();
        talentPositionCreator = new SortInfoViewCreator("职位");
        talentSalaryCreator = new SortInfoViewCreator("薪资");
        addPopupViewAndTitleWithCity(talentPositionCreator.getView(getActivity(), this),
                talentSalaryCreator.getView(getActivity(), this));
        talentPositionCreator.refreshData(positionList);
        talentSalaryCreator.refreshData(salaryList);

        // Header texts are read from each adapter's getCateEntity after refreshData has loaded its
        // list; column 0 shows the stored city name.
        setTitle(cityName, talentPositionCreator.getAdapter().getCateEntity().getName(), talentSalaryCreator.getAdapter().getCateEntity().getName());
    }

    /**
     * All seven list callbacks follow this shape: requestBack and loadComplete first, then append
     * the page, or call loadFinish when the page is null or empty, then notify the adapter.
     */
    @Override
    public void getTalentList(TalentEntity talentEntity) {
        requestBack(list);
        loadComplete();
        List<TalentEntity.ListBean> talentEntityList = talentEntity.getList();
        if (talentEntityList != null && talentEntityList.size() > 0) {
            list.addAll(talentEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }






    /**
     * The server order is price (cate), type (cate1), nature (cate2); the columns are built as
     * type, nature, price.
     */
    @Override
    public void getHardWareCate(HardWareCateEntity hardWareCateEntity) {
        List<CateEntity> priceList = hardWareCateEntity.getCate();
        List<CateEntity> typeList = hardWareCateEntity.getCate1();
        List<CateEntity> newList = hardWareCateEntity.getCate2();
        hardWareTypeCreator = new SortInfoViewCreator("类型");
        hardWareNewCreator = new SortInfoViewCreator("性质");
        hardWarePriceCreator = new SortInfoViewCreator("价格");
        addPopupViewAndTitle(hardWareTypeCreator.getView(getActivity(), this),
                hardWareNewCreator.getView(getActivity(), this),
                hardWarePriceCreator.getView(getActivity(), this));
        hardWareTypeCreator.refreshData(typeList);
        hardWareNewCreator.refreshData(newList);
        hardWarePriceCreator.refreshData(priceList);

        setTitle(hardWareTypeCreator.getAdapter().getCateEntity().getName(), hardWareNewCreator.getAdapter().getCateEntity().getName(), hardWarePriceCreator.getAdapter().getCateEntity().getName());
    }


    @Override
    public void getHardWareList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> hardWareEntityList = hardWareEntity.getList();
        if (hardWareEntityList != null && hardWareEntityList.size() > 0) {
            list.addAll(hardWareEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Same shape as the hardware callback, but it fills the desk creators and ids.
     */
    @Override
    public void getZhuoYiCate(HardWareCateEntity hardWareCateEntity) {
        List<CateEntity> priceList = hardWareCateEntity.getCate();
        List<CateEntity> typeList = hardWareCateEntity.getCate1();
        List<CateEntity> newList = hardWareCateEntity.getCate2();
        zhuoYiTypeCreator = new SortInfoViewCreator("类型");
        zhuoYiNewCreator = new SortInfoViewCreator("性质");
        zhuoYiPriceCreator = new SortInfoViewCreator("价格");
        addPopupViewAndTitle(zhuoYiTypeCreator.getView(getActivity(), this),
                zhuoYiNewCreator.getView(getActivity(), this),
                zhuoYiPriceCreator.getView(getActivity(), this));
        zhuoYiTypeCreator.refreshData(typeList);
        zhuoYiNewCreator.refreshData(newList);
        zhuoYiPriceCreator.refreshData(priceList);

        setTitle(zhuoYiTypeCreator.getAdapter().getCateEntity().getName(), zhuoYiNewCreator.getAdapter().getCateEntity().getName(), zhuoYiPriceCreator.getAdapter().getCateEntity().getName());

    }

    @Override
    public void getZhuoYiList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> hardWareEntityList = hardWareEntity.getList();
        if (hardWareEntityList != null && hardWareEntityList.size() > 0) {
            list.addAll(hardWareEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }




    /**
     * cate is the cafe scale and cate1 the business state; they fill columns 1 and 2 next to the
     * city column.
     */
    @Override
    public void getTransferCate(TransferCateEntity transferCateEntity) {
        List<CateEntity> scaleList = transferCateEntity.getCate();
        List<CateEntity> busStateList = transferCateEntity.getCate1();
        tranScaleCreator = new SortInfoViewCreator("网吧规模");
        tranBusStateCreator = new SortInfoViewCreator("营业状态");
        addPopupViewAndTitleWithCity(tranScaleCreator.getView(getActivity(), this),
                tranBusStateCreator.getView(getActivity(), this));
        tranScaleCreator.refreshData(scaleList);
        tranBusStateCreator.refreshData(busStateList);

        setTitle(cityName, tranScaleCreator.getAdapter().getCateEntity().getName(), tranBusStateCreator.getAdapter().getCateEntity().getName());
    }

    @Override
    public void getTransferList(TransferEntity transferEntity) {
        requestBack(list);
        loadComplete();
        List<TransferEntity.ListBean> transferEntityList = transferEntity.getList();
        if (transferEntityList != null && transferEntityList.size() > 0) {
            list.addAll(transferEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Design has a single panel added straight to frameLayout, without tvList or viewList; it is
     * toggled by changeDesignTv.
     */
    @Override
    public void getDesignCate(DesignCateEntity designCateEntity) {
        List<CateEntity> cate = designCateEntity.getCate();
        designCreator = new SortInfoViewCreator("全部风格");
        frameLayout.addView(designCreator.getView(getActivity(), this));
        designCreator.refreshData(cate);
        tvDesignStyle.setText(designCreator.getAdapter().getCateEntity().getName());
    }


    @Override
    public void getDesignList(DesignEntity designEntity) {
        requestBack(list);
        loadComplete();
        List<DesignEntity.ListBean> designEntityList = designEntity.getList();
        if (designEntityList != null && designEntityList.size() > 0) {
            list.addAll(designEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * cate is the join amount and cate1 the join type, shown in columns 1 and 2 beside the city.
     */
    @Override
    public void getJoinCate(JoinCateEntity joinCateEntity) {
        List<CateEntity> priceList = joinCateEntity.getCate();
        List<CateEntity> joinList = joinCateEntity.getCate1();
        joinPriceCreator = new SortInfoViewCreator("加盟金额");
        joinStyleCreator = new SortInfoViewCreator("加盟类型");
        addPopupViewAndTitleWithCity(joinPriceCreator.getView(getActivity(), this),
                joinStyleCreator.getView(getActivity(), this));
        joinPriceCreator.refreshData(priceList);
        joinStyleCreator.refreshData(joinList);

        setTitle(cityName, joinPriceCreator.getAdapter().getCateEntity().getName(), joinStyleCreator.getAdapter().getCateEntity().getName());
    }


    @Override
    public void getJoinList(JoinEntity joinEntity) {
        requestBack(list);
        loadComplete();
        List<JoinEntity.ListBean> joinEntityList = joinEntity.getList();
        if (joinEntityList != null && joinEntityList.size() > 0) {
            list.addAll(joinEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the category list and selects the first id. A null or empty list
     * leaves no tabs and serviceCid unchanged, but the list still reloads below.
     */
    @Override
    public void getServiceCate(TechServiceCateEntity techServiceCateEntity) {
        tabLayout.removeAllTabs();
        List<CateEntity> cate = techServiceCateEntity.getCate();
        if (cate != null && cate.size() > 0) {
            for (int i = 0; i < cate.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(cate.get(i).getName()));
            }
            serviceCid = cate.get(0).getId();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match the indexes of cate because the tabs were added in list
                // order.
                serviceCid = cate.get(tab.getPosition()).getId();
                refreshDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refreshDate();


    }

    @Override
    public void getServiceList(TechServiceEntity techServiceEntity) {
        requestBack(list);
        loadComplete();
        List<TechServiceEntity.ListBean> techServiceEntityList = techServiceEntity.getList();
        if (techServiceEntityList != null && techServiceEntityList.size() > 0) {
            list.addAll(techServiceEntityList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getResumeIndexList(ResumeIndexEntity resumeIndexEntity) {

    }


    /**
     * On a failed request only the refresh spinner is stopped; list and page are left as they
     * were.
     */
    @Override
    public void questFinsh(String error) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Moves to the next page in mode 1 and sends the same request as refreshDate; for example,
     * after a refresh at page 1 the first loadMore asks for page "2". An intentType outside the
     * seven values sends nothing.
     */
    @Override
    protected void loadMore() {
        page += 1;
        mode = 1;
        if (intentType.equals("talent")) {
            mPresenter.getTalentList("" + page, "" + pagesize, keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals("zhuanrang")) {
            mPresenter.getTransgerList("" + page, "" + pagesize, keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals("hardware")) {
            mPresenter.getHardWareList("" + page, "" + pagesize, keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals("zhuoyi")) {
            mPresenter.getZhuoYiList("" + page, "" + pagesize, keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals("tech_service")) {
            mPresenter.getServiceList("" + page, "" + pagesize, keys, serviceCid, isobtain);
        } else if (intentType.equals("design")) {
            mPresenter.getDesignList("" + page, "" + pagesize, keys, designCid, isobtain);
        } else if (intentType.equals("join")) {
            mPresenter.getJoinList("" + page, "" + pagesize, keys, cityId, joinPriceId, joinStyleId, isobtain);
        }
    }


    /**
     * Resets to page 1 in mode 0 before the request. Numbers are sent as strings, so pagesize goes
     * out as "" + pagesize.
     */
    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        if (intentType.equals("talent")) {
            mPresenter.getTalentList("" + page, "" + pagesize, keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals("zhuanrang")) {
            mPresenter.getTransgerList("" + page, "" + pagesize, keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals("hardware")) {
            mPresenter.getHardWareList("" + page, "" + pagesize, keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals("zhuoyi")) {
            mPresenter.getZhuoYiList("" + page, "" + pagesize, keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals("tech_service")) {
            mPresenter.getServiceList("" + page, "" + pagesize, keys, serviceCid, isobtain);
        } else if (intentType.equals("design")) {
            mPresenter.getDesignList("" + page, "" + pagesize, keys, designCid, isobtain);
        } else if (intentType.equals("join")) {
            mPresenter.getJoinList("" + page, "" + pagesize, keys, cityId, joinPriceId, joinStyleId, isobtain);
        }
    }






}

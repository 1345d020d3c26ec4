/*
 * Builds pop-up filter panels: each public method inflates one shared list layout, fills a
 * three-column grid with a fixed set of id and label pairs, and returns the panel hidden. A tap on
 * a grid item reports that item's id through the caller's OnChooseClick, then passes the same id
 * to the grid's adapter. Every call creates its own list, adapter and view, so panels never share
 * selection state, and the single instance from getInstance holds no data. Callers must add the
 * returned view to a layout and make it visible themselves.
 */
package com.lanvifen.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnChooseClick;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.adapter.HomeSearchTagAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortInfoViewCreator1 {

    /**
     * Lazily created sole instance and the only static state in the class; only getInstance reads
     * or writes it.
     */
    private static SortInfoViewCreator1 sortInfoViewCreator;

    /**
     * Private, so getInstance is the only way to get an object of this class.
     */
    private SortInfoViewCreator1() {
    }

    public static SortInfoViewCreator1 getInstance() {
        // This first null check skips locking once the instance exists, so later calls only read
        // the field.
        if (sortInfoViewCreator == null) {
            synchronized (SortInfoViewCreator1.class) {
                // Checked again under the class lock. A thread that waited on the lock while
                // another thread created the instance sees it here and returns that object instead
                // of building a second one.
                if (sortInfoViewCreator == null) {
                    sortInfoViewCreator = new SortInfoViewCreator1();
                }
            }
        }
        return sortInfoViewCreator;
    }

    /**
     * Builds the city panel with ten entries whose ids run "1" to "10" in list order. mContext is
     * used for inflation, for the adapter and for the grid layout manager. onChooseClick may be
     * null; taps then change nothing.
     */
    public View getCityView(Context mContext, OnChooseClick onChooseClick) {
        // Inflated with no parent, so the caller must attach the view to a container before it can
        // appear.
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        // The layout must contain a RecyclerView with id recycleview. Otherwise the cast fails or
        // the next line throws on a null view.
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        // Gives the grid a solid white background, so it stands out over the translucent backdrop
        // set on the root below.
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Final so that the click listener can read it. A list index equals the adapter position,
        // so position 0 maps to id "1" and position 9 to id "10".
        final List<IdNameEntity> cityList = new ArrayList<>();
        cityList.add(new IdNameEntity("1", "上海"));
        cityList.add(new IdNameEntity("2", "北京"));
        cityList.add(new IdNameEntity("3", "广东"));
        cityList.add(new IdNameEntity("4", "江西"));
        cityList.add(new IdNameEntity("5", "河南"));
        cityList.add(new IdNameEntity("6", "福建"));
        cityList.add(new IdNameEntity("7", "南极"));
        cityList.add(new IdNameEntity("8", "北极"));
        cityList.add(new IdNameEntity("9", "三亚"));
        cityList.add(new IdNameEntity("10", "台湾"));
        final HomeSearchTagAdapter cityAdapter = new HomeSearchTagAdapter(mContext, cityList);

        // Three columns: ten items fill rows of 3, 3, 3 and 1, giving four rows.
        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        cityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The null check guards both steps, so with no callback the adapter is not given
                // the id either.
                if (onChooseClick != null) {
                    // position is the adapter index into cityList, the same list the adapter was
                    // built from, so tapping the second cell reports id "2".
                    onChooseClick.setOnChooseClick(cityList.get(position).getId());
                    // Runs after the callback, so the adapter gets the id only once the caller has
                    // been told. If the callback throws, this step is skipped.
                    cityAdapter.setId(cityList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled by this listener.
                return false;
            }
        });
        rv_recycleview.setAdapter(cityAdapter);
        // Parsed as #AARRGGBB, this is black at alpha 0x50 of 0xFF, about 31 percent opacity. It
        // dims whatever lies behind the panel outside the white grid.
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch that reaches the root stops taps on the dimmed area from
                // passing to views behind the panel. Touches inside the grid are dispatched to the
                // RecyclerView first, so item taps still work.
                return true;
            }
        });
        // Returned hidden, so the panel takes no space until the caller shows it.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the position panel the same way as getCityView, with ten entries and ids "1" to "10".
     * The three-column grid again lays them out in four rows of up to three.
     */
    public View getPositionView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // A fresh list is built on every call, so two panels from this method keep separate
        // selections on separate adapters.
        final List<IdNameEntity> positionList = new ArrayList<>();
        positionList.add(new IdNameEntity("1", "网管"));
        positionList.add(new IdNameEntity("2", "水吧师"));
        positionList.add(new IdNameEntity("3", "收银"));
        positionList.add(new IdNameEntity("4", "保洁员"));
        positionList.add(new IdNameEntity("5", "店长助理"));
        positionList.add(new IdNameEntity("6", "领班"));
        positionList.add(new IdNameEntity("7", "区域经理"));
        positionList.add(new IdNameEntity("8", "技术经理"));
        positionList.add(new IdNameEntity("9", "技术员"));
        positionList.add(new IdNameEntity("10", "总监"));
        final HomeSearchTagAdapter positionAdapter = new HomeSearchTagAdapter(mContext, positionList);

        // Same three-column grid as the other panels, so all panels line up alike when swapped in
        // one container.
        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        positionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Reports the tapped entry's id, not its label, so the caller receives "1" to
                    // "10" and must map the id back to a meaning itself.
                    onChooseClick.setOnChooseClick(positionList.get(position).getId());
                    // Records the id on this adapter only; panels built by other calls are not
                    // touched.
                    positionAdapter.setId(positionList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(positionAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallows touches on the dimmed backdrop, as in getCityView.
                return true;
            }
        });
        // Starts hidden like every other panel from this class.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the salary panel with seven range entries and ids "1" to "7". Three columns give rows
     * of 3, 3 and 1.
     */
    public View getSalaryView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Ids follow list order, so the adapter position plus one equals the numeric id for every
        // entry here.
        final List<IdNameEntity> salaryList = new ArrayList<>();
        salaryList.add(new IdNameEntity("1", "1000-2000"));
        salaryList.add(new IdNameEntity("2", "2000-3000"));
        salaryList.add(new IdNameEntity("3", "3000-4000"));
        salaryList.add(new IdNameEntity("4", "4000-5000"));
        salaryList.add(new IdNameEntity("5", "5000-6000"));
        salaryList.add(new IdNameEntity("6", "6000-7000"));
        salaryList.add(new IdNameEntity("7", "7000-8000"));
        final HomeSearchTagAdapter salaryAdapter = new HomeSearchTagAdapter(mContext, salaryList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        salaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // The id, not the range text, reaches the callback: tapping "3000-4000" at
                    // position 2 reports "3".
                    onChooseClick.setOnChooseClick(salaryList.get(position).getId());
                    salaryAdapter.setId(salaryList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(salaryAdapter);
        // Same translucent black backdrop as the other panels, so switching panels keeps the
        // dimming constant.
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the area panel with seven entries and ids "1" to "7", laid out in rows of 3, 3 and 1.
     */
    public View getScaleView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // The unit is part of each label. Callers receive only the id, so the entry at position 5
        // reports "6" whatever its label reads.
        final List<IdNameEntity> scaleList = new ArrayList<>();
        scaleList.add(new IdNameEntity("1", "100平米"));
        scaleList.add(new IdNameEntity("2", "200平米"));
        scaleList.add(new IdNameEntity("3", "300平米"));
        scaleList.add(new IdNameEntity("4", "400平米"));
        scaleList.add(new IdNameEntity("5", "500平米"));
        scaleList.add(new IdNameEntity("6", "700平米"));
        scaleList.add(new IdNameEntity("7", "800平米"));
        final HomeSearchTagAdapter scaleAdapter = new HomeSearchTagAdapter(mContext, scaleList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        scaleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Callback first, then the adapter, the same order as every other panel.
                    onChooseClick.setOnChooseClick(scaleList.get(position).getId());
                    scaleAdapter.setId(scaleList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(scaleAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes backdrop touches so they do not reach the screen behind.
                return true;
            }
        });
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the business state panel with three entries and ids "1" to "3", which exactly fill
     * one row of the three-column grid.
     */
    public View getBusinessStateView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Only three entries, so the panel is a single short row; its height depends on the
        // layout, since no size is set here.
        final List<IdNameEntity> businessList = new ArrayList<>();
        businessList.add(new IdNameEntity("1", "营业中"));
        businessList.add(new IdNameEntity("2", "待营业"));
        businessList.add(new IdNameEntity("3", "关门了"));
        final HomeSearchTagAdapter businessAdapter = new HomeSearchTagAdapter(mContext, businessList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        businessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Tapping the third cell reports id "3", the last id this panel can produce.
                    onChooseClick.setOnChooseClick(businessList.get(position).getId());
                    businessAdapter.setId(businessList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(businessAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Hidden until the caller decides to show it.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the condition panel with six entries and ids "1" to "6", forming two full rows of
     * three.
     */
    public View getGoodsView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Label order runs from the first entry down to the last, and ids increase with position.
        final List<IdNameEntity> goodsList = new ArrayList<>();
        goodsList.add(new IdNameEntity("1", "全新"));
        goodsList.add(new IdNameEntity("2", "9成新"));
        goodsList.add(new IdNameEntity("3", "8成新"));
        goodsList.add(new IdNameEntity("4", "7成新"));
        goodsList.add(new IdNameEntity("5", "6成新"));
        goodsList.add(new IdNameEntity("6", "5成新"));
        final HomeSearchTagAdapter goodsAdapter = new HomeSearchTagAdapter(mContext, goodsList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Reports the id of the tapped condition, for example "4" for the fourth cell.
                    onChooseClick.setOnChooseClick(goodsList.get(position).getId());
                    goodsAdapter.setId(goodsList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(goodsAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds a panel whose entries, ids and labels match getGoodsView item for item. Only the
     * local names differ, and it keeps its own list, adapter and view.
     */
    public View getStyleStateView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        final List<IdNameEntity> styleList = new ArrayList<>();
        styleList.add(new IdNameEntity("1", "全新"));
        styleList.add(new IdNameEntity("2", "9成新"));
        styleList.add(new IdNameEntity("3", "8成新"));
        styleList.add(new IdNameEntity("4", "7成新"));
        styleList.add(new IdNameEntity("5", "6成新"));
        styleList.add(new IdNameEntity("6", "5成新"));
        final HomeSearchTagAdapter styleAdapter = new HomeSearchTagAdapter(mContext, styleList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        styleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // The ids are the same as those of getGoodsView, and the callback receives
                    // only an id. A callback shared by both panels therefore cannot tell from the
                    // id alone which panel was tapped.
                    onChooseClick.setOnChooseClick(styleList.get(position).getId());
                    styleAdapter.setId(styleList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(styleAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Returned hidden like the other panels.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the price panel with the same seven range labels and ids as getSalaryView, laid out
     * in rows of 3, 3 and 1.
     */
    public View getPriceView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Built anew on each call, so the price panel's selection stays apart from the salary
        // panel's even though their ids match.
        final List<IdNameEntity> priceList = new ArrayList<>();
        priceList.add(new IdNameEntity("1", "1000-2000"));
        priceList.add(new IdNameEntity("2", "2000-3000"));
        priceList.add(new IdNameEntity("3", "3000-4000"));
        priceList.add(new IdNameEntity("4", "4000-5000"));
        priceList.add(new IdNameEntity("5", "5000-6000"));
        priceList.add(new IdNameEntity("6", "6000-7000"));
        priceList.add(new IdNameEntity("7", "7000-8000"));
        final HomeSearchTagAdapter priceAdapter = new HomeSearchTagAdapter(mContext, priceList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        priceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Tapping "1000-2000" at position 0 reports "1"; the last entry, at position
                    // 6, reports "7".
                    onChooseClick.setOnChooseClick(priceList.get(position).getId());
                    priceAdapter.setId(priceList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(priceAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Hidden on return.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the design style panel with four entries and ids "1" to "4". Three sit in the first
     * row and the fourth sits alone in the second.
     */
    public View getDesignStyleView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Four entries, so the second grid row holds only the entry with id "4".
        final List<IdNameEntity> designList = new ArrayList<>();
        designList.add(new IdNameEntity("1", "户型"));
        designList.add(new IdNameEntity("2", "地段"));
        designList.add(new IdNameEntity("3", "环境"));
        designList.add(new IdNameEntity("4", "价格"));
        final HomeSearchTagAdapter designAdapter = new HomeSearchTagAdapter(mContext, designList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        designAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Position 3, the lone cell in the second row, reports "4".
                    onChooseClick.setOnChooseClick(designList.get(position).getId());
                    designAdapter.setId(designList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(designAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Hidden on return, like the others.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the join fee panel with the same seven ranges and ids "1" to "7" used by
     * getSalaryView and getPriceView.
     */
    public View getJoinMoneyView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Separate list instance, so each call's adapter and click listener refer only to this
        // list.
        final List<IdNameEntity> joinMoneyList = new ArrayList<>();
        joinMoneyList.add(new IdNameEntity("1", "1000-2000"));
        joinMoneyList.add(new IdNameEntity("2", "2000-3000"));
        joinMoneyList.add(new IdNameEntity("3", "3000-4000"));
        joinMoneyList.add(new IdNameEntity("4", "4000-5000"));
        joinMoneyList.add(new IdNameEntity("5", "5000-6000"));
        joinMoneyList.add(new IdNameEntity("6", "6000-7000"));
        joinMoneyList.add(new IdNameEntity("7", "7000-8000"));
        final HomeSearchTagAdapter joinMoneyAdapter = new HomeSearchTagAdapter(mContext, joinMoneyList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        joinMoneyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    // Reports the range id, such as "7" for the last cell, which sits alone in the
                    // third row.
                    onChooseClick.setOnChooseClick(joinMoneyList.get(position).getId());
                    joinMoneyAdapter.setId(joinMoneyList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(joinMoneyAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Hidden on return.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }

    /**
     * Builds the join style panel with two entries and ids "1" and "2". They take the first two
     * cells of a single row, leaving the third cell empty.
     */
    public View getJoinStyleView(Context mContext, OnChooseClick onChooseClick) {
        View vPop_Ps = LayoutInflater.from(mContext)
                .inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) vPop_Ps.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);

        // Only two options, so any tap on the grid reports either "1" or "2".
        final List<IdNameEntity> joinStyleList = new ArrayList<>();
        joinStyleList.add(new IdNameEntity("1", "连锁加盟"));
        joinStyleList.add(new IdNameEntity("2", "管理加盟"));
        final HomeSearchTagAdapter joinStyleAdapter = new HomeSearchTagAdapter(mContext, joinStyleList);

        GridLayoutManager colorGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_recycleview.setLayoutManager(colorGridLayoutManager);
        joinStyleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChooseClick != null) {
                    onChooseClick.setOnChooseClick(joinStyleList.get(position).getId());
                    // Records the tapped id on this panel's adapter only; the adapters of other
                    // panels are untouched.
                    joinStyleAdapter.setId(joinStyleList.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(joinStyleAdapter);
        vPop_Ps.setBackgroundColor(Color.parseColor("#50000000"));
        vPop_Ps.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Hidden like every other panel from this class, so callers use the same show and hide
        // steps for all of them.
        vPop_Ps.setVisibility(View.GONE);

        return vPop_Ps;

    }
}

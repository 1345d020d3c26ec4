/*
 * Builds a two-column picker view, provinces on the left and their cities on the right, fed by
 * AreaUtils, and reports a tapped city with its province to an OnCityChooseListener. initAreaView
 * must run first, since it creates the lists, adapters and click handlers that reFreshItem relies
 * on. A province tap records that province in proObj, highlights it and refills cityList with its
 * cities. A city tap highlights the city and passes proObj along with it. The view is returned
 * hidden, so the caller decides when to show it.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.ui.adapter.CityLeftAdapter;
import com.lanvifen.mvp.ui.adapter.CityRightAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

public  class CityChooseViewCreator {
    private View areaView;
    /**
     * Province paired with the next tapped city; set to the first province at start, then by each
     * province tap or by reFreshItem.
     */
    private AreaObj proObj;
    private List<AreaObj> proviceList;
    /**
     * Cities of the current province, cleared and refilled in place before the right adapter is
     * notified; empty when a province has no cities or AreaUtils returns null.
     */
    private List<AreaObj> cityList;
    private RecyclerView recyclerViewProvince;
    private RecyclerView recyclerViewCity;
    private CityLeftAdapter cityLeftAdapter;
    private CityRightAdapter cityRightAdapter;

    public View initAreaView(final Context context, final OnCityChooseListener onCityChooseListener) {
        // Inflated with a null root, so the caller has to add the returned view to a layout
        // itself.
        areaView = LayoutInflater.from(context).inflate(R.layout.dialog_two_grade, null);
        proviceList = new ArrayList<>();
        cityList = new ArrayList<>();
        recyclerViewProvince = (RecyclerView) areaView.findViewById(R.id.recycleview_province);
        recyclerViewCity = (RecyclerView) areaView.findViewById(R.id.recycleview_city);
        recyclerViewProvince.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(context));
        proviceList.addAll(AreaUtils.getInstance().getProList());
        cityLeftAdapter = new CityLeftAdapter(context, proviceList);
        recyclerViewProvince.setAdapter(cityLeftAdapter);
        // With no provinces, proObj stays null and both columns start empty.
        if (proviceList.size() > 0) {
            // the cities shown first belong to the first province
            proObj = proviceList.get(0);
            List<AreaObj> cities = AreaUtils.getInstance().getCityList(proviceList.get(0).getAreaid());
            if (cities != null && cities.size() > 0) {
                cityList.addAll(cities);
            }
        }
        cityRightAdapter = new CityRightAdapter(context, cityList);
        recyclerViewCity.setAdapter(cityRightAdapter);
        cityLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position indexes proviceList directly, the same list the left adapter
                // was built from.
                proObj = proviceList.get(position);
                String areaid = proviceList.get(position).getAreaid();
                cityLeftAdapter.setChoose(areaid);
                // Old cities are removed even when the new province has none, so the right column
                // empties instead of keeping the previous province's cities.
                cityList.clear();
                List<AreaObj> cities = AreaUtils.getInstance().getCityList(areaid);
                if (cities != null && cities.size() > 0) {
                    cityList.addAll(cities);
                }
                cityRightAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        cityRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The city is highlighted by id before the listener runs; with no province tap
                // yet, proObj here is the first province.
                cityRightAdapter.setChoose(cityList.get(position).getAreaid());
                if (onCityChooseListener != null) {
                    onCityChooseListener.onCityChoose(proObj, cityList.get(position));

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        // consume touches so they don't reach the views underneath
        areaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return  true ;
            }
        });
        // Starts hidden; callers must make it visible to show the picker.
        areaView.setVisibility(View.GONE);
        return areaView;
    }

    public View getAreaView() {
        return areaView;
    }

    public void setAreaView(View areaView) {
        this.areaView = areaView;
    }

    public CityRightAdapter getCityRightAdapter() {
        return cityRightAdapter;
    }

    public void setCityRightAdapter(CityRightAdapter cityRightAdapter) {
        this.cityRightAdapter = cityRightAdapter;
    }

    /**
     * Restores a choice by id: it highlights the province, remembers it for the next city tap,
     * reloads its cities and marks the city. Unlike a tap, it does not call the listener.
     */
    public void reFreshItem(String provinceid, String cityid) {
        // A linear scan by id: with no match proObj keeps its old value, and with duplicate ids
        // the last match wins.
        for (AreaObj province : proviceList) {
            if (province.getAreaid().equals(provinceid)) proObj = province;
        }
        // Highlighting and city loading use the given id directly, even when no province matched.
        cityLeftAdapter.setChoose(provinceid);
        cityList.clear();
        List<AreaObj> cities = AreaUtils.getInstance().getCityList(provinceid);
        if (cities != null && cities.size() > 0) {
            cityList.addAll(cities);
        }
        // The city is marked before notifyDataSetChanged, so the redrawn rows show it.
        cityRightAdapter.setChoose(cityid);
        cityRightAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the province and city of a tap on the right column, the province being whatever
     * proObj held at that moment.
     */
    public interface OnCityChooseListener {
        void onCityChoose(AreaObj province, AreaObj city);
    }
}

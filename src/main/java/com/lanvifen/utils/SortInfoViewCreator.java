package com.lanvifen.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnCateChooseListener;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.ui.adapter.CateAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter popup over a server category list: a hidden overlay holding a three-column grid,
 * built like SortInfoViewCreator1's views. The grid starts with an entry named after the title
 * (id "", meaning no filter), which refreshData selects. A tap selects the entry and reports it
 * with this creator's root view, so callers can tell their popups apart by identity.
 */
public class SortInfoViewCreator {
    private String title;
    private View mView;
    private CateAdapter adapter;
    private List<CateEntity> list;

    public SortInfoViewCreator(String title) {
        this.title = title;
    }

    public View getView(Context mContext, final OnCateChooseListener<CateEntity> onCateChooseListener) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.public_recycleview, null);
        RecyclerView rv_recycleview = (RecyclerView) mView.findViewById(R.id.recycleview);
        rv_recycleview.setBackgroundColor(Color.WHITE);
        list = new ArrayList<>();
        adapter = new CateAdapter(mContext, list);
        rv_recycleview.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                adapter.setCateEntity(list.get(position));
                adapter.notifyDataSetChanged();
                if (onCateChooseListener != null) {
                    onCateChooseListener.choose(list.get(position), mView);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_recycleview.setAdapter(adapter);
        mView.setBackgroundColor(Color.parseColor("#50000000"));
        // Touches on the dimmed part are consumed so they never reach the views underneath.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mView.setVisibility(View.GONE);
        return mView;
    }

    public View getmView() {
        return mView;
    }

    /**
     * Replaces the entries with the title entry followed by list (null counts as empty) and
     * selects the title entry. getView must have run first.
     */
    public void refreshData(List<CateEntity> data) {
        list.clear();
        CateEntity all = new CateEntity("", title);
        list.add(all);
        if (data != null) {
            list.addAll(data);
        }
        adapter.setCateEntity(all);
        adapter.notifyDataSetChanged();
    }

    public CateAdapter getAdapter() {
        return adapter;
    }
}

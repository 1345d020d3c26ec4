/*
 * Multi-type adapter for home entries that registers three item delegates when constructed,
 * letting each delegate's isForViewType pick which row layout a HomeEntity gets.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;

import com.lanvifen.mvp.entity.HomeEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HomeAdapter extends MultiItemTypeAdapter<HomeEntity> {
    public HomeAdapter(Context context, List<HomeEntity> datas) {
        super(context, datas);

        addItemViewDelegate(new HomeItemDelegate1(context));
        addItemViewDelegate(new HomeItemDelegate2(context));
        addItemViewDelegate(new HomeItemDelegate3(context));
    }


}

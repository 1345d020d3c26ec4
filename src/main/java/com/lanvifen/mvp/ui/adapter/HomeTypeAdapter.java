/*
 * Fills category rows from HomeTypeEntity items: a name, an image resource and a "new" marker for
 * each.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeTypeEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public   class HomeTypeAdapter extends CommonAdapter<HomeTypeEntity> {
    public HomeTypeAdapter(Context context, List<HomeTypeEntity> datas) {
        super(context, R.layout.adapter_main_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeTypeEntity homeTypeEntity, int position) {
        holder.setText(R.id.tv_name,homeTypeEntity.getName());
        holder.setImageResource(R.id.iv_pic,homeTypeEntity.getIvres());
        // isNew decides the visibility of iv_new for each row separately, so every bind sets it
        // for the current item.
        holder.setVisible(R.id.iv_new,homeTypeEntity.isNew());
    }
}

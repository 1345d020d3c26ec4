/*
 * Adapter for string items on the hardware row layout whose convert binds nothing, so each row
 * stays as inflated, ignoring its string and position.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GongXuAdapter extends CommonAdapter<String> {
    private View v_line;


    public GongXuAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_hardware, datas);

    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
    }
}

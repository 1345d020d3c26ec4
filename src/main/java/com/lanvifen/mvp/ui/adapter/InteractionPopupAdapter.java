/*
 * Lists plain strings in a popup row layout and colours the string equal to the value given to
 * setName. setName only stores the value, so the caller must refresh the adapter for new colours
 * to appear.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InteractionPopupAdapter extends CommonAdapter<String> {


    /**
     * Currently chosen string; while it is null or empty, convert leaves each row's text colour
     * unchanged.
     */
    private String name;

    public InteractionPopupAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_popup_interaction, datas);
    }

    public void setName(String name) {
        this.name = name;
    }

    private TextView tv_name;

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(s);
        // Matching uses case-sensitive String.equals. For example, name "All" does not match row
        // "all".
        if (!TextUtils.isEmpty(name)) {
            if (name.equals(s)) {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.foot_choose));
            } else {
                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            }
        }
    }
}

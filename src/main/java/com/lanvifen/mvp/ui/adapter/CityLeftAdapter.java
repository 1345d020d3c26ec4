/*
 * Binds AreaObj rows to the left-column layout and highlights the row whose area id equals the
 * last value passed to setChoose.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CityLeftAdapter extends CommonAdapter<AreaObj> {
    public CityLeftAdapter(Context context, List<AreaObj> datas) {
        super(context, R.layout.adapter_dilog_left, datas);
    }

    private String areaid = "";

    /**
     * Stores the id and rebinds every row, because both the old and the new highlighted rows can
     * be anywhere in the list.
     */
    public void setChoose(String areaid) {
        this.areaid = areaid;
        notifyDataSetChanged();
    }

    /**
     * Reassigned on each convert, so it only refers to the row bound most recently.
     */
    TextView tv;

    @Override
    protected void convert(ViewHolder holder, AreaObj areaObj, int position) {
        tv = holder.getView(R.id.name);
        tv.setText(areaObj.getName());
        // The matching row gets a visible left line, primary text and a white background. Every
        // other row has these reset, because recycled views keep their earlier styling.
        if (areaObj.getAreaid().equals(areaid)) {
            holder.getView(R.id.left_line).setVisibility(View.VISIBLE);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.getConvertView().setBackgroundResource(R.color.white);
        } else {
            holder.getView(R.id.left_line).setVisibility(View.GONE);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.getConvertView().setBackgroundResource(R.color.city_bg);
        }
    }
}

/*
 * Draws a row of video category titles with one marked as selected. The entity stored through
 * setIdNameEntity is drawn in white with its underline shown; every other item is drawn in
 * red_light with the line hidden.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VedioTitleAdapter extends CommonAdapter<IdNameEntity> {
    private TextView tv_name;
    private View v_line;
    private String name;
    private IdNameEntity idNameEntity;


    public IdNameEntity getIdNameEntity() {
        return idNameEntity;
    }

    /**
     * This only stores the selection; a row changes its look only when convert runs for it again.
     */
    public void setIdNameEntity(IdNameEntity idNameEntity) {
        this.idNameEntity = idNameEntity;
    }

    public VedioTitleAdapter(Context context, List<IdNameEntity> datas) {
        super(context, R.layout.adapter_item_textwithline, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IdNameEntity item, int position) {
        tv_name = (TextView) holder.getView(R.id.tv_name);
        v_line = holder.getView(R.id.v_line);
        tv_name.setText(item.getName());

        // Both branches set the color and the visibility, so views that earlier showed the
        // selected item are reset. INVISIBLE keeps the line's space, so titles don't shift.
        if (idNameEntity != null && idNameEntity.equals(item)) {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            v_line.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.red_light));
            v_line.setVisibility(View.INVISIBLE);
        }
    }
}

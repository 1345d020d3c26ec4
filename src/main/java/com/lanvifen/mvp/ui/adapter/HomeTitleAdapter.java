/*
 * Shows id/name entries as text rows and colours the entry equal to the stored IdNameEntity with
 * the chosen colour, and every other entry in black. The selected entity sits in a field with a
 * getter and setter. Unlike HomeSearchTagAdapter.setId, setting it does not refresh the list by
 * itself.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeTitleAdapter extends CommonAdapter<IdNameEntity> {
    private TextView tv;


    /**
     * Selected entry, compared with each row's item by equals. It must be set before any row is
     * bound, because convert calls equals on it directly.
     */
    private IdNameEntity idNameEntity;

    public IdNameEntity getIdNameEntity() {
        return idNameEntity;
    }

    public void setIdNameEntity(IdNameEntity idNameEntity) {
        this.idNameEntity = idNameEntity;
    }

    public HomeTitleAdapter(Context context, List<IdNameEntity> datas) {
        super(context, R.layout.adapter_item_text, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IdNameEntity item, int position) {
        tv = holder.getView(R.id.tv);
        tv.setText(item.getName());
        // Both branches set the text colour, so a reused row is always reset to the current
        // selection.
        if (idNameEntity.equals(item)) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.foot_choose));
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        }
    }
}

/*
 * Lists category names and colors the one equal to the stored cateEntity as chosen; other rows use
 * the normal text color.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CateChooseAdapter extends CommonAdapter<CateEntity> {
    /**
     * Selected category; setting it does not refresh rows by itself.
     */
    private CateEntity cateEntity;
    private TextView tv_name;

    public CateEntity getCateEntity() {
        return cateEntity;
    }

    public void setCateEntity(CateEntity cateEntity) {
        this.cateEntity = cateEntity;
    }

    public CateChooseAdapter(Context context, List<CateEntity> datas) {
        super(context, R.layout.adapter_cate, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CateEntity cateEntity, int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(cateEntity.getName());
        // When nothing is selected, item.equals(null) is false, so every row is drawn unchosen.
        if (cateEntity != null && cateEntity.equals(this.cateEntity)) {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.foot_choose));
        } else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        }
    }
}

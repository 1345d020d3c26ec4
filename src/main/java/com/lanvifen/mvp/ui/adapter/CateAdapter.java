/*
 * Renders category names as tags and highlights the one tag equal to the selected cateEntity with
 * a different text color and background.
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

public class CateAdapter extends CommonAdapter<CateEntity> {
    private TextView tv_content;
    /**
     * Selected category; null means no tag is highlighted. The setter only stores it, so rows
     * change when they are next bound and callers need to notify the adapter.
     */
    private CateEntity cateEntity;

    public CateAdapter(Context context, List<CateEntity> datas) {
        super(context, R.layout.item_search_tag, datas);
    }

    public CateEntity getCateEntity() {
        return cateEntity;
    }

    public void setCateEntity(CateEntity cateEntity) {

        this.cateEntity = cateEntity;
    }

    @Override
    protected void convert(ViewHolder holder, CateEntity item, int position) {
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(item.getName());
        // Matching uses CateEntity.equals, so the highlight follows whatever equality that class
        // defines.
        if (cateEntity != null && item.equals(cateEntity)) {
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.foot_choose));
            tv_content.setBackgroundResource(R.drawable.shape_search_tag_choose);
        }else {
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
            tv_content.setBackgroundResource(R.drawable.shape_search_tag);
        }
    }
}

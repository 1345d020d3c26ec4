/*
 * Renders id/name tags as text rows and highlights the tag whose id matches the value given to
 * setId. setId stores that id and calls notifyDataSetChanged, so every visible row is rebound and
 * the highlight moves. convert then gives each row either the highlighted colour and background or
 * the plain ones.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeSearchTagAdapter extends CommonAdapter<IdNameEntity> {
    private TextView tv_content;
    /**
     * Id of the highlighted tag; while it is null or empty, no row is highlighted.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public HomeSearchTagAdapter(Context context, List<IdNameEntity> datas) {
        super(context, R.layout.item_search_tag, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IdNameEntity item, int position) {
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setText(item.getName());
        // The isEmpty check runs first, so a null id never reaches equals. Both branches set the
        // colour and the background, so a reused row never keeps a stale highlight.
        if (!TextUtils.isEmpty(id) && id.equals(item.getId())) {
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.foot_choose));
            tv_content.setBackgroundResource(R.drawable.shape_search_tag_choose);
        } else {
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            tv_content.setBackgroundResource(R.drawable.shape_search_tag);
        }
    }
}

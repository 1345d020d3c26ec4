/*
 * Supplies one row type for a multi-type list. isForViewType claims TransferEntity.ListBean items,
 * getItemViewLayoutId supplies adapter_zhuanrang, and convert fills that layout from the bean and
 * makes a tap open ZhuanRangDetailActivity. The constructor's context is used both for image
 * loading and for starting the activity.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.ui.activity.interaction.ZhuanRangDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

public class TransferDelegate implements ItemViewDelegate {
    private Context mContext;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_scale;
    private TextView tv_floor;
    private TextView tv_date;
    private TextView tv_price;

    public TransferDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_zhuanrang;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TransferEntity.ListBean;
    }

    /**
     * The cast is unchecked, so convert relies on being called only for items that isForViewType
     * accepted; any other object throws ClassCastException.
     */
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        final TransferEntity.ListBean bean = (TransferEntity.ListBean) o;
        iv_head = (ImageView) holder.getView(R.id.iv_head);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_scale = (TextView) holder.getView(R.id.tv_scale);
        tv_floor = (TextView) holder.getView(R.id.tv_floor);
        tv_date = (TextView) holder.getView(R.id.tv_date);
        tv_price = (TextView) holder.getView(R.id.tv_price);

        GlideUtils.loadImageWithIcon(mContext, bean.getPath(), iv_head);
        tv_name.setText(bean.getName());
        // tv_scale shows getCid and tv_floor shows getLevel; the view names and the getters
        // differ, so check both sides before changing either.
        tv_scale.setText(bean.getCid());
        tv_floor.setText(bean.getLevel());
        tv_date.setText(bean.getCtime());
        tv_price.setText(bean.getCost());

        // The listener captures the final bean and passes its id as the "id" extra to the detail
        // screen.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZhuanRangDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}

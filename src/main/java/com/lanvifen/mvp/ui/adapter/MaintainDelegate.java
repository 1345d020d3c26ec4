/*
 * Renders TechServiceEntity.ListBean items: name, location, nature, price and a formatted creation
 * time. Tapping a row opens TechServiceDetailActivity with the item's id as the "id" extra.
 * InteractionAdapter registers it next to the other delegates, and it accepts an item only when
 * the item is of that bean class.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.TechServiceEntity;
import com.lanvifen.mvp.ui.activity.interaction.TechServiceDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.DateUtils;

public class MaintainDelegate implements ItemViewDelegate {

    private Context mContext;

    public MaintainDelegate(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_maintain;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TechServiceEntity.ListBean;
    }

    /**
     * Shared across rows; each convert call points them at the current row's views.
     */
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_xingzhi;
    private TextView tv_date;
    private TextView tv_price;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        final TechServiceEntity.ListBean bean = (TechServiceEntity.ListBean) item;
        tv_name = holder.getView(R.id.tv_name);
        tv_address = holder.getView(R.id.tv_address);
        tv_xingzhi = holder.getView(R.id.tv_xingzhi);
        tv_date = holder.getView(R.id.tv_date);
        tv_price = holder.getView(R.id.tv_price);

        tv_name.setText(bean.getName());
        // Province and city ids are concatenated directly into one string.
        tv_address.setText(bean.getProvinceid() + bean.getCityid());
        tv_xingzhi.setText(bean.getNature());
        tv_price.setText(bean.getPrice());
        // ctime is treated as seconds. Appending "000" before parsing turns, for example,
        // "1500000000" into 1500000000000 milliseconds for DateUtils.formatDate. A null ctime
        // becomes "null000", and any non-numeric value makes Long.parseLong throw
        // NumberFormatException while the row is bound.
        tv_date.setText(DateUtils.formatDate(Long.parseLong(bean.getCtime() + "000")));

        // Each bind replaces the listener with one that captures this row's bean.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TechServiceDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}

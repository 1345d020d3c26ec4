/*
 * Delegate in a multi-type adapter that claims HardWareEntity.ListBean items, inflates the
 * hardware row and fills its image, name, price and stock text. A click on the row opens
 * HardwareDetailActivity with the item's id, and a dot shows only when unread equals "1". The
 * Context given at construction serves both image loading and starting the activity.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HardWareEntity;
import com.lanvifen.mvp.ui.activity.interaction.HardwareDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

public class HardwareDelegate implements ItemViewDelegate {
    private Context mContext;

    public HardwareDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_hardware;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Returns false for any other type and for null, since instanceof is false for null.
        return item instanceof HardWareEntity.ListBean;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The cast relies on isForViewType having matched this item first.
        final HardWareEntity.ListBean bean = (HardWareEntity.ListBean) item;
        iv_head = holder.getView(R.id.iv_head);
        tv_name = holder.getView(R.id.tv_name);
        tv_price = holder.getView(R.id.tv_price);
        tv_count = holder.getView(R.id.tv_count);

        GlideUtils.loadImageWithIcon(mContext, bean.getPath(), iv_head);
        tv_name.setText(bean.getName());
        tv_price.setText(bean.getPrice());
        tv_count.setText(bean.getStock());

        // Each bind sets a fresh listener over the old one, so a reused row opens the id of the
        // item now bound; bean is final so the anonymous class can capture it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HardwareDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });

        // isEmpty guards null before equals: "1" shows the dot, while "0", "" or null hide it with
        // GONE, freeing its space; both branches are set so a reused row does not keep an old
        // state.
        if (!TextUtils.isEmpty(bean.getUnread()) && bean.getUnread().equals("1")) {
            holder.getView(R.id.tv_point).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_point).setVisibility(View.GONE);
        }

    }

    /**
     * Reassigned on every convert, these hold only the views of the last bound row.
     */
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_count;
}

/*
 * Renders JoinEntity.ListBean items in the mixed list and opens JoinDetailActivity for the tapped
 * item. isForViewType accepts only that bean class, so the cast in convert holds as long as only
 * accepted items reach it. convert binds the avatar, name, number, area and price, then sets a row
 * click listener that passes the bean's id as the "id" extra.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.JoinEntity;
import com.lanvifen.mvp.ui.activity.interaction.JoinDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

public class JoinDelegate implements ItemViewDelegate {

    /**
     * Used both to load the avatar through GlideUtils and to build and start the detail Intent.
     */
    private Context mContext;

    public JoinDelegate(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_join;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof JoinEntity.ListBean;
    }

    /**
     * These view fields are overwritten on every convert call and refer only to the views of the
     * last bound row.
     */
    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_area;
    private TextView tv_price;
    private ImageView iv_head;


    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        final JoinEntity.ListBean bean = (JoinEntity.ListBean) item;
        tv_name = holder.getView(R.id.tv_name);
        tv_num = holder.getView(R.id.tv_num);
        tv_area = holder.getView(R.id.tv_area);
        tv_price = holder.getView(R.id.tv_price);
        iv_head = holder.getView(R.id.iv_head);

        GlideUtils.loadImageWithIcon(mContext, bean.getPath(), iv_head);
        tv_name.setText(bean.getName());
        tv_num.setText(bean.getNum());
        // Province id and city id are joined with no separator. For example, "12" and "34" are
        // shown as "1234".
        tv_area.setText(bean.getProvinceid() + bean.getCityid());
        tv_price.setText(bean.getPrice());

        // A fresh listener is installed on every bind. It captures the final bean, so a reused row
        // opens the item now bound to it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JoinDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}

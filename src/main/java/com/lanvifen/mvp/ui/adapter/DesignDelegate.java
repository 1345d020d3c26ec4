/*
 * Item delegate for a multi-type list. It takes every DesignEntity.ListBean item, sizes its image
 * from the screen width, loads the picture and name, and on tap opens DesignDetailActivity with
 * the item's id.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.DesignEntity;
import com.lanvifen.mvp.ui.activity.interaction.DesignDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;

public class DesignDelegate implements ItemViewDelegate {
    private Context mContext;

    public DesignDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_design;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Items of any other type are left to other delegates; the cast in convert depends on this
        // check.
        return item instanceof DesignEntity.ListBean;
    }


    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        final DesignEntity.ListBean bean = (DesignEntity.ListBean) t;
        iv_content = holder.getView(R.id.iv_content);
        tv_name = holder.getView(R.id.tv_name);
        ViewGroup.LayoutParams lp = iv_content.getLayoutParams();
        // The height keeps a 361:640 ratio to the screen width. Multiplying before dividing keeps
        // the integer loss small: a width of 1080 gives 361 * 1080 / 640 = 609.
        lp.height = 361 * AndroidUtil.getScreenW(mContext, false) / 640;
        iv_content.setLayoutParams(lp);
        GlideUtils.loadImage(mContext, bean.getPath(), iv_content);
        tv_name.setText(bean.getName());
        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // passed as the extra "id".
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DesignDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    private ImageView iv_content;
    private TextView tv_name;
}

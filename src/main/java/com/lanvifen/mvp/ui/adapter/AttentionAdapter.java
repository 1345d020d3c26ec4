/*
 * Binds one row per followed user: avatar, real name, count, a VIP badge and a follow button whose
 * text and background come from the follow flag. A tap on that button is only reported to
 * onClickPositionListener with the row position; this adapter does not change the data itself.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnClickPositionListener;
import com.lanvifen.mvp.entity.AttentionEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

/**
 * 我关注的人的列表
 */
public class AttentionAdapter extends CommonAdapter<AttentionEntity.ListBean> {
    /**
     * These fields are overwritten on each convert call, so they only point at the row currently
     * being bound.
     */
    private ImageView iv_head;
    private ImageView iv_vip;
    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_attention;
    /**
     * May stay null, in which case button taps are ignored.
     */
    private OnClickPositionListener onClickPositionListener;

    public OnClickPositionListener getOnClickPositionListener() {
        return onClickPositionListener;
    }

    public void setOnClickPositionListener(OnClickPositionListener onClickPositionListener) {
        this.onClickPositionListener = onClickPositionListener;
    }


    public AttentionAdapter(Context context, List<AttentionEntity.ListBean> datas) {
        super(context, R.layout.adapter_attention, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AttentionEntity.ListBean item, int position) {
        iv_head = holder.getView(R.id.iv_head);
        iv_vip = holder.getView(R.id.iv_vip);
        tv_name = holder.getView(R.id.tv_name);
        tv_num = holder.getView(R.id.tv_num);
        tv_attention = holder.getView(R.id.tv_attention);
        GlideUtils.loadImageWithIcon(mContext, item.getPath(), iv_head);
        tv_name.setText(item.getReal_name());
        tv_num.setText(item.getNum());
        // Only type "2" shows the badge; empty or other values hide it.
        if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("2")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // "1" shows the followed style; any other value shows the follow prompt.
        if (item.getFollow().equals("1")) {
            tv_attention.setText("已关注");
            tv_attention.setBackgroundResource(R.drawable.shape_attention);
        }else {
            tv_attention.setText("+关注");
            tv_attention.setBackgroundResource(R.drawable.shape_attention_no);
        }
        // The listener is set again on every bind, so it reports the position from the row's
        // latest bind.
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPositionListener != null) {
                    onClickPositionListener.onClick(position);
                }
            }
        });
    }
}

/*
 * Binds comment entries to the adapter_mycomment row: the avatar is loaded through GlideUtils,
 * then author, time, content and a reply line are set, and a badge is shown for one comment type.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class CommentAdapter extends CommonAdapter<CommentEntity.ListBean> {

    public CommentAdapter(Context context, List<CommentEntity.ListBean> datas) {
        super(context, R.layout.adapter_mycomment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommentEntity.ListBean item, int position) {
        // These view fields are overwritten on each bind, so they only refer to the row bound
        // last; all the work uses them within this call.
        iv_head = holder.getView(R.id.iv_head);
        iv_vip = holder.getView(R.id.iv_vip);
        tv_name = holder.getView(R.id.tv_name);
        tv_date = holder.getView(R.id.tv_date);
        tv_content = holder.getView(R.id.tv_content);
        tv_reply = holder.getView(R.id.tv_reply);
        GlideUtils.loadImageWithIcon(mContext, item.getPath(), iv_head);
        tv_name.setText(item.getReal_name());
        tv_date.setText(item.getCtime());
        tv_content.setText(item.getContent());
        // The reply line is a fixed label followed by getName().
        tv_reply.setText("回复内容:" + item.getName());
        // The badge shows only when getType() is "2". The isEmpty check sends null or empty types
        // to the GONE branch, and setting both branches resets recycled rows.
        if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("2")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }

    }

    private ImageView iv_head;
    private ImageView iv_vip;
    private TextView tv_name;
    private TextView tv_reply;
    private TextView tv_date;
    private TextView tv_content;
}

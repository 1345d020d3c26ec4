/*
 * Binds CommentEntity.ListBean entries to a comment row: the author's avatar loaded through
 * GlideUtils, plus the real name, creation time and content text.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class PinlunAdapter extends CommonAdapter<CommentEntity.ListBean> {
    public PinlunAdapter(Context context, List<CommentEntity.ListBean> datas) {
        super(context, R.layout.adapter_detail_pinglun, datas);
    }

    /**
     * View fields reassigned on every convert call, so they hold only the last bound row's views.
     */
    private ImageView ivHead;
    private TextView name;
    private TextView date;
    private TextView content;

    @Override
    protected void convert(ViewHolder holder, CommentEntity.ListBean item, int position) {
        ivHead = holder.getView(R.id.iv_head);
        name = holder.getView(R.id.name);
        date = holder.getView(R.id.date);
        content = holder.getView(R.id.content);
        name.setText(item.getReal_name());
        // ctime goes to the view exactly as the bean gives it, with no date formatting.
        date.setText(item.getCtime());
        content.setText(item.getContent());
        GlideUtils.loadImageWithIcon(mContext, item.getPath(), ivHead);
    }
}

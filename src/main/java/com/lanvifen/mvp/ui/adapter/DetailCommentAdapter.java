/*
 * Lists comments below an optional header view supplied by the caller. When headView is set,
 * adapter position 0 is the header and comment i sits at position i + 1; getItemViewType,
 * getItemCount and onBindViewHolder all apply this offset, and when headView is null, positions
 * map straight to the list. Comment rows get click and long-click listeners in setListener, which
 * pass the adapter position, header offset included, to OnItemClickListener.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnItemClickListener;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.ui.adapter.paginate.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_HEAD = 9029;
    public static final int TYPE_NORMAL = 17767;
    private List<CommentEntity.ListBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    private View headView;


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * No notify is made here, so the header should be set before the list is shown or followed by
     * a data-change notification.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public DetailCommentAdapter(Context context, List<CommentEntity.ListBean> list) {
        super();
        this.list = list;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case TYPE_HEAD:
                // The supplied header view is wrapped as it is, not inflated, so the same View
                // instance backs the header row.
                holder = new ViewHolder(headView);
                break;
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.adapter_detail_pinglun, parent, false);
                holder = new CommentItemViewHolder(view);
                // Listeners are attached once per comment holder; the header holder gets none.
                setListener(parent, holder, viewType);
                break;
        }
        return holder;
    }

    /**
     * Hook for subclasses; here every view type gets listeners.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final RecyclerView.ViewHolder viewHolder, int viewType) {
        if (isEnabled(viewType)) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it stays correct after inserts or
                        // moves. It is the adapter position, so with a header the list index is
                        // position - 1.
                        int position = viewHolder.getAdapterPosition();
                        onItemClickListener.onItemClick(v, viewHolder, position);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        int position = viewHolder.getAdapterPosition();
                        return onItemClickListener.onItemLongClick(v, viewHolder, position);
                    }
                    // With no listener set, the long press is not consumed.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header exists; otherwise it is an ordinary comment.
        if (position == 0 && headView != null) {
            return TYPE_HEAD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentItemViewHolder) {
            CommentItemViewHolder viewHolder = (CommentItemViewHolder) holder;
            // Shifts past the header: adapter position 3 with a header binds list index 2.
            if (headView != null) {
                position--;
            }

            CommentEntity.ListBean item = list.get(position);

            viewHolder.name.setText(item.getReal_name());
            viewHolder.date.setText(item.getCtime());
            viewHolder.content.setText(item.getContent());
            // The VIP badge shows only for type "2"; null or empty types hide it, and both
            // branches reset recycled rows.
            if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("2")) {
                viewHolder.ivVip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivVip.setVisibility(View.GONE);
            }
            GlideUtils.loadImageWithIcon(mContext, item.getPath(), viewHolder.iv_head);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header when one is set.
        if (headView == null) {
            return list.size();
        } else return list.size() + 1;
    }

    class CommentItemViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_head;
        public TextView name, date, content;
        private ImageView ivVip;

        public CommentItemViewHolder(View v) {
            super(v);
            iv_head = (CircleImageView) v.findViewById(R.id.iv_head);
            name = (TextView) v.findViewById(R.id.name);
            date = (TextView) v.findViewById(R.id.date);
            content = (TextView) v.findViewById(R.id.content);
            ivVip = (ImageView) v.findViewById(R.id.iv_vip);
        }
    }

}

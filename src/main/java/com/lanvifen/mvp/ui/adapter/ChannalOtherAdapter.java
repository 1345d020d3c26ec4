/*
 * Shows the "other channels" list, where position 0 is a title row and each later position is one
 * IdNameEntity shifted by one. Taps on an item's text are passed to onMyItemClickListener with the
 * adapter position and the current edit mode. In edit mode the first tap also clears isCanClick,
 * so further taps are ignored until the caller calls setCanClick(true).
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnMyItemClickListener;
import com.lanvifen.mvp.entity.IdNameEntity;

import java.util.List;

public class ChannalOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_OTHER_HEAD = 10;//其他频道的头
    public static final int TYPE_OTHER_ITEM = 11;//其他频道条目

    private Context mContext;
    private LayoutInflater mInflater;
    private List<IdNameEntity> otherChannelItems;
    private OnMyItemClickListener onMyItemClickListener;
    private boolean isEditMode;
    /**
     * Cleared by a tap in edit mode; only setCanClick sets it back to true.
     */
    private boolean isCanClick = true;//当前是否可以点击，在出现了编辑状态的情况下不能点击，为false


    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public ChannalOtherAdapter(Context mContext, List<IdNameEntity> otherChannelItems) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.otherChannelItems = otherChannelItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only the two known types; any other type would return null here.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_OTHER_HEAD:
                view = mInflater.inflate(R.layout.item_channel_other, parent, false);
                holder = new OtherHeadViewHolder(view);
                break;
            case TYPE_OTHER_ITEM:
                view = mInflater.inflate(R.layout.item_other, parent, false);
                // The click listener is attached once per created holder and reads its position at
                // tap time, so recycled holders report the right row.
                final OtherItemViewHolder myHolder = new OtherItemViewHolder(view);
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCanClick){
                            // In edit mode this tap is still delivered, but it blocks all later
                            // taps until setCanClick(true).
                            if (isEditMode)
                                isCanClick = false;
                            // The position counts the title row, so the first channel is reported
                            // as 1, not 0.
                            int position = myHolder.getAdapterPosition();
                            if (onMyItemClickListener != null) {
                                onMyItemClickListener.onItemClick(v, position, isEditMode);
                            }
                        }
                    }
                });
                holder = myHolder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title row has no data to bind.
        if (holder instanceof OtherHeadViewHolder) {

        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder myHolder = (OtherItemViewHolder) holder;
            // The position minus one skips the title row; position 1 shows
            // otherChannelItems.get(0).
            myHolder.textView.setText(otherChannelItems.get(position - 1).getName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_OTHER_HEAD;
        } else {
            return TYPE_OTHER_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives a count of 1, showing only the title row.
        return otherChannelItems.size() + 1;//+1是其他频道标题，占一个item的位置
    }

    class OtherHeadViewHolder extends RecyclerView.ViewHolder {
        public OtherHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}

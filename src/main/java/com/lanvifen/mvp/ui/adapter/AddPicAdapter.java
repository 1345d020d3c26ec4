package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of the publish forms: the pictures (local paths or URLs) in order, followed by an
 * "add" cell while fewer than MAX_PIC are present. A picture's position is therefore its index in
 * getPathList. The adapter keeps its own copy of the caller's list, taken again by
 * refreshDataWithList after each change to that list.
 */
public class AddPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the "add picture" cell.
     */
    public static final int TYPE_ADD = 25925;
    /**
     * View type of a picture cell.
     */
    public static final int TYPE_PIC = 344630;
    private static final int MAX_PIC = 9;
    private List<String> list;
    private List<String> pathList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public AddPicAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        pathList = new ArrayList<>(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void refreshDataWithList() {
        pathList.clear();
        pathList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < pathList.size() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        return pathList.size() < MAX_PIC ? pathList.size() + 1 : pathList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PicViewHolder holder = new PicViewHolder(mInflater.inflate(R.layout.adapter_add_pic, parent, false));
        if (viewType == TYPE_ADD) {
            holder.iv_pic.setScaleType(ImageView.ScaleType.CENTER);
            holder.iv_pic.setImageResource(R.mipmap.jia);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemClickListener != null && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PIC) {
            Glide.with(mContext).load(pathList.get(position)).centerCrop().into(((PicViewHolder) holder).iv_pic);
        }
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        PicViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}

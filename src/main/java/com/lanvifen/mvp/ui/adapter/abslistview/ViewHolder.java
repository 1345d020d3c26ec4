/*
 * Inflates each row once and reuses it. get either builds a new holder or takes the existing one
 * from the recycled view's tag and updates its position. getView caches child views per id in a
 * SparseArray, so findViewById runs once per id for each row.
 */
package com.lanvifen.mvp.ui.adapter.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for AbsListView adapters. It is kept as the row view's tag, so a recycled
 * convertView brings its holder with it.
 */
public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    protected Context mContext;
    protected int mPosition;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        mContext = context;
        mConvertView = itemView;
        mPosition = position;
        mViews = new SparseArray<View>();
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(context, itemView, parent, position);
        }
        // A non-null convertView must have been created through this class, because its tag is
        // cast to ViewHolder without a check.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found is stored as null, so the next call for that id searches the
            // row again.
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}

/*
 * Plain RecyclerView holder that adds nothing beyond wrapping the given item view.
 */
package com.lanvifen.mvp.ui.adapter.paginate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}

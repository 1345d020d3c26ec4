package com.lanvifen.mvp.ui.adapter.paginate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Creates and binds the loading row that RecyclerPaginate appends after the list's items.
 */
public interface LoadingListItemCreator {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}

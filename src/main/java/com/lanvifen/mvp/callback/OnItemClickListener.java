/*
 * Callbacks for single clicks and long clicks on RecyclerView items, each given the view, the
 * holder and the position.
 */
package com.lanvifen.mvp.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>文件描述：列表项单击与长按监听<p>
 */
public interface OnItemClickListener {
	void onItemClick(View v, RecyclerView.ViewHolder holder,int position);
	boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position);
}

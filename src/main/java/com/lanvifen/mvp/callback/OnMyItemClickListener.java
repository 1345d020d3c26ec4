/*
 * Click callback carrying the clicked view, its position and an extra boolean flag.
 */
package com.lanvifen.mvp.callback;

import android.view.View;

/**
 * <p>文件描述：监听点击事件<p>
 */
public interface OnMyItemClickListener {
	public void onItemClick(View v, int position, boolean flag);
}

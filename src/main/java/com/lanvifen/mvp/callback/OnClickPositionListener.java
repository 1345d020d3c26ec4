/*
 * Callback that reports the integer position of a clicked item to its listener.
 */
package com.lanvifen.mvp.callback;

/**
 * <p>文件描述：点击位置监听<p>
 */
public interface OnClickPositionListener {
	public void onClick(int position);

}

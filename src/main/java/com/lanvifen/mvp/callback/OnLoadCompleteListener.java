/*
 * Callback fired when a pull-to-refresh or load-more action has finished.
 */
package com.lanvifen.mvp.callback;

/**
 * <p>下拉刷新或者上拉加载的事件监听<p>
 */
public interface OnLoadCompleteListener {
	void onComplete();
}

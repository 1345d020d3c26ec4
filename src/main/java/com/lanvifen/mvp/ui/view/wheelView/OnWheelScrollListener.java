/*
 * Pair of callbacks marking when a WheelView's scrolling starts and when it finishes.
 */
package com.lanvifen.mvp.ui.view.wheelView;

public  interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

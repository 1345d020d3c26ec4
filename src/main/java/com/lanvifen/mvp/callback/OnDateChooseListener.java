/*
 * Callback that hands a chosen value to the listener as a string.
 */
package com.lanvifen.mvp.callback;

public interface OnDateChooseListener {
	public void setOnChooseListener(String value);
}

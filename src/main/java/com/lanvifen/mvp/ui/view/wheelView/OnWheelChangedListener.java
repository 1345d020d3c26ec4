/*
 * Callback receiving a WheelView together with its previous and new values.
 */
package com.lanvifen.mvp.ui.view.wheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}

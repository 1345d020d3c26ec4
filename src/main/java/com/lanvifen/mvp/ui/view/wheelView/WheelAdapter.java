/*
 * Supplies a wheel's item count, item text by index, and maximum text length.
 */
package com.lanvifen.mvp.ui.view.wheelView;

/**
 *  WheelAdapter
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}

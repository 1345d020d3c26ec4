/*
 * Receives from and to positions when a dragged item moves.
 */
package com.lanvifen.mvp.ui.adapter.helper;

/**
 * 当Item移动时，回调这个接口，实现数据的交换
 */

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

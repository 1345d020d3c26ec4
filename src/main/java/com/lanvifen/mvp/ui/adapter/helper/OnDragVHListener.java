/*
 * Callbacks for when a row's drag selection starts and ends.
 */
package com.lanvifen.mvp.ui.adapter.helper;

/**
 * 拖拽状态改变的接口
 */

public interface OnDragVHListener {
    /**
     * Item被选中时触发
     */
    void onItemSelected();

    void onItemFinish();
}

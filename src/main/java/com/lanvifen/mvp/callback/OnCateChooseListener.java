/*
 * Generic callback that passes the chosen item and the view it came from.
 */
package com.lanvifen.mvp.callback;

import android.view.View;

/**
 * <p>文件描述：通用选择监听<p>
 */
public interface OnCateChooseListener<T> {
    public void choose(T entity, View view);

}

/*
 * Per-row-type contract: a layout id, an item test, and a bind step.
 */
package com.lanvifen.mvp.ui.adapter.abslistview.base;

import com.lanvifen.mvp.ui.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}

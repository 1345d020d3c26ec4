/*
 * Supplies the span count a loading list item should occupy.
 */
package com.lanvifen.mvp.ui.adapter.paginate;

public interface LoadingListItemSpanLookup {
    public int getSpanSize();
}

// A small replacement of ChipsLayoutManager's IRowBreaker, written for this project: true starts a new row
// after the item at that position.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

import android.support.annotation.IntRange;

public interface IRowBreaker {

    boolean isItemBreakRow(@IntRange(from = 0) int position);
}

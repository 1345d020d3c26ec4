/*
 * Builds the default ChipsLayoutManager for tag-style lists. Items run horizontally, left-aligned
 * and top-aligned, at most ten per row, and the manager itself has scrolling disabled.
 */
package com.lanvifen.mvp.ui.adapter.helper;

import android.content.Context;
import android.support.annotation.IntRange;
import android.view.Gravity;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

public class FlowLayoutManagerUtil {
    public static ChipsLayoutManager getDefaultFlowLayoutManager(Context context) {
        return ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(false)
                .setMaxViewsInRow(10)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setRowBreaker(new IRowBreaker() {
                    @Override
                    public boolean isItemBreakRow(@IntRange(from = 0) int position) {
                        return false;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
                .withLastRow(true)
                .build();
    }
}

package com.lanvifen.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Scrollable tab strip; UITools.setTabPagerIndicator is the only place that names it and it
 * configures nothing, so the strip has no behaviour of its own beyond a HorizontalScrollView.
 */
public class TabPageIndicator extends HorizontalScrollView {

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// A small replacement of the ChipsLayoutManager library, written for this project: a RecyclerView layout
// manager that flows its items left to right into rows, starting a new row when the next item does not fit,
// when the row holds the maximum number of views, or when the row breaker asks for it; rows scroll vertically.
// Row strategy STRATEGY_FILL_VIEW widens the items of a row to fill its width (the last row only withLastRow).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 0;
    public static final int STRATEGY_FILL_VIEW = 1;

    private int childGravity = Gravity.TOP;
    private IChildGravityResolver gravityResolver;
    private IRowBreaker rowBreaker;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyOnLastRow;
    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int count = state.getItemCount();
        // Every item gets a view and is laid out in this one pass, and scrolling only shifts those
        // views, unlike the library's ChipsLayoutManager, which lays out and recycles only the
        // rows in view.
        for (int position = 0; position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = widthOf(view);
            boolean broken = position > 0 && rowBreaker != null && rowBreaker.isItemBreakRow(position - 1);
            if (!row.isEmpty() && (broken || rowWidth + width > available || row.size() >= maxViewsInRow)) {
                top += layoutRow(row, left, top, available - rowWidth, false);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += width;
        }
        if (!row.isEmpty()) {
            top += layoutRow(row, left, top, available - rowWidth, true);
        }
        contentHeight = top - getPaddingTop();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    /** Places one row at {@code top}; returns its height. */
    private int layoutRow(List<View> row, int left, int top, int spare, boolean lastRow) {
        boolean fill = rowStrategy == STRATEGY_FILL_VIEW && (!lastRow || strategyOnLastRow) && spare > 0;
        int height = 0;
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            if (fill) {
                int extra = spare / row.size() + (i == row.size() - 1 ? spare % row.size() : 0);
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth() + extra, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
            height = Math.max(height, heightOf(view));
        }
        int x = left;
        for (View view : row) {
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(view)) : childGravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = top;
            if (vertical == Gravity.CENTER_VERTICAL) {
                y += (height - heightOf(view)) / 2;
            } else if (vertical == Gravity.BOTTOM) {
                y += height - heightOf(view);
            }
            layoutDecoratedWithMargins(view, x, y, x + widthOf(view), y + heightOf(view));
            x += widthOf(view);
        }
        return height;
    }

    private int widthOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int heightOf(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps to [-scrollOffset, maxScroll - scrollOffset]: with 300 px of spare content and
        // offset 250, dy 100 moves only 50.
        int moved = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += moved;
        offsetChildrenVertical(-moved);
        // scrollToPosition is not overridden, so RecyclerView's default does nothing here, unlike
        // the library, which scrolls to the item's row.
        return moved;
    }

    public class Builder {

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setRowBreaker(IRowBreaker breaker) {
            rowBreaker = breaker;
            return this;
        }

        /** Only HORIZONTAL (items flowing into rows) is laid out. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            strategyOnLastRow = withLastRow;
            return this;
        }

        /**
         * Returns the same manager the setters wrote to, so a Builder call made after build still
         * changes that manager.
         */
        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}

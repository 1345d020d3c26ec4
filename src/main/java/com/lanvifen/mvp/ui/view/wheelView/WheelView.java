/*
 * Draws the adapter's items as rows around a centre band and turns touch into movement. Moves pass
 * through doScroll, which keeps a sub-item pixel offset and changes the current item for every
 * whole row passed. A drag ends in justify, which snaps the leftover offset with the Scroller. A
 * fling first runs down in computeScroll, then justifies. isJustifying tells computeScroll which
 * of the two is ending, and finishScrolling clears the state and tells scroll listeners the wheel
 * has stopped.
 */
package com.lanvifen.mvp.ui.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the items of a WheelAdapter. Dragging and flinging move it, and it always
 * comes to rest with one item on the centre line, which is the current item. Every change of the
 * current item (drag, fling or setCurrentItem) goes to the changing listeners; scrolling listeners
 * hear when a touch scroll starts and when the wheel has settled.
 */
public class WheelView extends View {
    /**
     * Rows asked for in onMeasure when the parent leaves the height open; with 40dp rows that is
     * 200dp.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Converted with the screen density and truncated, e.g. density 2.75 gives 110 pixels.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds the snap to the centre line takes.
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelAdapter adapter;
    /**
     * Changed through changeItem, except setAdapter, which resets it to 0 without telling the
     * changing listeners.
     */
    private int currentItem;
    /**
     * How far the items are drawn below their resting place, in pixels; always less than one
     * item height once a scroll step has been applied.
     */
    private float scrollingOffset;
    /**
     * True from the first drag or fling until finishScrolling, so the started and finished events
     * fire once per gesture.
     */
    private boolean isScrollingPerformed;
    private boolean isJustifying;
    /**
     * Scroller Y read on the previous frame; reset to 0 before each fling or snap because both
     * start the Scroller at 0.
     */
    private int lastScrollY;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(1);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap so the finger takes over where the wheel is;
                // returning true lets the detector report the scroll and fling that follow.
                scroller.forceFinished(true);
                isJustifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old minus the new finger position, so it is negated to make a
                // downward drag a positive delta.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The negated velocity makes currY fall for a downward fling. computeScroll's
                // lastScrollY minus y turns that back into a positive delta, e.g. y going 0 to -50
                // moves the items 50 pixels down.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
        // With long press on, the detector stops reporting scrolls after a held finger; off, a
        // slow drag still moves the wheel.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Same index gives no event; a multi-row jump gives one event from old to new, not one per
     * row.
     */
    private void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels (down is positive); every whole item height passed makes
     * the previous or next item current. The wheel stops at its first and last item.
     */
    private void doScroll(float delta) {
        // With 120-pixel rows, current item 3, offset 0 and delta +250, steps is 2, item 1 becomes
        // current and 10 pixels remain. The int cast truncates toward zero, so -130 gives one step
        // the other way.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        int steps = (int) (scrollingOffset / itemHeight);
        int pos = currentItem - steps;
        // Clamping steps keeps the offset consistent with the item actually reached: from item 1
        // with offset 250, only one step is taken and 130 is left, then cleared below.
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= steps * itemHeight;
        changeItem(pos);
        // At the first or last item, the wheel is not drawn past the end.
        if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * Rolls the remaining offset back so the nearest item rests on the centre line.
     */
    private void justify() {
        // With 120-pixel rows and offset 70, past half a row, the previous item becomes current
        // and the offset becomes -50. startScroll then moves currY to -50, and computeScroll feeds
        // +50 back through doScroll, ending at 0.
        int itemHeight = getItemHeight();
        if (scrollingOffset > itemHeight / 2f && currentItem > 0) {
            changeItem(currentItem - 1);
            scrollingOffset -= itemHeight;
        } else if (scrollingOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
            changeItem(currentItem + 1);
            scrollingOffset += itemHeight;
        }
        // Less than a pixel left counts as settled, with no animation.
        if (Math.abs(scrollingOffset) >= 1) {
            isJustifying = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, (int) scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        // Drops any leftover fraction so the current item sits exactly on the centre line.
        scrollingOffset = 0;
        isJustifying = false;
        invalidate();
        // Taps and setCurrentItem never start a scroll, so they produce no finished event.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs while drawing after each invalidate; every frame applies only the Scroller's
        // movement since the previous frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(lastScrollY - y);
            lastScrollY = y;
            if (scroller.isFinished()) {
                // The end of a snap stops the wheel; the end of a fling still needs a snap.
                if (isJustifying) {
                    finishScrolling();
                } else {
                    justify();
                }
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are swallowed and nothing moves.
        if (getItemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A fling settles itself in computeScroll; a plain release settles here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // Also snaps a drag that was released without a fling.
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec can override this height; the width comes from the spec alone.
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        // Rows reached on each side of the centre, plus one so a partly scrolled row is drawn. A
        // 600-pixel view with 120-pixel rows draws offsets -3 to 3.
        int half = getHeight() / itemHeight / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shift from a row's centre to the text baseline that centres the glyphs on it.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Fraction of half the height away from the centre, capped at 1. Alpha then falls from
            // 255 at the centre to 76 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // Rows inside the band between the two lines get the first colour, the rest the
            // second.
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? Color.parseColor("#212121") : Color.parseColor("#9E9E9E"));
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(text, centerX, y + baseline, textPaint);
        }
    }
}

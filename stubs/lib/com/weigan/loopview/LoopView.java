// A small replacement of the LoopView wheel-picker library, written for this project: a looping wheel of text
// items; drag or fling it (or tap a row) and it settles on the nearest item, reporting it to the listener.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.Collections;
import java.util.List;

/**
 * The look is fixed in this class: 16sp text, grey outer rows, a dark centre row and seven visible
 * rows, and the AttributeSet is passed only to View. The wheel always loops, with no setting to
 * stop it. Every drag, fling or tap ends in settle, which animates through the shared Scroller and
 * the animation runnable, and the listener is called only from select, when that run ends, so
 * setCurrentPosition never calls it.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;

    private List<String> items = Collections.emptyList();
    private OnItemSelectedListener listener;
    /** Pixels scrolled: item i sits in the centre when offset == i * itemHeight. */
    private float offset;
    private int selected;
    private float downY;
    private float lastY;
    private VelocityTracker velocityTracker;
    private boolean flinging;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else if (flinging) {
                flinging = false;
                settle(Math.round(offset / itemHeight));
            } else {
                select();
            }
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFAFAFAF);
        centerPaint.set(textPaint);
        centerPaint.setColor(0xFF313131);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = (int) (textSize * 2.2f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    /** The list is kept, not copied: items added to it later show up on the next draw. */
    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        selected = position;
        offset = position * itemHeight;
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            Paint paint = distance < 0.5f ? centerPaint : textPaint;
            float scale = Math.max(0.6f, 1 - distance * 0.12f);
            canvas.save();
            canvas.scale(1, scale, centerX, y);
            canvas.drawText(items.get(wrap(i)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                flinging = false;
                downY = lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - y;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int nearest = Math.round(offset / itemHeight);
                if (Math.abs(y - downY) < touchSlop) {
                    // A tap that moves less than the touch slop settles on the tapped row: with
                    // nearest at 5 and a tap two rows below the centre, the row is 5 + 2 = 7.
                    settle(nearest + Math.round((y - getHeight() / 2f) / itemHeight));
                } else if (Math.abs(velocity) > minFling) {
                    flinging = true;
                    scroller.fling(0, (int) offset, 0, (int) -velocity, 0, 0,
                            Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postOnAnimation(animation);
                } else {
                    settle(nearest);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls so that row {@code row} (not yet wrapped) ends up in the centre, then selects it. */
    private void settle(int row) {
        int from = (int) offset;
        scroller.startScroll(0, from, 0, row * itemHeight - from, 250);
        postOnAnimation(animation);
    }

    private void select() {
        selected = wrap(Math.round(offset / itemHeight));
        offset = selected * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }

    private int wrap(int row) {
        int count = items.size();
        return ((row % count) + count) % count;
    }
}

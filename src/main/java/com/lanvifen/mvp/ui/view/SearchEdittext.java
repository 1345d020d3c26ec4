/*
 * Adds a clear icon and a text callback to an EditText. A TextWatcher shows or hides the icon and
 * passes each edit to getInput or doClear. A tap on the icon empties the text, which then goes
 * through that same watcher.
 */
package com.lanvifen.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Search box with a clear icon at its right end, shown while it holds text. Every edit reports
 * the text through getInput; when the box becomes empty (typed away or cleared with the icon)
 * doClear is called instead.
 */
public class SearchEdittext extends AppCompatEditText {
    private Drawable clearDrawable;
    private TextChangeListener textChangeListener;

    public SearchEdittext(Context context) {
        super(context);
        init();
    }

    public SearchEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sized by hand to the text size, because setCompoundDrawables draws a drawable at the
        // bounds it already has.
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
                // Without a listener, only the icon is updated.
                if (textChangeListener == null) {
                    return;
                }
                if (s.length() > 0) {
                    textChangeListener.getInput(s.toString());
                } else {
                    textChangeListener.doClear();
                }
            }
        });
    }

    public void initListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private void showClear(boolean show) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    /**
     * The icon's area is taken as the last icon-width before the right padding: with width 600,
     * right padding 20 and a 40 px icon, a release at any x above 540 clears the box.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears the box.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Setting the text runs the watcher, which hides the icon and calls doClear. Returning
            // true skips EditText's own handling of the tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeListener {
        void getInput(String text);

        void doClear();
    }
}

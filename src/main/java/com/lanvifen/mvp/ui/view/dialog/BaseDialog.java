package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Subclasses supply the layout through getLayout and set up their views in startInit. Both run in
 * this constructor, before the subclass constructor assigns its own fields, so subclasses must not
 * use field initializers and may read their listeners only when a view is clicked.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Where the window sits on the screen.
     */
    public enum Loction {
        CENTER, BUTTOM, TOP
    }

    protected Activity context;

    public BaseDialog(Activity context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        setContentView(getLayout());
        ButterKnife.bind(this);
        startInit();
    }

    protected abstract int getLayout();

    protected abstract void startInit();

    protected void setShowLoaction(Loction loction) {
        Window window = getWindow();
        switch (loction) {
            case BUTTOM:
                window.setGravity(Gravity.BOTTOM);
                break;
            case TOP:
                window.setGravity(Gravity.TOP);
                break;
            default:
                window.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Full screen width, height of the content.
     */
    protected void setWindow() {
        setWindow(0, 0, 0, 0);
    }

    /**
     * Full screen width minus the given margins in dp; the window background is transparent, so
     * the padding of the decor view shows as margins.
     */
    protected void setWindow(int left, int top, int right, int bottom) {
        Window window = getWindow();
        float density = context.getResources().getDisplayMetrics().density;
        window.getDecorView().setPadding((int) (left * density), (int) (top * density),
                (int) (right * density), (int) (bottom * density));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}

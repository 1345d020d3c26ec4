/*
 * Base for full-screen focusable popups: the constructor inflates getLayoutId() into v, fills the
 * parent in both directions, accepts outside touches, then calls initView(). Both hooks run inside
 * this constructor, before any subclass constructor body sets its own fields.
 */
package com.lanvifen.mvp.ui.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    BasePopupWindow(Context context) {
        this.context = context;
        v = LayoutInflater.from (context).inflate (getLayoutId (), null);
        setContentView (v);
        setHeight (ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth (ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable (true);
        setOutsideTouchable (true);
        update ();
        setBackgroundDrawable (new ColorDrawable ());
        initView ();
    }

    protected View v;
    protected Context context;

    /**
     * Unchecked cast: E is inferred from the caller's target type, so a wrong type throws
     * ClassCastException at the call site.
     */
    public <E extends View> E findViewById(int resId) {
        return (E) v.findViewById (resId);
    }

    /***
     * 布局id
     */
    public abstract int getLayoutId();

    public abstract void initView();
}

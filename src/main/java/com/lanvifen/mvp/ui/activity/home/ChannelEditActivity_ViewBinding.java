package com.lanvifen.mvp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Binds the three views of ChannelEditActivity and clears them on unbind.
 */
public class ChannelEditActivity_ViewBinding<T extends ChannelEditActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChannelEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type.
        target.recycleviewMy = Utils.findRequiredViewAsType(source, R.id.recycleview_my, "field 'recycleviewMy'", RecyclerView.class);
        target.recycleviewOther = Utils.findRequiredViewAsType(source, R.id.recycleview_other, "field 'recycleviewOther'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleviewMy = null;
        target.recycleviewOther = null;
        target.frameLayout = null;

        this.target = null;
    }
}

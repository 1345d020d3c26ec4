package com.lanvifen.mvp.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Binds the three radio views of MyResumeActivity. A missing view id throws when the binding is
 * built.
 */
public class MyResumeActivity_ViewBinding<T extends MyResumeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyResumeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioTitle1 = Utils.findRequiredViewAsType(source, R.id.radio_title1, "field 'radioTitle1'", RadioButton.class);
    target.radioTitle2 = Utils.findRequiredViewAsType(source, R.id.radio_title2, "field 'radioTitle2'", RadioButton.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding its views after unbind.
    target.radioTitle1 = null;
    target.radioTitle2 = null;
    target.groupTitle = null;

    this.target = null;
  }
}

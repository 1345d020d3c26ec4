package com.lanvifen.mvp.ui.activity.mainAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvifen.internetcafesheadlines.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View view2131230900;

  private View view2131231177;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.welcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome_pic, "field 'welcome'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_guid, "field 'viewpager'", ViewPager.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_advertise, "field 'ivAdvertise' and method 'onClick'");
    target.ivAdvertise = Utils.castView(view, R.id.iv_advertise, "field 'ivAdvertise'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onClick'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAdvertise = Utils.findRequiredViewAsType(source, R.id.layout_advertise, "field 'layoutAdvertise'", FrameLayout.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcome = null;
    target.viewpager = null;
    target.btn = null;
    target.ivAdvertise = null;
    target.tvIgnore = null;
    target.layoutAdvertise = null;
    target.relativelayout = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;

    this.target = null;
  }
}

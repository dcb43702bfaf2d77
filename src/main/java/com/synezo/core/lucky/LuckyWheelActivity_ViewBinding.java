/*
 * Butterknife binding for LuckyWheelActivity: the constructor looks up each view by id and assigns
 * it to the activity's fields, wiring the rotate button to clickRotate. unbind clears those fields
 * and the listener.
 */
package com.synezo.core.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synezo.widget.wheel.LuckyWheel;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
  private LuckyWheelActivity target;

  private View btnRotateView;

  @UiThread
  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain all five views.
    target.toolBarLucky = Utils.findRequiredViewAsType(source, R.id.tool_bar_lucky, "field 'toolBarLucky'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'clickRotate'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    // Kept so unbind can remove the click listener.
    btnRotateView = view;
    // The debouncing listener drops rapid repeat clicks before clickRotate is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRotate(clicked);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'luckyWheel'", LuckyWheel.class);
    target.txtTimeCount = Utils.findRequiredViewAsType(source, R.id.txt_time_count, "field 'txtTimeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyWheelActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarLucky = null;
    target.btnRotate = null;
    target.adView = null;
    target.luckyWheel = null;
    target.txtTimeCount = null;

    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
  }
}

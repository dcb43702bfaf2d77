/*
 * Connects MainActivity's annotated view fields and click methods to the views in its layout,
 * looking each one up by id in a source view. The one-argument constructor uses the window's decor
 * view as that source. Click listeners forward to clickCoin and clickNotify, and the views
 * carrying them are kept so unbind can detach them. unbind nulls the activity's view fields,
 * removes those listeners and may run only once.
 */
package com.synezo.core.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View clickCoinView;

  private View openNotifyView;

  private View closeNotifyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.tool_bar_main, "field 'toolbarMain'", Toolbar.class);
    // One lookup serves both the txtTotalCoin field and the clickCoin handler; the description
    // names both in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_total_coin, "field 'txtTotalCoin' and method 'clickCoin'");
    target.txtTotalCoin = Utils.castView(view, R.id.txt_total_coin, "field 'txtTotalCoin'", TextView.class);
    clickCoinView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its next frame,
    // so a quick double tap calls clickCoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCoin();
      }
    });
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.spMenuCoin = Utils.findRequiredViewAsType(source, R.id.sp_menu_coin, "field 'spMenuCoin'", Spinner.class);
    target.rlNotifications = Utils.findRequiredViewAsType(source, R.id.rl_notifications, "field 'rlNotifications'", RelativeLayout.class);
    // Both notify images route to clickNotify, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_open_notify, "method 'clickNotify'");
    openNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotify(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_notify, "method 'clickNotify'");
    closeNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotify(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMain = null;
    target.txtTotalCoin = null;
    target.bottomNavigation = null;
    target.spMenuCoin = null;
    target.rlNotifications = null;

    clickCoinView.setOnClickListener(null);
    clickCoinView = null;
    openNotifyView.setOnClickListener(null);
    openNotifyView = null;
    closeNotifyView.setOnClickListener(null);
    closeNotifyView = null;
  }
}

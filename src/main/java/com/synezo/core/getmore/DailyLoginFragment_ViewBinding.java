/*
 * Binds DailyLoginFragment's three title text fields from the given root view and sends clicks on
 * the check-in button to dailyLogin; unbind undoes both.
 */
package com.synezo.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class DailyLoginFragment_ViewBinding implements Unbinder {
  private DailyLoginFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View checkInView;

  @UiThread
  public DailyLoginFragment_ViewBinding(final DailyLoginFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitleTop = Utils.findRequiredViewAsType(source, R.id.txt_title_top, "field 'txtTitleTop'", TextView.class);
    target.txtCoinDaily = Utils.findRequiredViewAsType(source, R.id.txt_coin_daily, "field 'txtCoinDaily'", TextView.class);
    target.txtTitleBottom = Utils.findRequiredViewAsType(source, R.id.txt_title_bottom, "field 'txtTitleBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_in, "method 'dailyLogin'");
    checkInView = view;
    // Clicks go through a debouncing listener, so a quick double tap does not call dailyLogin
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dailyLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyLoginFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTop = null;
    target.txtCoinDaily = null;
    target.txtTitleBottom = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    checkInView.setOnClickListener(null);
    checkInView = null;
  }
}

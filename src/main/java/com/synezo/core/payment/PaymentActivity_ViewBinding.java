/*
 * Binds PaymentActivity's toolbar and coin text fields to views found by id, and clears them once
 * on unbind.
 */
package com.synezo.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Throws when either id is missing from the layout or belongs to a view of another type.
    target.toolBarPayment = Utils.findRequiredViewAsType(source, R.id.tool_bar_payment, "field 'toolBarPayment'", Toolbar.class);
    target.txtTotalCoin = Utils.findRequiredViewAsType(source, R.id.txt_total_coin, "field 'txtTotalCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarPayment = null;
    target.txtTotalCoin = null;
  }
}

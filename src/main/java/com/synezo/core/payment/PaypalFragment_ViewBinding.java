/*
 * Wires PaypalFragment's two bound views from the inflated layout and clears them again on unbind.
 * The constructor fails through Utils.findRequiredViewAsType if either id is missing or has the
 * wrong type. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.synezo.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class PaypalFragment_ViewBinding implements Unbinder {
  private PaypalFragment target;

  @UiThread
  public PaypalFragment_ViewBinding(PaypalFragment target, View source) {
    this.target = target;

    target.rateCoinUsd = Utils.findRequiredViewAsType(source, R.id.rateCoinUsd, "field 'rateCoinUsd'", TextView.class);
    target.rcPaypal = Utils.findRequiredViewAsType(source, R.id.rc_paypal, "field 'rcPaypal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaypalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateCoinUsd = null;
    target.rcPaypal = null;
  }
}

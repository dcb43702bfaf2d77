/*
 * Fills the five view fields of a PaymentHistoryAdapter row holder, covering the icon, title,
 * coins, date and receiving account, from a row's root view. It clears those fields again on
 * unbind. All lookups happen in the constructor. unbind nulls target first, so only the first call
 * succeeds and any later call throws IllegalStateException.
 */
package com.synezo.core.history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class PaymentHistoryAdapter$PaymentHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.PaymentHolder target;

  @UiThread
  public PaymentHistoryAdapter$PaymentHolder_ViewBinding(PaymentHistoryAdapter.PaymentHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source with the matching view type, or findRequiredViewAsType throws
    // and the row holder cannot be created.
    target.imgAppHistory = Utils.findRequiredViewAsType(source, R.id.img_app_history, "field 'imgAppHistory'", ImageView.class);
    target.txtTitleHistory = Utils.findRequiredViewAsType(source, R.id.txt_title_history, "field 'txtTitleHistory'", TextView.class);
    target.txtCoinHistory = Utils.findRequiredViewAsType(source, R.id.txt_coin_history, "field 'txtCoinHistory'", TextView.class);
    target.txtDateHistory = Utils.findRequiredViewAsType(source, R.id.txt_date_history, "field 'txtDateHistory'", TextView.class);
    target.txtAccountReceive = Utils.findRequiredViewAsType(source, R.id.txt_account_receive, "field 'txtAccountReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryAdapter.PaymentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here, before the fields, is what lets the null check above detect a repeated
    // unbind.
    this.target = null;

    target.imgAppHistory = null;
    target.txtTitleHistory = null;
    target.txtCoinHistory = null;
    target.txtDateHistory = null;
    target.txtAccountReceive = null;
  }
}

/*
 * Fills the five view fields of a PendingPaymentAdapter row holder from the row's root view using
 * the pending-row ids, and clears them on unbind. All lookups run in the constructor. The first
 * unbind nulls target, so any later call throws IllegalStateException.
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

public class PendingPaymentAdapter$PendingHolder_ViewBinding implements Unbinder {
  private PendingPaymentAdapter.PendingHolder target;

  @UiThread
  public PendingPaymentAdapter$PendingHolder_ViewBinding(PendingPaymentAdapter.PendingHolder target,
      View source) {
    this.target = target;

    // Each pending-row id must be present in source with the matching type; a missing or
    // mismatched view makes the lookup throw.
    target.imgAppPending = Utils.findRequiredViewAsType(source, R.id.img_app_pending, "field 'imgAppPending'", ImageView.class);
    target.txtTitlePending = Utils.findRequiredViewAsType(source, R.id.txt_title_pending, "field 'txtTitlePending'", TextView.class);
    target.txtCoinPending = Utils.findRequiredViewAsType(source, R.id.txt_coin_pending, "field 'txtCoinPending'", TextView.class);
    target.txtDatePending = Utils.findRequiredViewAsType(source, R.id.txt_date_pending, "field 'txtDatePending'", TextView.class);
    target.txtAccountReceive = Utils.findRequiredViewAsType(source, R.id.txt_account_receive, "field 'txtAccountReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingPaymentAdapter.PendingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, the null check above is what rejects a second
    // unbind.
    this.target = null;

    target.imgAppPending = null;
    target.txtTitlePending = null;
    target.txtCoinPending = null;
    target.txtDatePending = null;
    target.txtAccountReceive = null;
  }
}

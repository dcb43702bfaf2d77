/*
 * Binds RechargeFragment's views by id and routes the See Prices button to target.click through a
 * DebouncingOnClickListener, which ignores repeat taps that arrive in quick succession.
 * Utils.findRequiredViewAsType and findRequiredView fail if an id is missing, and the error names
 * the field or method. unbind may be called only once: after target is cleared, a second call
 * throws IllegalStateException. It nulls the bound fields and removes the click listener, so the
 * released button no longer calls into the fragment.
 */
package com.synezo.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button view that was bound.
   */
  private View viewSeePrices;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.tvRateCoinUsd = Utils.findRequiredViewAsType(source, R.id.rateCoinUsd, "field 'tvRateCoinUsd'", TextView.class);
    target.ivFlagCountry = Utils.findRequiredViewAsType(source, R.id.ivFlagCountry, "field 'ivFlagCountry'", ImageView.class);
    target.flagCountry = Utils.findRequiredViewAsType(source, R.id.flagCountry, "field 'flagCountry'", LinearLayout.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSeePrices, "method 'click'");
    viewSeePrices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateCoinUsd = null;
    target.ivFlagCountry = null;
    target.flagCountry = null;
    target.editPhoneNumber = null;
    target.activityMain = null;

    viewSeePrices.setOnClickListener(null);
    viewSeePrices = null;
  }
}

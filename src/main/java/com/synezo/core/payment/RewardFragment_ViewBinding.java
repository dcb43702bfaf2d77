/*
 * Wires the fragment's two rows to one debouncing click listener and removes it in unbind; the
 * views are kept only so their listeners can be cleared.
 */
package com.synezo.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

/**
 * Binds the two reward rows to clickReward.
 */
public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  private View viewRecharge;
  private View viewPaypal;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    // One listener serves both rows and passes the tapped view on, so clickReward can tell them
    // apart; the debouncing base ignores a click that comes too soon after another.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickReward(clicked);
      }
    };
    // Throws if the layout has no view with this id, naming the bound method in the message.
    viewRecharge = Utils.findRequiredView(source, R.id.rl_recharge, "method 'clickReward'");
    viewRecharge.setOnClickListener(click);
    viewPaypal = Utils.findRequiredView(source, R.id.rl_paypal, "method 'clickReward'");
    viewPaypal.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops clicks from reaching the fragment after its bindings are
    // released.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewPaypal.setOnClickListener(null);
    viewPaypal = null;
  }
}

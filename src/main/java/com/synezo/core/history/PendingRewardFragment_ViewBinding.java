/*
 * Connects PendingRewardFragment's three view fields to the views with ids rc_history,
 * txt_notify_history and sw_history inside a given root view, and clears them again on unbind. The
 * constructor fills the fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.synezo.core.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class PendingRewardFragment_ViewBinding implements Unbinder {
  private PendingRewardFragment target;

  @UiThread
  public PendingRewardFragment_ViewBinding(PendingRewardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has another type,
    // so the layout must contain all three views with matching types.
    target.rcPendingReward = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcPendingReward'", RecyclerView.class);
    target.txtNotifyHistory = Utils.findRequiredViewAsType(source, R.id.txt_notify_history, "field 'txtNotifyHistory'", TextViewCustom.class);
    target.swHistory = Utils.findRequiredViewAsType(source, R.id.sw_history, "field 'swHistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind reaches the null check
    // above and throws.
    this.target = null;

    target.rcPendingReward = null;
    target.txtNotifyHistory = null;
    target.swHistory = null;
  }
}

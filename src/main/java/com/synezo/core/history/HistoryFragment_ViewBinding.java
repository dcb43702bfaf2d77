/*
 * Assigns HistoryFragment's three package-visible view fields from the inflated layout in the
 * constructor and nulls them in unbind, so the fragment must not touch them after unbind.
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

/**
 * Binds the list, its empty text and the refresh layout of fragment_history.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the requested
    // class, naming the field from the quoted text.
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
    target.txtNotifyHistory = Utils.findRequiredViewAsType(source, R.id.txt_notify_history, "field 'txtNotifyHistory'", TextViewCustom.class);
    target.swHistory = Utils.findRequiredViewAsType(source, R.id.sw_history, "field 'swHistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // target is cleared before the fields, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcHistory = null;
    target.txtNotifyHistory = null;
    target.swHistory = null;
  }
}

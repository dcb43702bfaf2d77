/*
 * Connects OpenAppFragment's three bound view fields to views found by id in the given root view,
 * and clears them again on unbind. Each lookup is required, so a missing view, or one of another
 * type, makes the constructor throw instead of leaving a null field.
 */
package com.synezo.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class OpenAppFragment_ViewBinding implements Unbinder {
  private OpenAppFragment target;

  @UiThread
  public OpenAppFragment_ViewBinding(OpenAppFragment target, View source) {
    this.target = target;

    target.txtMessageNotify = Utils.findRequiredViewAsType(source, R.id.txt_message_notify, "field 'txtMessageNotify'", TextView.class);
    target.rcOpenApp = Utils.findRequiredViewAsType(source, R.id.rc_open_app, "field 'rcOpenApp'", RecyclerView.class);
    target.spOpenApp = Utils.findRequiredViewAsType(source, R.id.sp_open_app, "field 'spOpenApp'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAppFragment target = this.target;
    // Unbinding works only once: a second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessageNotify = null;
    target.rcOpenApp = null;
    target.spOpenApp = null;
  }
}

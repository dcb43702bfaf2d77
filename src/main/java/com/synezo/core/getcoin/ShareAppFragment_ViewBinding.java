/*
 * Connects ShareAppFragment's three bound view fields to views found by id in the given root view,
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

public class ShareAppFragment_ViewBinding implements Unbinder {
  private ShareAppFragment target;

  @UiThread
  public ShareAppFragment_ViewBinding(ShareAppFragment target, View source) {
    this.target = target;

    target.txtNotifyShareApp = Utils.findRequiredViewAsType(source, R.id.txt_notify_share_app, "field 'txtNotifyShareApp'", TextView.class);
    target.rcAppShare = Utils.findRequiredViewAsType(source, R.id.rc_app_share, "field 'rcAppShare'", RecyclerView.class);
    target.spAppShare = Utils.findRequiredViewAsType(source, R.id.sp_app_share, "field 'spAppShare'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppFragment target = this.target;
    // Unbinding works only once: a second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotifyShareApp = null;
    target.rcAppShare = null;
    target.spAppShare = null;
  }
}

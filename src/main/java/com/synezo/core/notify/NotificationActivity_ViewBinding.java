/*
 * Connects NotificationActivity's list, empty-state text and toolbar fields to the views with
 * matching ids, and clears them again on unbind. Each lookup fails with an exception naming the
 * field if the id is missing or the view has another type.
 */
package com.synezo.core.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.rcNotify = Utils.findRequiredViewAsType(source, R.id.rc_notify, "field 'rcNotify'", RecyclerView.class);
    target.txtNotifyEmpty = Utils.findRequiredViewAsType(source, R.id.txt_notify_empty, "field 'txtNotifyEmpty'", TextViewCustom.class);
    target.toolBarNotify = Utils.findRequiredViewAsType(source, R.id.tool_bar_notify, "field 'toolBarNotify'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcNotify = null;
    target.txtNotifyEmpty = null;
    target.toolBarNotify = null;
  }
}

/*
 * Fills the five view fields of a NotificationAdapter.NotifyHolder from the inflated row view and
 * clears them on unbind. Lookups search only within the given source view. Each fails with an
 * exception naming the field if the id is absent or the view is of another type, so the
 * item_notifications layout must contain all five ids.
 */
package com.synezo.core.notify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class NotificationAdapter$NotifyHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotifyHolder target;

  @UiThread
  public NotificationAdapter$NotifyHolder_ViewBinding(NotificationAdapter.NotifyHolder target,
      View source) {
    // target is kept only so unbind can reach the holder and detect a repeated call.
    this.target = target;

    target.imgNotifications = Utils.findRequiredViewAsType(source, R.id.img_notifications, "field 'imgNotifications'", ImageView.class);
    target.txtDescriptionNotify = Utils.findRequiredViewAsType(source, R.id.txt_description_notify, "field 'txtDescriptionNotify'", TextViewCustom.class);
    target.txtTitleNotify = Utils.findRequiredViewAsType(source, R.id.txt_title_notify, "field 'txtTitleNotify'", TextViewCustom.class);
    target.txtImportant = Utils.findRequiredViewAsType(source, R.id.txt_important, "field 'txtImportant'", TextViewCustom.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotifyHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotifications = null;
    target.txtDescriptionNotify = null;
    target.txtTitleNotify = null;
    target.txtImportant = null;
    target.rlNotification = null;
  }
}

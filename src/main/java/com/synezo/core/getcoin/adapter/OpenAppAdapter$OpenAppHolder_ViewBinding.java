/*
 * Fills and clears the four view fields of an open-app row holder. The constructor finds each view
 * by id in the row and casts it. unbind forgets the holder first and then nulls the fields, so a
 * repeated unbind throws.
 */
package com.synezo.core.getcoin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class OpenAppAdapter$OpenAppHolder_ViewBinding implements Unbinder {
  private OpenAppAdapter.OpenAppHolder target;

  @UiThread
  public OpenAppAdapter$OpenAppHolder_ViewBinding(OpenAppAdapter.OpenAppHolder target, View source) {
    this.target = target;

    target.imgAppOpen = Utils.findRequiredViewAsType(source, R.id.img_app_open, "field 'imgAppOpen'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The install button must be the custom TextViewCustom class, not a plain TextView; a view of
    // another class under btn_install makes this lookup fail.
    target.btnInstall = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btnInstall'", TextViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAppAdapter.OpenAppHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppOpen = null;
    target.txtDescription = null;
    target.txtTitle = null;
    target.btnInstall = null;
  }
}

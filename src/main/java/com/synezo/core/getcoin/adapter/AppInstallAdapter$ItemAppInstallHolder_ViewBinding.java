/*
 * Fills the four view fields of an app install row holder from its row view, and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind forgets
 * the holder before nulling the fields, so a second unbind call throws instead of passing
 * silently.
 */
package com.synezo.core.getcoin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class AppInstallAdapter$ItemAppInstallHolder_ViewBinding implements Unbinder {
  private AppInstallAdapter.ItemAppInstallHolder target;

  @UiThread
  public AppInstallAdapter$ItemAppInstallHolder_ViewBinding(AppInstallAdapter.ItemAppInstallHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class, so
    // the row layout must contain all four ids.
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.iconApp, "field 'iconApp'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnInstall = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btnInstall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInstallAdapter.ItemAppInstallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconApp = null;
    target.txtDescription = null;
    target.txtTitle = null;
    target.btnInstall = null;
  }
}

/*
 * Sets and clears the single loading indicator field of a loading row holder. The constructor
 * finds it by id in the row view. unbind clears the stored holder before nulling the field, so
 * calling unbind twice throws.
 */
package com.synezo.core.getcoin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AppInstallAdapter$ItemLoading_ViewBinding implements Unbinder {
  private AppInstallAdapter.ItemLoading target;

  @UiThread
  public AppInstallAdapter$ItemLoading_ViewBinding(AppInstallAdapter.ItemLoading target, View source) {
    this.target = target;

    // The view under avi_loading must be an AVLoadingIndicatorView, or this lookup fails.
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInstallAdapter.ItemLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aviLoading = null;
  }
}

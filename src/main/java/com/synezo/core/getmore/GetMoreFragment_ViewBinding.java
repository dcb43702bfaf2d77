/*
 * Fills GetMoreFragment's list and banner fields from the inflated source view, and unbind sets
 * them back to null. The fields hold usable views only between construction and unbind, and unbind
 * works only once.
 */
package com.synezo.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class GetMoreFragment_ViewBinding implements Unbinder {
  private GetMoreFragment target;

  @UiThread
  public GetMoreFragment_ViewBinding(GetMoreFragment target, View source) {
    this.target = target;

    target.rcGetMore = Utils.findRequiredViewAsType(source, R.id.rc_get_more, "field 'rcGetMore'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoreFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcGetMore = null;
    target.adView = null;
  }
}

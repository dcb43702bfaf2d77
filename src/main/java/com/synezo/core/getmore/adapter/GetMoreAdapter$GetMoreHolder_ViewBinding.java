/*
 * Wires each field of a GetMoreAdapter.GetMoreHolder to its widget inside an inflated row, and
 * later releases those references. The constructor looks up every id in the source view and stores
 * it in the matching holder field, so the holder is usable as soon as construction ends. unbind
 * clears the same fields, and only once.
 */
package com.synezo.core.getmore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;
import com.facebook.share.widget.LikeView;

public class GetMoreAdapter$GetMoreHolder_ViewBinding implements Unbinder {
  private GetMoreAdapter.GetMoreHolder target;

  @UiThread
  public GetMoreAdapter$GetMoreHolder_ViewBinding(GetMoreAdapter.GetMoreHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.iconApp, "field 'iconApp'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextViewCustom.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextViewCustom.class);
    target.txtEarnCoins = Utils.findRequiredViewAsType(source, R.id.txtEarnCoins, "field 'txtEarnCoins'", TextViewCustom.class);
    target.btnLikeFacebook = Utils.findRequiredViewAsType(source, R.id.btnLikeFacebook, "field 'btnLikeFacebook'", LikeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoreAdapter.GetMoreHolder target = this.target;
    // A second unbind fails here instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconApp = null;
    target.description = null;
    target.txtTitle = null;
    target.txtEarnCoins = null;
    target.btnLikeFacebook = null;
  }
}

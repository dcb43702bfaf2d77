/*
 * Connects the four row views of a top-coin holder to their layout ids, and later clears them. The
 * constructor looks up each id in the source view and stores the typed view in the holder's
 * fields. unbind nulls those fields and drops this binding's own reference to the holder.
 */
package com.synezo.core.top.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class TopCoinAdapter$TopHolder_ViewBinding implements Unbinder {
  private TopCoinAdapter.TopHolder target;

  @UiThread
  public TopCoinAdapter$TopHolder_ViewBinding(TopCoinAdapter.TopHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.txtTitleTop = Utils.findRequiredViewAsType(source, R.id.txt_title_top, "field 'txtTitleTop'", TextView.class);
    target.imgAvatarTop = Utils.findRequiredViewAsType(source, R.id.img_avatar_top, "field 'imgAvatarTop'", ImageView.class);
    target.txtNameTop = Utils.findRequiredViewAsType(source, R.id.txt_name_top, "field 'txtNameTop'", TextViewCustom.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCoinAdapter.TopHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTop = null;
    target.imgAvatarTop = null;
    target.txtNameTop = null;
    target.txtCoin = null;
  }
}

/*
 * Fills and clears the three view fields of a share-app row holder: icon, description and title.
 * The constructor looks each up by id in the row view and casts it. unbind clears the stored
 * holder before nulling the fields, so calling it twice throws.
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

public class ShareAppAdapter$ShareAppHolder_ViewBinding implements Unbinder {
  private ShareAppAdapter.ShareAppHolder target;

  @UiThread
  public ShareAppAdapter$ShareAppHolder_ViewBinding(ShareAppAdapter.ShareAppHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field.
    target.imgAppOpen = Utils.findRequiredViewAsType(source, R.id.img_app_open, "field 'imgAppOpen'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppAdapter.ShareAppHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAppOpen = null;
    target.txtDescription = null;
    target.txtTitle = null;
  }
}

/*
 * Fills the four view fields of a GetCoinHistoryAdapter row holder from a row's root view and
 * clears them on unbind. Binding happens entirely in the constructor. unbind can run only once,
 * because it nulls target before clearing the fields, and a second call throws
 * IllegalStateException.
 */
package com.synezo.core.history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class GetCoinHistoryAdapter$GetCoinHolder_ViewBinding implements Unbinder {
  private GetCoinHistoryAdapter.GetCoinHolder target;

  @UiThread
  public GetCoinHistoryAdapter$GetCoinHolder_ViewBinding(GetCoinHistoryAdapter.GetCoinHolder target,
      View source) {
    this.target = target;

    // Each of the four ids must be present in source with the matching view type; otherwise the
    // lookup throws and the holder cannot be built.
    target.imgAppHistory = Utils.findRequiredViewAsType(source, R.id.img_app_history, "field 'imgAppHistory'", ImageView.class);
    target.txtTitleHistory = Utils.findRequiredViewAsType(source, R.id.txt_title_history, "field 'txtTitleHistory'", TextView.class);
    target.txtDateHistory = Utils.findRequiredViewAsType(source, R.id.txt_date_history, "field 'txtDateHistory'", TextView.class);
    target.txtCoinHistory = Utils.findRequiredViewAsType(source, R.id.txt_coin_history, "field 'txtCoinHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinHistoryAdapter.GetCoinHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, which is what makes the check above reject a second unbind.
    this.target = null;

    target.imgAppHistory = null;
    target.txtTitleHistory = null;
    target.txtDateHistory = null;
    target.txtCoinHistory = null;
  }
}

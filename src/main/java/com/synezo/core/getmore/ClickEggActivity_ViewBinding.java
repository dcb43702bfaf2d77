/*
 * Wires ClickEggActivity's annotated view fields: the constructors look up each id under a root
 * view and assign the result to the activity, and unbind clears those references.
 */
package com.synezo.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synezo.widget.count.Flipmeter;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class ClickEggActivity_ViewBinding implements Unbinder {
  private ClickEggActivity target;

  @UiThread
  public ClickEggActivity_ViewBinding(ClickEggActivity target) {
    // Uses the window's decor view as the root so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClickEggActivity_ViewBinding(ClickEggActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested class, and the message carries the quoted field name.
    target.toolBarClick = Utils.findRequiredViewAsType(source, R.id.tool_bar_click, "field 'toolBarClick'", Toolbar.class);
    target.imgCharacterClick = Utils.findRequiredViewAsType(source, R.id.img_character_click, "field 'imgCharacterClick'", ImageView.class);
    target.rlClickMore = Utils.findRequiredViewAsType(source, R.id.rl_click_more, "field 'rlClickMore'", RelativeLayout.class);
    target.flipMeter = Utils.findRequiredViewAsType(source, R.id.flip_meter, "field 'flipMeter'", Flipmeter.class);
    target.adClickGetCoin = Utils.findRequiredViewAsType(source, R.id.adClickGetCoin, "field 'adClickGetCoin'", AdView.class);
    target.txtRechargeCoin = Utils.findRequiredViewAsType(source, R.id.txt_recharge_coin, "field 'txtRechargeCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickEggActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code may use them once unbind has run.
    target.toolBarClick = null;
    target.imgCharacterClick = null;
    target.rlClickMore = null;
    target.flipMeter = null;
    target.adClickGetCoin = null;
    target.txtRechargeCoin = null;
  }
}

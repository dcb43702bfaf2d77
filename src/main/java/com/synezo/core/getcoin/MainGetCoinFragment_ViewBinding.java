/*
 * Connects MainGetCoinFragment's tab strip, view pager and banner ad to the views of an inflated
 * layout by id, and clears those fields again on unbind.
 */
package com.synezo.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdView;

public class MainGetCoinFragment_ViewBinding implements Unbinder {
  private MainGetCoinFragment target;

  @UiThread
  public MainGetCoinFragment_ViewBinding(MainGetCoinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tabMainGetCoin = Utils.findRequiredViewAsType(source, R.id.tab_main_get_coin, "field 'tabMainGetCoin'", PagerSlidingTabStrip.class);
    target.vpMainGetCoin = Utils.findRequiredViewAsType(source, R.id.vp_main_get_coin, "field 'vpMainGetCoin'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGetCoinFragment target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMainGetCoin = null;
    target.vpMainGetCoin = null;
    target.adView = null;
  }
}

/*
 * Binds GetCoinFragment's RecyclerView, SwipeRefreshLayout and TextView fields to views in the
 * layout, and clears them on unbind. The constructor fills all three fields at once, and unbind
 * nulls them. A second unbind throws, because the target reference is dropped the first time.
 */
package com.synezo.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class GetCoinFragment_ViewBinding implements Unbinder {
    private GetCoinFragment target;

    @UiThread
    public GetCoinFragment_ViewBinding(GetCoinFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the view is missing or has
        // the wrong type.
        target.rcAppInstall = Utils.findRequiredViewAsType(source, R.id.rc_app_install, "field 'rcAppInstall'", RecyclerView.class);
        target.spGetCoin = Utils.findRequiredViewAsType(source, R.id.sp_get_coin, "field 'spGetCoin'", SwipeRefreshLayout.class);
        target.txtNotifyGetCoin = Utils.findRequiredViewAsType(source, R.id.txt_notify_get_coin, "field 'txtNotifyGetCoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCoinFragment target = this.target;
        // The null target marks bindings already cleared, so repeated unbind calls throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcAppInstall = null;
        target.spGetCoin = null;
        target.txtNotifyGetCoin = null;
    }
}

/*
 * Binds ShareLinkActivity's three text views and connects the copy button to its click method,
 * then undoes both on unbind. The button view is kept in a field so unbind can remove its
 * listener. Every lookup is required, so a missing id makes binding fail.
 */
package com.synezo.core.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class ShareLinkActivity_ViewBinding implements Unbinder {
    private ShareLinkActivity target;

    private View btCopy;

    @UiThread
    public ShareLinkActivity_ViewBinding(ShareLinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareLinkActivity_ViewBinding(final ShareLinkActivity target, View source) {
        this.target = target;

        target.tvCoinShare = Utils.findRequiredViewAsType(source, R.id.tv_coin_share, "field 'tvCoinShare'", TextView.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        target.txtLinkShare = Utils.findRequiredViewAsType(source, R.id.txt_link_share, "field 'txtLinkShare'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btCopy, "method 'click'");
        btCopy = view;
        // The debouncing listener ignores a tap that comes too soon after an accepted one, so a
        // quick double tap copies the link once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareLinkActivity target = this.target;
        // A second unbind throws, because target is already null at that point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinShare = null;
        target.tvGuide = null;
        target.txtLinkShare = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        btCopy.setOnClickListener(null);
        btCopy = null;
    }
}

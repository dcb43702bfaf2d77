// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner place holder: a plain, empty view. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to show; no listener is set on banners in this app. */
    public void loadAd(AdRequest request) {
    }
}

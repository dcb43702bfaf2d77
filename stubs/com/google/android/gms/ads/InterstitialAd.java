// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** loadAd reports onAdLoaded and show reports onAdClosed, both posted to the main thread. */
public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad unit id is ignored here, while the SDK needs it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Loading always succeeds here, so onAdFailedToLoad is never called.
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}

// Stand-in for the AdColony SDK (only the members this app calls). No network, no video.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/** show() reports onOpened once (posted to the main thread); the ad is expired from then on. */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
            }
        });
        return true;
    }

    /**
     * Only show() sets this; no timer expires the ad or calls onExpiring, unlike the real SDK.
     */
    public boolean isExpired() {
        return expired;
    }
}

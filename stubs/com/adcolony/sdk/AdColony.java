// Stand-in for the AdColony SDK (only the members this app calls). No network, no video.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every interstitial request is filled (onRequestFilled, posted to the main thread). */
public final class AdColony {
    /**
     * Always returns true and ignores every argument, while the real SDK can report a failed
     * configuration with false.
     */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            }
        });
        return true;
    }
}

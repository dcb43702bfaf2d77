// Stand-in for the Unity Ads SDK (only the members this app calls). No network, no ads.
package com.unity3d.ads;

import android.app.Activity;

/** No placement ever becomes ready, and show opens nothing. */
public final class UnityAds {
    /** No constants: the app only names the type. */
    public enum FinishState {
    }

    /** No constants: the app only names the type. */
    public enum UnityAdsError {
    }

    /**
     * The listener is dropped, so no callback ever arrives.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static void show(Activity activity, String placementId) {
    }
}

// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing here, while the SDK starts up its ad services.
     */
    public static void initialize(Context context, String applicationId) {
    }
}

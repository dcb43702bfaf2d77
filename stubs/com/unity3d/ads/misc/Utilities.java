// Stand-in for the Unity Ads SDK (only the members this app calls). No network, no ads.
package com.unity3d.ads.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

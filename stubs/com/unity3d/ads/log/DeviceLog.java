// Stand-in for the Unity Ads SDK (only the members this app calls). No network, no ads.
package com.unity3d.ads.log;

import android.util.Log;

public final class DeviceLog {
    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}

// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** Nothing to set up: the stand-in keeps no connection or app state. */
    public static void sdkInitialize(Context context) {
    }
}

// Stand-in for the Crashlytics kit (only the members this app calls). Records nothing, no network.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

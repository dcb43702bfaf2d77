// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.common;

/** Never reported: the stand-in client does not try to connect. */
public final class ConnectionResult {
    private ConnectionResult() {
    }

    public String getErrorMessage() {
        // Fixed text here, while the SDK's message depends on the error.
        return "Google Play services are not available";
    }
}

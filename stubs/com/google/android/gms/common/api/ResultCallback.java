// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}

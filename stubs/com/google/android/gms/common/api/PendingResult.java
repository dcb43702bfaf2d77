// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.common.api;

/** A result that is already there: setResultCallback reports it at once. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}

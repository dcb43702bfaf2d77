// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.common.api;

/** Names an API for GoogleApiClient.Builder.addApi. */
public final class Api<O> {
}

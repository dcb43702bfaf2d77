// Stand-in for the Google Mobile Ads SDK (only the members this app calls). No network, no ads.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** Never created: no Google account is signed in through the stand-in. */
public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    public String getId() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}

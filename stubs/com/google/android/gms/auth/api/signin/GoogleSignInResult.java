// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.auth.api.signin;

/** Always failed: Google sign-in is not available here. */
public class GoogleSignInResult {
    GoogleSignInResult() {
    }

    public boolean isSuccess() {
        return false;
    }

    public GoogleSignInAccount getSignInAccount() {
        return null;
    }
}

// Stand-in for Google Play services sign-in (only the members this app calls). No network.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Google sign-in is not available here: no account is ever signed in. */
public class GoogleSignInApi {
    public PendingResult<Status> signOut(GoogleApiClient client) {
        // Completes at once with no sign-out done, since no account is ever signed in.
        return new PendingResult<>(new Status());
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Always a failed result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult();
    }
}

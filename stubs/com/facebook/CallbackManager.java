// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Turns the answer of FacebookActivity (request code FacebookActivity.REQUEST_CODE) into the
 * registered login callback: RESULT_OK with the id, name and email extras gives onSuccess with a
 * LoginResult whose AccessToken becomes the current one; anything else gives onCancel.
 */
public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Wiring for LoginManager.registerCallback. */
    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookActivity.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_ID),
                    data.getStringExtra(FacebookActivity.EXTRA_NAME), data.getStringExtra(FacebookActivity.EXTRA_EMAIL));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        } else {
            // Any non-OK result or missing data intent ends in onCancel; this stub never calls
            // onError, unlike the Facebook SDK.
            loginCallback.onCancel();
        }
        return true;
    }
}

/*
 * Logs the newly issued Firebase instance token through L, then passes a fresh EMSharedPreferences
 * to RegisterNotify so that the new token can be registered with the server.
 */
package com.synezo.notification;

import com.synezo.base.EMSharedPreferences;
import com.synezo.utilities.L;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class EMInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        L.e("refresh token", FirebaseInstanceId.getInstance().getToken() + "");
        EMSharedPreferences prefs = new EMSharedPreferences(this);
        new RegisterNotify().registerNotify(this, prefs);
    }
}

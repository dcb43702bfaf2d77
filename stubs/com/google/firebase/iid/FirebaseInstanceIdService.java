// Stand-in for Firebase Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The token never changes here, so onTokenRefresh is never called by the stand-in. */
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

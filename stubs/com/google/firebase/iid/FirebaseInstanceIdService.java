// Stand-in for Firebase Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The declared service gets the token event (com.google.firebase.INSTANCE_ID_EVENT) as a start,
 * and answers it with onTokenRefresh, as the SDK hands it on.
 */
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start, whatever its intent, calls onTokenRefresh, because the intent is not checked.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

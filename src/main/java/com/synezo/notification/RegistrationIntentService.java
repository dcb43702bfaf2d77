/*
 * Obtains a GCM registration token for the sender id stored in resources and subscribes it to each
 * topic in TOPICS. IntentService runs this on a worker thread. sendRegistrationToServer only logs
 * the token. Any failure in the token request or a subscription is caught and logged through L,
 * and the intent finishes without retrying.
 */
package com.synezo.notification;

import android.app.IntentService;
import android.content.Intent;

import com.synezo.utilities.L;
import com.apppromoney5.R;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // [START register_for_gcm]
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            L.e("GCM Registration Token: " + token);
            sendRegistrationToServer(token);
            subscribeTopics(token);
            // [END register_for_gcm]
        } catch (Exception e) {
            L.e("Failed to complete token refresh", e.getMessage());
        }
    }

    private void sendRegistrationToServer(String token) {
        L.e("token notify", token);
    }

    /**
     * Each topic is subscribed under the "/topics/" prefix. An IOException on one topic stops the
     * loop and skips the topics after it.
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}

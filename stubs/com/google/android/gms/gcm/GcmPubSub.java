// Stand-in for Google Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Subscriptions are kept in memory only. */
public class GcmPubSub {
    private static final GcmPubSub INSTANCE = new GcmPubSub();
    private final Set<String> topics = new HashSet<>();

    public static GcmPubSub getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // Token and extras are ignored and nothing is sent, so no IOException is thrown.
        topics.add(topic);
    }
}

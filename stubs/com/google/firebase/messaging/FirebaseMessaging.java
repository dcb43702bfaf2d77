// Stand-in for Firebase Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/** Topic subscriptions are kept in memory only. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}

// Stand-in for Firebase Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.firebase.iid;

import java.util.UUID;

/** One token for this install (made once per process, as getInstance has no context to store it). */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, while the SDK gives null until a token has been fetched.
        return token;
    }
}

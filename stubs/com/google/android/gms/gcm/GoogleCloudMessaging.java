// Stand-in for Google Cloud Messaging / Instance ID (only the members this app calls). No network.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}

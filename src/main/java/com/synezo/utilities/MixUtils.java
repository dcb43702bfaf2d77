/*
 * Sends a one-property analytics event to Mixpanel. It builds a JSON object from the key and
 * value, then tracks it on a new background thread so the caller is not blocked. Failures on that
 * thread are logged through L.
 */
package com.synezo.utilities;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MixUtils {

    private static final String TAG = "MixUtils";

    public static void sendAnalytic(final Context context, final String eventName, final String key, final String value) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(key, value);
            // A new thread starts for every event. json is assigned exactly once, which makes it
            // effectively final, so the anonymous Runnable can capture it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN").track(eventName, json);
                    } catch (Exception e) {
                        L.e(TAG, e.toString());
                    }
                }
            }).start();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

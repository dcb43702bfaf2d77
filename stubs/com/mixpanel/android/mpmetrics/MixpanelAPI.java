// Stand-in for the Mixpanel SDK (only the members this app calls). Records nothing, no network.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

public class MixpanelAPI {
    private static final MixpanelAPI INSTANCE = new MixpanelAPI();

    /**
     * The same instance is returned for every token, while the SDK keeps one per token.
     */
    public static MixpanelAPI getInstance(Context context, String token) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
    }
}

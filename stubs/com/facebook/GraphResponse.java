// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

import org.json.JSONObject;

/** Either a JSON object (the "me" request) or an error. */
public final class GraphResponse {
    final JSONObject json;
    private final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        // Built from the JSON object, so an error response gives null here, not the server's raw
        // body.
        return json == null ? null : json.toString();
    }
}

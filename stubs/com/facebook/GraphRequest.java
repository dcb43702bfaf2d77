// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * executeAsync answers on the main thread. The "me" request (newMeRequest) with a token answers
 * with that user's id, name and email; every other request answers with an error response.
 */
public class GraphRequest {
    private static final String ME = "me";

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /**
     * The parameters and HTTP method are dropped here, while the SDK sends them with the request.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, ME, null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.json, response);
            }
        });
    }

    /** The requested fields are not filtered: the "me" answer always has id, name and email. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(answer());
            }
        });
    }

    private GraphResponse answer() {
        // The "me" answer is built from the token's own fields and is not fetched.
        if (ME.equals(graphPath) && accessToken != null) {
            try {
                JSONObject me = new JSONObject();
                me.put("id", accessToken.userId);
                me.put("name", accessToken.name);
                me.put("email", accessToken.email);
                return new GraphResponse(me, null);
            } catch (JSONException e) {
                return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
            }
        }
        return new GraphResponse(null, new FacebookRequestError("Graph request " + graphPath + " is not available"));
    }
}

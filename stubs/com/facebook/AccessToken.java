// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

/**
 * Token of the user signed in through FacebookActivity. It keeps that user's id, name and email,
 * which the "me" Graph request answers with.
 */
public final class AccessToken {
    private static AccessToken current;

    final String userId;
    final String name;
    final String email;

    AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Set by a successful sign-in, cleared by LoginManager.logOut. */
    public static void setCurrentAccessToken(AccessToken token) {
        // Kept only in memory, unlike the Facebook SDK, which persists the current token.
        current = token;
    }
}

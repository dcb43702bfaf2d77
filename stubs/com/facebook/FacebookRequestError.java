// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

/** Error carried by a GraphResponse for every Graph request the stand-in cannot answer. */
public final class FacebookRequestError {
    /**
     * Only a message is kept here, while the SDK's error also carries codes and a type.
     */
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

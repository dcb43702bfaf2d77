// Stand-in for the AdColony SDK (only the members this app calls). No network, no video.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Discards the user id and only returns this.
     */
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}

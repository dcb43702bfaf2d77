// Stand-in for the Facebook Android SDK (only the members this app calls). No network.
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET exists here, while the SDK also has POST and DELETE.
     */
    GET
}

// Stand-in for the AdColony SDK (only the members this app calls). No network, no video.
package com.adcolony.sdk;

/**
 * Each setter discards its value and only returns this.
 */
public class AdColonyUserMetadata {
    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}

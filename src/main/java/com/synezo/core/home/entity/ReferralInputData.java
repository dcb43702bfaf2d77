/*
 * Carries the entered referral code and the country, which Gson serializes under the keys
 * referral_code and country.
 */
package com.synezo.core.home.entity;

public class ReferralInputData {
    private String referral_code;
    private String country;

    public ReferralInputData(String referral_code, String country) {
        this.referral_code = referral_code;
        this.country = country;
    }
}

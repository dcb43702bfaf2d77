/*
 * Identifies the user making the request and their country, under the keys user_id and country.
 */
package com.synezo.core.home.entity;

public class ReferralUserExecute {

    private String user_id;
    private String country;

    public ReferralUserExecute(String user_id, String country) {
        this.user_id = user_id;
        this.country = country;
    }
}

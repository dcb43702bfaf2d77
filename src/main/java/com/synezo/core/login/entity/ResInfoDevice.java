/*
 * LoginModel.getInfoDevice maps a successful, non-null reply body into this class; any key the
 * body lacks leaves its field null.
 */
package com.synezo.core.login.entity;

/**
 * The device lookup's reply: country code, city and the caller's address ("query").
 */
public class ResInfoDevice {
    private String countryCode;
    private String city;
    private String query;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getQuery() {
        return query;
    }
}

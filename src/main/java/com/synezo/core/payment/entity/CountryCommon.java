/*
 * A read-only country record holding a code, a dial code and a name, exposed through getters only,
 * with no setter in this class.
 */
package com.synezo.core.payment.entity;

/**
 * One entry of assets/country.txt: ISO alpha-2 code, dial code ("+84") and name.
 */
public class CountryCommon {
    private String code;
    private String dial_code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getName() {
        return name;
    }
}

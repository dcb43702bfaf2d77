/*
 * Wraps a single account object under the key account, for Gson to fill from a JSON reply.
 */
package com.synezo.core.home.entity;

public class DataReferralCode {

    private AccountReferral account;

    public AccountReferral getAccount() {
        return account;
    }
}

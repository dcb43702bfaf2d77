/*
 * Holds an account record that Gson fills from the referral reply; the field names match the JSON
 * keys account_id, user_id and balance, and all three are kept as strings.
 */
package com.synezo.core.home.entity;

public class AccountReferral {
    private String account_id;
    private String user_id;
    private String balance;

    public String getAccount_id() {
        return account_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getBalance() {
        return balance;
    }

}

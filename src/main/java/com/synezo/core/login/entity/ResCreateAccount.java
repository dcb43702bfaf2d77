/*
 * LoginModel maps the reply into this class only after reading status "0" from the raw JSON; data
 * holds the nested account.
 */
package com.synezo.core.login.entity;

/**
 * The reply of Account.createAccount and Account.reLogin.
 */
public class ResCreateAccount {
    private String status;
    private String session_id;
    private FacebookAccountData data;

    public String getSession_id() {
        return session_id;
    }

    public FacebookAccountData getData() {
        return data;
    }
}

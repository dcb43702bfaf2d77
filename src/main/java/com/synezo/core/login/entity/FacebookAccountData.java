/*
 * Read-only holder for the profile part of the sign-in reply. It has no setters, so it is filled
 * only by reflective mapping, and an absent key leaves null, or 0 for notification_setting.
 */
package com.synezo.core.login.entity;

/**
 * The signed-in profile, its coin account and the app config.
 */
public class FacebookAccountData {
    private String username;
    private String avatar_url;
    private String email;
    private String sex;
    private String user_id;
    private String referral_code;
    private String device_id;
    /**
     * account and app_config are nested objects, each null when the reply omits it, so
     * getAccount().getBalance() needs a null check first.
     */
    private Account account;
    private int notification_setting;
    private AppConfig app_config;

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public Account getAccount() {
        return account;
    }

    public int getNotification_setting() {
        return notification_setting;
    }

    public AppConfig getApp_config() {
        return app_config;
    }

    public static class Account {
        private String account_id;
        private String user_id;
        private String balance;

        /**
         * The balance is a String, so any arithmetic needs parsing first.
         */
        public String getBalance() {
            return balance;
        }
    }
}

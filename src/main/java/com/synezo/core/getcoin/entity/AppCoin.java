/*
 * A plain data holder filled in two ways: by Gson from the server's list, and field by field in
 * GetCoinPresenter.filterAppInstall for AppNext offers. GetCoinPresenter.addCoinInstallFinish
 * sends campaign_id as app_id, app_code as app_package, coin as coin, and adsNetwork as
 * ads_network.
 */
package com.synezo.core.getcoin.entity;

/**
 * An app that pays coins for its install. "App.getSystemApp" data.apps entries carry the JSON
 * fields campaign_id (the server's app id), app_code (package), app_title, app_icon_url, app_url
 * (store link), app_description and coin; GetCoinPresenter sets adsNetwork ("system" or "AppNext")
 * and coinWaiting ("coin", or "waiting" while an install is pending). The Gson text of an AppCoin
 * is the key of the "appNextInstalled" and "listAppInstalled" preferences.
 */
public class AppCoin implements GetCoinCommon {
    /**
     * Gson maps JSON fields to these names, and the same names form the stored preference keys.
     * Renaming any field therefore breaks both parsing the server list and finding saved keys.
     */
    private String campaign_id;
    private String app_code;
    private String app_title;
    private String app_icon_url;
    private String app_url;
    private String app_description;
    /**
     * For AppNext offers this is revenueRate times the USD-to-coin rate, truncated to an int.
     */
    private int coin;
    private String adsNetwork;
    /**
     * Because the preference key is this object's whole JSON, changing any field, this one
     * included, gives a different key.
     */
    private String coinWaiting;

    @Override
    public int getTypeShow() {
        return 1;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getAdsNetwork() {
        return adsNetwork;
    }

    public void setAdsNetwork(String adsNetwork) {
        this.adsNetwork = adsNetwork;
    }

    public String getCoinWaiting() {
        return coinWaiting;
    }

    public void setCoinWaiting(String coinWaiting) {
        this.coinWaiting = coinWaiting;
    }
}

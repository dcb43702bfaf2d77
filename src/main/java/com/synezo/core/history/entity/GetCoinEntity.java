/*
 * Mutable holder for one coin-history row, with a getter and a setter per field. Every value,
 * including added_coin and date, is a String, so nothing is parsed or checked here. A caller that
 * needs a number must parse added_coin itself and handle null or non-numeric text.
 */
package com.synezo.core.history.entity;

/**
 * One getCoin_history row. data, when set, is the text shown instead of the app name.
 */
public class GetCoinEntity {
    private String added_coin;
    private String data;
    private String app_icon_url;
    private String app_name;
    private String date;
    private String type;

    public String getAdded_coin() {
        return added_coin;
    }

    public void setAdded_coin(String added_coin) {
        this.added_coin = added_coin;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

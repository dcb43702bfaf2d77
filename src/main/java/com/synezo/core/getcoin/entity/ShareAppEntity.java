/*
 * Gson fills the fields; with no setters and no constructor, the JSON is their only source.
 * GetCoinPresenter.viewDetailShareApp shares app_name and app_link as two lines of text.
 */
package com.synezo.core.getcoin.entity;

/**
 * One entry of "App.getShareApp" data.apps; the JSON field names are the field names.
 */
public class ShareAppEntity {
    private String app_id;
    private String app_name;
    private String app_package;
    private String app_icon_url;
    private String app_short_description;
    private String app_link;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_short_description() {
        return app_short_description;
    }

    /**
     * Shared as the second line of the share text.
     */
    public String getApp_link() {
        return app_link;
    }
}

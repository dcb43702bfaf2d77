/*
 * A tab's title and badge count, held in public mutable fields.
 */
package com.synezo.core.getcoin.entity;

public class ViewPagerTab {
    public String title;
    public int notifications;

    public ViewPagerTab(String title, int notifications) {
        this.title = title;
        this.notifications = notifications;
    }
}

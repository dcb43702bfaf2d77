/*
 * Three separate callbacks, one per tab, each passing an int count.
 */
package com.synezo.core.getcoin.entity;

/**
 * Badge counts reported by the get-coin, open-app and share tabs.
 */
public interface NotifyHome {
    void installAppNotify(int totalNotification);

    void openAppNotify(int totalNotification);

    void shareAppNotify(int totalNotification);
}

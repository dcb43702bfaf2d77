/*
 * Holds process-wide settings and ad placement ids in static fields. The non-final fields are read
 * and written directly by other classes, with no synchronisation, and they reset to these defaults
 * whenever the process restarts.
 */
package com.synezo.utilities;

import com.synezo.core.getcoin.entity.AppCoin;

public class Constant {
    public static AppCoin appCoin = null;
    public static double rateCoinUsd = 10000;
    public static String rechargeValue = "";
    public static int rateCoinRs = 100;
    public static String rechargeValueFirstTime = "";
    public static boolean isEnableRecharge = false;
    public static int minAmountRecharge = 5000;
    public static int referralCoin = 0;
    public static boolean isLoginRepeat = true;
    public static boolean isDebug = false;
    public static String jsonSendServer = "";
    public static long appClickTime = 0;
    public static boolean isNotify = false;
    public static int timeReload = 0;

    public static final String ADS_FB_WELCOME = "YOUR_FB_WELCOME_PLACEMENT_ID";
    public static final String ADS_FB_REWARD_FS = "YOUR_FB_REWARD_FS_PLACEMENT_ID";
    public static final String ADS_FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String ADS_ADMOB_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADS_ADMOB_WELCOME = "YOUR_ADMOB_WELCOME_UNIT_ID";
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_ON_CLICK_BACK_BUTTON = "YOUR_ADMOB_BACK_BUTTON_UNIT_ID";

    /**
     * The numDayOpen values are upper limits on days since install in NotificationService's check.
     * Left at 0, a "system" or "Instal" app passes only if its stored day count is negative.
     */
    public static int numDayOpenAppNext = 0;
    public static double rateCoinOpenAppNext = 0;
    public static int numDayOpenInstal = 0;
    public static double rateCoinOpenInstal = 0;
    public static int numDayOpenSystem = 0;
    public static double rateCoinOpenSystem = 0;
    public static String messageOpenApp = "";
    /**
     * Used as the body text of the open-app reminder notification, so it stays empty until it is
     * assigned.
     */
    public static String notifyMessageOpen = "";
    public static double btcPerCoin = 0;

}

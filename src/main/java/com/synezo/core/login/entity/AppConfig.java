/*
 * Read-only set of server settings: private fields with getters but no setters or constructor, so
 * values arrive only by reflective mapping such as Gson's. Any key the reply lacks leaves its
 * field at the Java default (0, 0.0, 0L, false or null). Flags are read through get-prefixed
 * getters, not is-prefixed ones. The nested gameConfig is a separate object that stays null when
 * absent, so callers must check it before use.
 */
package com.synezo.core.login.entity;

import com.synezo.core.game.entity.GameMiniConfig;

/**
 * app_config of the sign-in reply. LoginPresenter.saveAppConfig keeps it in ConfigPreferences,
 * EMSharedPreferences and Constant.
 */
public class AppConfig {
    /**
     * Counts and limits are int, so during mapping a JSON value beyond the int range, such as
     * 3000000000, fails instead of wrapping, and a fractional value like 1.5 is rejected for an
     * int field.
     */
    private int adcolonyCoin;
    private String adcolonyId;
    private int adcolonyLimit;
    private String adcolonyZoneId;
    private int appNextDayOpen;
    private String appNextMessageWait;
    /**
     * Rates, percents and waits are double, so fractional values survive. They are binary doubles,
     * so a decimal like 0.1 is stored as its nearest double and sums can drift slightly.
     */
    private double appNextOpenPercent;
    private double appNextTimeWait;
    private double btcPerCoin;
    private int coinShareAppLink;
    private int dailyCheckinCoin;
    /**
     * Each enable flag defaults to false when absent, so a reply that omits one reads as false,
     * never as on.
     */
    private boolean enableAdcolony;
    private boolean enableCheckVpn;
    private boolean enableDailyCheckin;
    private boolean enableSuperRewards;
    private boolean enableSupportChat;
    private boolean enableUpdateApp;
    private String fanpageFbId;
    private int inviteCoin;
    private String messageRemindOpenInstalledApp;
    /**
     * Several amounts are kept as String: paypalValue here, and rechargeValue, coinsOnClickEgg and
     * coinOnLuckyWheel below. Callers must parse them, and a missing key gives null rather than 0.
     */
    private String paypalValue;
    private double rateUsdCoin;
    private int rechargeMinAmount;
    /**
     * This field is a long, unlike the int counts, so it can hold values past the int range;
     * timeComeBackLuckyWheel below is also a long.
     */
    private long referralMenuDays;
    private boolean showAdmobOnBack;
    private int superRewardsFillRate;
    private String superRewardsHash;
    private int systemAppOpenAfterHours;
    private String updateAppMessage;
    private String updateAppOptionOk;
    private String updateAppPackage;
    private String updateAppTitle;
    /**
     * The update fields are read together. updateAppVersion is the only numeric one among them,
     * and it reads 0 when the key is missing.
     */
    private int updateAppVersion;
    private String coinsOnClickEgg;
    private String coinOnLuckyWheel;
    private long timeComeBackLuckyWheel;
    private String appNextId;
    /**
     * gameConfig is a nested object mapped recursively; it is null, not an empty config, when the
     * reply has no gameConfig.
     */
    private GameMiniConfig gameConfig;
    private String rechargeValue;
    private int rateCoinRs;
    private boolean isEnableRecharge;
    private int referralCoin;
    /**
     * Three pairs follow the same shape, an int day count next to a double rate, one pair for each
     * of the three open kinds. Each pair is independent and defaults to 0 and 0.0.
     */
    private int numDayOpenAppNext;
    private double rateCoinOpenAppNext;
    private int numDayOpenInstal;
    private double rateCoinOpenInstal;
    private int numDayOpenSystem;
    private double rateCoinOpenSystem;
    /**
     * Both messages are plain text; a missing key yields null, so callers must not assume a string
     * is present.
     */
    private String messageOpenApp;
    private String notifyMessageOpen;

    public int getAdcolonyCoin() {
        return adcolonyCoin;
    }

    public String getAdcolonyId() {
        return adcolonyId;
    }

    public int getAdcolonyLimit() {
        return adcolonyLimit;
    }

    public String getAdcolonyZoneId() {
        return adcolonyZoneId;
    }

    public int getAppNextDayOpen() {
        return appNextDayOpen;
    }

    public String getAppNextMessageWait() {
        return appNextMessageWait;
    }

    public double getAppNextOpenPercent() {
        return appNextOpenPercent;
    }

    public double getAppNextTimeWait() {
        return appNextTimeWait;
    }

    public double getBtcPerCoin() {
        return btcPerCoin;
    }

    public int getCoinShareAppLink() {
        return coinShareAppLink;
    }

    public int getDailyCheckinCoin() {
        return dailyCheckinCoin;
    }

    public boolean getEnableAdcolony() {
        return enableAdcolony;
    }

    public boolean getEnableCheckVpn() {
        return enableCheckVpn;
    }

    public boolean getEnableDailyCheckin() {
        return enableDailyCheckin;
    }

    public boolean getEnableSuperRewards() {
        return enableSuperRewards;
    }

    public boolean getEnableSupportChat() {
        return enableSupportChat;
    }

    public boolean getEnableUpdateApp() {
        return enableUpdateApp;
    }

    public String getFanpageFbId() {
        return fanpageFbId;
    }

    public int getInviteCoin() {
        return inviteCoin;
    }

    public String getMessageRemindOpenInstalledApp() {
        return messageRemindOpenInstalledApp;
    }

    public String getPaypalValue() {
        return paypalValue;
    }

    public double getRateUsdCoin() {
        return rateUsdCoin;
    }

    public int getRechargeMinAmount() {
        return rechargeMinAmount;
    }

    public long getReferralMenuDays() {
        return referralMenuDays;
    }

    public boolean getShowAdmobOnBack() {
        return showAdmobOnBack;
    }

    public int getSuperRewardsFillRate() {
        return superRewardsFillRate;
    }

    public String getSuperRewardsHash() {
        return superRewardsHash;
    }

    public int getSystemAppOpenAfterHours() {
        return systemAppOpenAfterHours;
    }

    public String getUpdateAppMessage() {
        return updateAppMessage;
    }

    public String getUpdateAppOptionOk() {
        return updateAppOptionOk;
    }

    public String getUpdateAppPackage() {
        return updateAppPackage;
    }

    public String getUpdateAppTitle() {
        return updateAppTitle;
    }

    public int getUpdateAppVersion() {
        return updateAppVersion;
    }

    public String getCoinsOnClickEgg() {
        return coinsOnClickEgg;
    }

    public String getCoinOnLuckyWheel() {
        return coinOnLuckyWheel;
    }

    public long getTimeComeBackLuckyWheel() {
        return timeComeBackLuckyWheel;
    }

    public String getAppNextId() {
        return appNextId;
    }

    public GameMiniConfig getGameConfig() {
        return gameConfig;
    }

    public String getRechargeValue() {
        return rechargeValue;
    }

    public int getRateCoinRs() {
        return rateCoinRs;
    }

    public boolean getIsEnableRecharge() {
        return isEnableRecharge;
    }

    public int getReferralCoin() {
        return referralCoin;
    }

    public int getNumDayOpenAppNext() {
        return numDayOpenAppNext;
    }

    public double getRateCoinOpenAppNext() {
        return rateCoinOpenAppNext;
    }

    public int getNumDayOpenInstal() {
        return numDayOpenInstal;
    }

    public double getRateCoinOpenInstal() {
        return rateCoinOpenInstal;
    }

    public int getNumDayOpenSystem() {
        return numDayOpenSystem;
    }

    public double getRateCoinOpenSystem() {
        return rateCoinOpenSystem;
    }

    public String getMessageOpenApp() {
        return messageOpenApp;
    }

    public String getNotifyMessageOpen() {
        return notifyMessageOpen;
    }
}

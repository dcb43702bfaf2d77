/*
 * Persists a flat set of server config values in one private SharedPreferences file, with one key
 * per value, so any screen can build its own instance and read what sign-in last wrote. Every
 * setter commits with apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter sees the new value. Getters never fail on a
 * missing key: they return 0, false or an empty string until the first save. Doubles are kept as
 * floats, so they are rounded when stored.
 */
package com.synezo.core.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app config that sign-in receives from the server, kept for every screen.
 */
public class ConfigPreferences {
    /**
     * Every instance opens the file by this one name, so a value set through one instance is
     * visible through any other.
     */
    private static final String PREFS_NAME = "ConfigPreferences";
    /**
     * Obtained once per instance; the platform hands back the same cached store for the same name,
     * so building many instances does not reload the file.
     */
    private final SharedPreferences prefs;

    public ConfigPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getAdcolonyCoin() {
        // Returns 0 before the first save, so a caller cannot tell a value never received from a
        // real zero.
        return prefs.getInt("AdcolonyCoin", 0);
    }

    public void setAdcolonyCoin(int value) {
        prefs.edit().putInt("AdcolonyCoin", value).apply();
    }

    public String getAdcolonyId() {
        // Returns an empty string, not null, when nothing has been saved.
        return prefs.getString("AdcolonyId", "");
    }

    public void setAdcolonyId(String value) {
        prefs.edit().putString("AdcolonyId", value).apply();
    }

    public int getAdcolonyLimit() {
        return prefs.getInt("AdcolonyLimit", 0);
    }

    public void setAdcolonyLimit(int value) {
        prefs.edit().putInt("AdcolonyLimit", value).apply();
    }

    public String getAdcolonyZoneId() {
        return prefs.getString("AdcolonyZoneId", "");
    }

    public void setAdcolonyZoneId(String value) {
        prefs.edit().putString("AdcolonyZoneId", value).apply();
    }

    public int getAppNextDayOpen() {
        return prefs.getInt("AppNextDayOpen", 0);
    }

    public void setAppNextDayOpen(int value) {
        prefs.edit().putInt("AppNextDayOpen", value).apply();
    }

    public String getAppNextMessageWait() {
        return prefs.getString("AppNextMessageWait", "");
    }

    public void setAppNextMessageWait(String value) {
        prefs.edit().putString("AppNextMessageWait", value).apply();
    }

    public double getAppNextOpenPercent() {
        // The stored float is widened back to double, so a saved 0.1 returns 0.10000000149011612.
        return prefs.getFloat("AppNextOpenPercent", 0);
    }

    public void setAppNextOpenPercent(double value) {
        // Narrowed to float before storing because the store has no double type, so digits beyond
        // a float's precision of about seven are lost.
        prefs.edit().putFloat("AppNextOpenPercent", (float) value).apply();
    }

    public double getAppNextTimeWait() {
        return prefs.getFloat("AppNextTimeWait", 0);
    }

    public void setAppNextTimeWait(double value) {
        prefs.edit().putFloat("AppNextTimeWait", (float) value).apply();
    }

    public double getBtcPerCoin() {
        // Same float round trip as the other double values; AdapterPackage reads this once when it
        // is built, to turn package prices into coins.
        return prefs.getFloat("BtcPerCoin", 0);
    }

    public void setBtcPerCoin(double value) {
        prefs.edit().putFloat("BtcPerCoin", (float) value).apply();
    }

    public int getCoinShareAppLink() {
        return prefs.getInt("CoinShareAppLink", 0);
    }

    public void setCoinShareAppLink(int value) {
        prefs.edit().putInt("CoinShareAppLink", value).apply();
    }

    public int getDailyCheckinCoin() {
        return prefs.getInt("DailyCheckinCoin", 0);
    }

    public void setDailyCheckinCoin(int value) {
        prefs.edit().putInt("DailyCheckinCoin", value).apply();
    }

    public boolean getEnableAdcolony() {
        // Every flag reads false until it is saved, so each feature starts switched off.
        return prefs.getBoolean("EnableAdcolony", false);
    }

    public void setEnableAdcolony(boolean value) {
        // apply() is asynchronous: getters see the value at once, but the disk write may not have
        // finished if the process ends right away.
        prefs.edit().putBoolean("EnableAdcolony", value).apply();
    }

    public boolean getEnableCheckVpn() {
        return prefs.getBoolean("EnableCheckVpn", false);
    }

    public void setEnableCheckVpn(boolean value) {
        prefs.edit().putBoolean("EnableCheckVpn", value).apply();
    }

    public boolean getEnableDailyCheckin() {
        return prefs.getBoolean("EnableDailyCheckin", false);
    }

    public void setEnableDailyCheckin(boolean value) {
        prefs.edit().putBoolean("EnableDailyCheckin", value).apply();
    }

    public boolean getEnableSuperRewards() {
        return prefs.getBoolean("EnableSuperRewards", false);
    }

    public void setEnableSuperRewards(boolean value) {
        prefs.edit().putBoolean("EnableSuperRewards", value).apply();
    }

    public boolean getEnableSupportChat() {
        return prefs.getBoolean("EnableSupportChat", false);
    }

    public void setEnableSupportChat(boolean value) {
        prefs.edit().putBoolean("EnableSupportChat", value).apply();
    }

    public boolean getEnableUpdateApp() {
        return prefs.getBoolean("EnableUpdateApp", false);
    }

    public void setEnableUpdateApp(boolean value) {
        prefs.edit().putBoolean("EnableUpdateApp", value).apply();
    }

    public String getFanpageFbId() {
        return prefs.getString("FanpageFbId", "");
    }

    public void setFanpageFbId(String value) {
        prefs.edit().putString("FanpageFbId", value).apply();
    }

    public int getInviteCoin() {
        return prefs.getInt("InviteCoin", 0);
    }

    public void setInviteCoin(int value) {
        prefs.edit().putInt("InviteCoin", value).apply();
    }

    public String getMessageRemindOpenInstalledApp() {
        return prefs.getString("MessageRemindOpenInstalledApp", "");
    }

    public void setMessageRemindOpenInstalledApp(String value) {
        prefs.edit().putString("MessageRemindOpenInstalledApp", value).apply();
    }

    public String getPaypalValue() {
        return prefs.getString("PaypalValue", "");
    }

    public void setPaypalValue(String value) {
        prefs.edit().putString("PaypalValue", value).apply();
    }

    public double getRateUsdCoin() {
        return prefs.getFloat("RateUsdCoin", 0);
    }

    public void setRateUsdCoin(double value) {
        prefs.edit().putFloat("RateUsdCoin", (float) value).apply();
    }

    public int getRechargeMinAmount() {
        return prefs.getInt("RechargeMinAmount", 0);
    }

    public void setRechargeMinAmount(int value) {
        prefs.edit().putInt("RechargeMinAmount", value).apply();
    }

    public long getReferralMenuDays() {
        // The only long key here; SharedPreferences throws ClassCastException when a key is read
        // with a getter of another type, so each key must keep its type.
        return prefs.getLong("ReferralMenuDays", 0);
    }

    public void setReferralMenuDays(long value) {
        prefs.edit().putLong("ReferralMenuDays", value).apply();
    }

    public boolean getShowAdmobOnBack() {
        return prefs.getBoolean("ShowAdmobOnBack", false);
    }

    public void setShowAdmobOnBack(boolean value) {
        prefs.edit().putBoolean("ShowAdmobOnBack", value).apply();
    }

    public int getSuperRewardsFillRate() {
        return prefs.getInt("SuperRewardsFillRate", 0);
    }

    public void setSuperRewardsFillRate(int value) {
        prefs.edit().putInt("SuperRewardsFillRate", value).apply();
    }

    public String getSuperRewardsHash() {
        return prefs.getString("SuperRewardsHash", "");
    }

    public void setSuperRewardsHash(String value) {
        prefs.edit().putString("SuperRewardsHash", value).apply();
    }

    public int getSystemAppOpenAfterHours() {
        return prefs.getInt("SystemAppOpenAfterHours", 0);
    }

    public void setSystemAppOpenAfterHours(int value) {
        prefs.edit().putInt("SystemAppOpenAfterHours", value).apply();
    }

    public String getUpdateAppMessage() {
        return prefs.getString("UpdateAppMessage", "");
    }

    public void setUpdateAppMessage(String value) {
        prefs.edit().putString("UpdateAppMessage", value).apply();
    }

    public String getUpdateAppOptionOk() {
        return prefs.getString("UpdateAppOptionOk", "");
    }

    public void setUpdateAppOptionOk(String value) {
        prefs.edit().putString("UpdateAppOptionOk", value).apply();
    }

    public String getUpdateAppPackage() {
        return prefs.getString("UpdateAppPackage", "");
    }

    public void setUpdateAppPackage(String value) {
        prefs.edit().putString("UpdateAppPackage", value).apply();
    }

    public String getUpdateAppTitle() {
        return prefs.getString("UpdateAppTitle", "");
    }

    public void setUpdateAppTitle(String value) {
        prefs.edit().putString("UpdateAppTitle", value).apply();
    }

    public int getUpdateAppVersion() {
        return prefs.getInt("UpdateAppVersion", 0);
    }

    public void setUpdateAppVersion(int value) {
        // LoginPresenter.saveAppConfig writes every key of this class in one pass, ending with
        // this one.
        prefs.edit().putInt("UpdateAppVersion", value).apply();
    }
}

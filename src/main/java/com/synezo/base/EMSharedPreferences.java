/*
 * Typed access to one private preferences file holding the signed-in user's data, game settings
 * and counters. Each save opens its own editor and calls apply, which updates the in-memory values
 * at once and writes to disk in the background. Saving several values is therefore several
 * separate edits, not one atomic change. Getters never fail on a missing key: each returns a fixed
 * default, mostly an empty string or zero.
 */
package com.synezo.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.synezo.utilities.Keys;

/**
 * The signed-in user's profile, balance, session and per-user counters, stored under the names in
 * Keys.
 */
public class EMSharedPreferences {
    /**
     * Every instance opens this same file name, so a value saved through one wrapper is read by
     * all the others.
     */
    private static final String PREFS_NAME = "EMSharedPreferences";
    private final SharedPreferences prefs;

    public EMSharedPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply returns nothing, so a failed disk write is never reported to the caller.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The put overloads are chosen by the value's static type. A getter reading a key stored as
     * another type throws ClassCastException, so each key must always be saved through the saver
     * that matches its getter.
     */
    private void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null, not an empty string, when nothing is saved, so callers must test for null
     * before using the id.
     */
    public String getUserId() {
        return prefs.getString(Keys.KEY_USER_ID, null);
    }

    public void saveUserId(String value) {
        put(Keys.KEY_USER_ID, value);
    }

    public String getUserName() {
        return prefs.getString(Keys.KEY_USER_NAME, "");
    }

    public void saveUserName(String value) {
        put(Keys.KEY_USER_NAME, value);
    }

    public String getAvatarUrl() {
        return prefs.getString(Keys.KEY_AVATAR_URL, "");
    }

    public void saveAvatarUrl(String value) {
        put(Keys.KEY_AVATAR_URL, value);
    }

    public String getEmail() {
        return prefs.getString(Keys.KEY_EMAIL, "");
    }

    public void saveEmail(String value) {
        put(Keys.KEY_EMAIL, value);
    }

    public String getSex() {
        return prefs.getString(Keys.KEY_SEX, "");
    }

    public void saveSex(String value) {
        put(Keys.KEY_SEX, value);
    }

    /**
     * Null when no Facebook id is saved, like the Google id below.
     */
    public String getFacebookId() {
        return prefs.getString(Keys.KEY_FACEBOOK_ID, null);
    }

    public void saveFacebookId(String value) {
        put(Keys.KEY_FACEBOOK_ID, value);
    }

    public String getGoogleId() {
        return prefs.getString(Keys.KEY_GOOGLE_ID, null);
    }

    public void saveGoogleId(String value) {
        put(Keys.KEY_GOOGLE_ID, value);
    }

    public String getCountry() {
        return prefs.getString(Keys.KEY_COUNTRY, "");
    }

    public void saveCountry(String value) {
        put(Keys.KEY_COUNTRY, value);
    }

    public void saveCity(String value) {
        put(Keys.KEY_CITY, value);
    }

    public String getUserIP() {
        return prefs.getString(Keys.KEY_USER_IP, "");
    }

    public void saveUserIP(String value) {
        put(Keys.KEY_USER_IP, value);
    }

    public String getRerralCode() {
        return prefs.getString(Keys.KEY_REFERRAL_CODE, "");
    }

    public void saveReferralCode(String value) {
        put(Keys.KEY_REFERRAL_CODE, value);
    }

    /**
     * False until a value is saved.
     */
    public boolean getIsReferralCode() {
        return prefs.getBoolean(Keys.KEY_REFERRAL, false);
    }

    public void saveIsReferralCode(boolean value) {
        put(Keys.KEY_REFERRAL, value);
    }

    /**
     * Kept as text, and reads as "0" before the first save.
     */
    public String getBalance() {
        return prefs.getString(Keys.KEY_BALANCE, "0");
    }

    public void saveBalance(String value) {
        put(Keys.KEY_BALANCE, value);
    }

    /**
     * GetCoinPresenter sends this as session_id with every request; it is empty until saved.
     */
    public String getSessionId() {
        return prefs.getString(Keys.KEY_SESSION_ID, "");
    }

    public void saveSessionId(String value) {
        put(Keys.KEY_SESSION_ID, value);
    }

    public String getEMDeviceId() {
        return prefs.getString(Keys.KEY_DEVICE_ID, "");
    }

    public void saveEMDeviceId(String value) {
        put(Keys.KEY_DEVICE_ID, value);
    }

    public void saveDeviceModel(String value) {
        put(Keys.KEY_DEVICE_MODEL, value);
    }

    public boolean getIsRegisterNotify() {
        return prefs.getBoolean(Keys.KEY_REGISTER_NOTIFY, false);
    }

    public void saveRegisterNotify(boolean value) {
        put(Keys.KEY_REGISTER_NOTIFY, value);
    }

    /**
     * Reads 0 until the first save.
     */
    public long getInstallFirstTime() {
        return prefs.getLong(Keys.KEY_INSTALL_FIRST_TIME, 0);
    }

    public void saveInstallFirstTime(long value) {
        put(Keys.KEY_INSTALL_FIRST_TIME, value);
    }

    /**
     * The egg's click counter counts down from 1000000.
     */
    public int getCoinClicked() {
        // Until a value is saved this reads 1000000, the counter's start.
        return prefs.getInt(Keys.CLICK_COIN, 1000000);
    }

    public void saveCoinClicked(int value) {
        put(Keys.CLICK_COIN, value);
    }

    /**
     * "N,M": every N clicks on the egg earn M coins.
     */
    public String getCoinsOnClickEgg() {
        // Example: "10,5" means every 10 clicks earn 5 coins; empty until saved.
        return prefs.getString(Keys.COINS_ON_CLICK_EEG, "");
    }

    public void saveCoinsOnClickEgg(String value) {
        put(Keys.COINS_ON_CLICK_EEG, value);
    }

    /**
     * The wheel's values, separated by commas.
     */
    public String getCoinOnLuckyWheel() {
        // Example: "10,20,50" gives three values; empty until saved.
        return prefs.getString(Keys.COINS_ON_LUCKY_WHEEL, "");
    }

    public void saveCoinOnLuckyWheel(String value) {
        put(Keys.COINS_ON_LUCKY_WHEEL, value);
    }

    /**
     * Reads 0 when never saved.
     */
    public long getTimeLuckyWheel() {
        return prefs.getLong(Keys.TIME_LUCKY_WHEEL, 0);
    }

    public void saveTimeLuckyWheel(long value) {
        put(Keys.TIME_LUCKY_WHEEL, value);
    }

    /**
     * Hours between two spins of the wheel.
     */
    public long getTimeComeBackLuckyWheel() {
        // Example: a saved 24 means 24 hours between spins; reads 0 when never saved.
        return prefs.getLong(Keys.TIME_COME_BACK_LUCKY_WHEEL, 0);
    }

    public void saveTimeComeBackLuckyWheel(long value) {
        put(Keys.TIME_COME_BACK_LUCKY_WHEEL, value);
    }

    public long getTimeDailyLogin() {
        return prefs.getLong(Keys.TIME_DAILY_LOGIN, 0);
    }

    public void saveTimeDailyLogin(long value) {
        put(Keys.TIME_DAILY_LOGIN, value);
    }

    public long getAdcolonyTime() {
        return prefs.getLong(Keys.ADCOLONY_TIME, 0);
    }

    public void saveAdcolonyTime(long value) {
        put(Keys.ADCOLONY_TIME, value);
    }

    /**
     * The count starts at 0 when nothing has been saved.
     */
    public int getCountAdcolonyShow() {
        return prefs.getInt(Keys.COUNT_ADCOLONY_SHOW, 0);
    }

    public void saveCountAdcolonyShow(int value) {
        put(Keys.COUNT_ADCOLONY_SHOW, value);
    }

    /**
     * The AppNext placement ids, separated by ";".
     */
    public String getAppNextId() {
        // Example: "a;b" holds two ids; empty until saved.
        return prefs.getString(Keys.KEY_APPNEXT_ID, "");
    }

    public void saveAppNextId(String value) {
        put(Keys.KEY_APPNEXT_ID, value);
    }

    /**
     * The mini-game config as JSON, read into GameMiniConfig.
     */
    public String getGameConfig() {
        // Defaults to "{}", an empty JSON object, so an unsaved config still parses.
        return prefs.getString(Keys.KEY_GAME_CONFIG, "{}");
    }

    public void saveGameConfig(String value) {
        put(Keys.KEY_GAME_CONFIG, value);
    }
}

/*
 * Names preference and argument keys as string constants, each spelled exactly like its own field
 * name. They are grouped by area: daily and click rewards, lucky wheel timing, fragment tags, user
 * account and device identity, ad network counters, notification registration and first install.
 * Changing a value makes data already saved under the old string unreachable.
 */
package com.synezo.utilities;

public class Keys
{
	public static final String CLICK_COIN = "CLICK_COIN";
	public static final String DAY_CLICK = "DAY_CLICK";

	public static final String TIME_DAILY_LOGIN = "TIME_DAILY_LOGIN";
	public static final String COINS_ON_CLICK_EEG = "COINS_ON_CLICK_EEG";
	public static final String COINS_ON_LUCKY_WHEEL = "COINS_ON_LUCKY_WHEEL";
	public static final String TIME_LUCKY_WHEEL = "TIME_LUCKY_WHEEL";

	public static final String TIME_COME_BACK_LUCKY_WHEEL = "TIME_COME_BACK_LUCKY_WHEEL";
	public static final String FRAGMENT_GET_COIN = "FRAGMENT_GET_COIN";
	public static final String FRAGMENT_GET_MORE = "FRAGMENT_GET_MORE";


	public static final String KEY_GAID = "KEY_GAID";

	public static final String KEY_FACEBOOK_ID = "KEY_FACEBOOK_ID";
	public static final String KEY_GOOGLE_ID = "KEY_GOOGLE_ID";
	public static final String KEY_USER_ID = "KEY_USER_ID";
	public static final String KEY_USER_NAME = "KEY_USER_NAME";
	public static final String KEY_AVATAR_URL = "KEY_AVATAR_URL";
	public static final String KEY_EMAIL = "KEY_EMAIL";
	public static final String KEY_SEX = "KEY_SEX";
	public static final String KEY_COUNTRY = "KEY_COUNTRY";

	public static final String KEY_CITY = "KEY_CITY";
	public static final String KEY_REFERRAL = "KEY_REFERRAL";
	public static final String KEY_REFERRAL_CODE = "KEY_REFERRAL_CODE";

	public static final String KEY_USER_IP = "KEY_USER_IP";

	public static final String KEY_BALANCE = "KEY_BALANCE";
	public static final String KEY_SESSION_ID = "KEY_SESSION_ID";
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	public static final String KEY_DEVICE_MODEL = "KEY_DEVICE_MODEL";

	public static final String COUNT_ADCOLONY_SHOW = "COUNT_ADCOLONY_SHOW";
	public static final String ADCOLONY_TIME = "ADCOLONY_TIME";
	public static final String KEY_APPNEXT_ID = "KEY_APPNEXT_ID";

	/**
	 * Unlike the other keys, these three are not final. Any class can reassign them at runtime,
	 * and every later reader then sees the new string.
	 */
	public static String KEY_SEND_1 = "KEY_SEND_1";
	public static String KEY_SEND_2 = "KEY_SEND_2";
	public static String KEY_SEND_3 = "KEY_SEND_3";

	public static final String KEY_REGISTER_NOTIFY = "KEY_REGISTER_NOTIFY";
	public static final String KEY_GAME_CONFIG = "KEY_GAME_CONFIG";

	public static final String KEY_INSTALL_FIRST_TIME = "KEY_INSTALL_FIRST_TIME";

}

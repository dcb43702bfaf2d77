/*
 * Drives sign-in: the view asks for device info or account creation, the presenter builds the
 * request JSON and passes it to LoginModel, and LoginModel answers through the OnLoginResult
 * methods, which the presenter forwards to the attached LoginView. The constructor registers the
 * presenter as the model's result listener before any request can be sent. After sign-in,
 * saveAppConfig spreads the server's AppConfig over three stores that other screens read:
 * ConfigPreferences, EMSharedPreferences and the statics of Constant.
 */
package com.synezo.core.login.presenter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.login.entity.AppConfig;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;
import com.synezo.core.login.model.LoginModel;
import com.synezo.core.login.model.OnLoginResult;
import com.synezo.core.login.view.LoginView;
import com.synezo.utilities.Constant;
import com.synezo.utilities.L;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Connects LoginView to LoginModel: the device lookup, the account creation and the keeping of
 * the app config that the sign-in answer carries.
 */
public class LoginPresenter extends BasePresenter<LoginView> implements OnLoginResult {
    /**
     * Set once in the constructor; every request and every answer goes through it.
     */
    private LoginModel model;

    public LoginPresenter(LoginModel model) {
        this.model = model;
        // Done before the first request, so every answer has a listener to reach.
        this.model.setResult(this);
    }

    public void getMoreInfoDevice() {
        // The answer comes back later through getInfoDeviceResult.
        model.getInfoDevice();
    }

    /**
     * The stored device id, else the system's Android id, which is stored for next time.
     */
    public String getDeviceId(Context context, EMSharedPreferences shared) {
        // TextUtils.isEmpty treats null as empty, so both a missing id and an empty id fall
        // through to the system lookup.
        String deviceId = shared.getEMDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Stored so that later calls, and ReLoginPresenter, send this same id.
            shared.saveEMDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * Account.createAccount for either provider: isFacebook false means a Google account.
     */
    public void createAccount(Context context, boolean isFacebook, String socialId, String name, String email,
                                      String avatarUrl, String sex, String deviceId, String country, String city) {
        try {
            JSONObject owner = new JSONObject();
            // No account exists yet, so the owner's user id is empty and only the country is
            // known.
            owner.put("user_id", "");
            owner.put("country", country);

            JSONObject inputData = new JSONObject();
            // Only two providers are possible: any false value selects Google.
            inputData.put("provider", isFacebook ? "facebook" : "google");
            inputData.put("social_id", socialId);
            inputData.put("username", name);
            inputData.put("email", email);
            inputData.put("avatar_url", avatarUrl);
            inputData.put("sex", sex);
            inputData.put("device_id", deviceId);
            inputData.put("country", country);
            inputData.put("city", city);

            // The envelope nests as request, function, session_id and parameters, with parameters
            // holding userExecute and inputData; ReLoginPresenter sends the same shape.
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", owner);
            parameters.put("inputData", inputData);

            JSONObject dataObject = new JSONObject();
            dataObject.put("request", "api");
            dataObject.put("function", "Account.createAccount");
            // Empty because there is no session before the account exists.
            dataObject.put("session_id", "");
            dataObject.put("parameters", parameters);
            // Reached only if every put succeeded; the reply returns through createAccountResult
            // or one of the error callbacks.
            model.createAccount(dataObject.toString());
        } catch (Exception ex) {
            // A JSON failure is only logged: no request is sent and the view gets no callback.
            L.e("create account", ex.toString());
        }
    }

    /**
     * Keeps the app config for every screen: ConfigPreferences, the per-user values in shared, and
     * the statics of Constant.
     */
    public void saveAppConfig(Context context, AppConfig appConfig, EMSharedPreferences shared) {
        // A fresh instance over the shared file, so values written here are visible to every other
        // ConfigPreferences.
        ConfigPreferences config = new ConfigPreferences(context);
        config.setAdcolonyCoin(appConfig.getAdcolonyCoin());
        config.setAdcolonyId(appConfig.getAdcolonyId());
        config.setAdcolonyLimit(appConfig.getAdcolonyLimit());
        config.setAdcolonyZoneId(appConfig.getAdcolonyZoneId());
        config.setAppNextDayOpen(appConfig.getAppNextDayOpen());
        config.setAppNextMessageWait(appConfig.getAppNextMessageWait());
        config.setAppNextOpenPercent(appConfig.getAppNextOpenPercent());
        config.setAppNextTimeWait(appConfig.getAppNextTimeWait());
        config.setBtcPerCoin(appConfig.getBtcPerCoin());
        config.setCoinShareAppLink(appConfig.getCoinShareAppLink());
        config.setDailyCheckinCoin(appConfig.getDailyCheckinCoin());
        config.setEnableAdcolony(appConfig.getEnableAdcolony());
        config.setEnableCheckVpn(appConfig.getEnableCheckVpn());
        config.setEnableDailyCheckin(appConfig.getEnableDailyCheckin());
        config.setEnableSuperRewards(appConfig.getEnableSuperRewards());
        config.setEnableSupportChat(appConfig.getEnableSupportChat());
        config.setEnableUpdateApp(appConfig.getEnableUpdateApp());
        config.setFanpageFbId(appConfig.getFanpageFbId());
        config.setInviteCoin(appConfig.getInviteCoin());
        config.setMessageRemindOpenInstalledApp(appConfig.getMessageRemindOpenInstalledApp());
        config.setPaypalValue(appConfig.getPaypalValue());
        config.setRateUsdCoin(appConfig.getRateUsdCoin());
        config.setRechargeMinAmount(appConfig.getRechargeMinAmount());
        config.setReferralMenuDays(appConfig.getReferralMenuDays());
        config.setShowAdmobOnBack(appConfig.getShowAdmobOnBack());
        config.setSuperRewardsFillRate(appConfig.getSuperRewardsFillRate());
        config.setSuperRewardsHash(appConfig.getSuperRewardsHash());
        config.setSystemAppOpenAfterHours(appConfig.getSystemAppOpenAfterHours());
        config.setUpdateAppMessage(appConfig.getUpdateAppMessage());
        config.setUpdateAppOptionOk(appConfig.getUpdateAppOptionOk());
        config.setUpdateAppPackage(appConfig.getUpdateAppPackage());
        config.setUpdateAppTitle(appConfig.getUpdateAppTitle());
        config.setUpdateAppVersion(appConfig.getUpdateAppVersion());

        // These per-user values go to EMSharedPreferences, not to ConfigPreferences.
        shared.saveCoinsOnClickEgg(appConfig.getCoinsOnClickEgg());
        shared.saveCoinOnLuckyWheel(appConfig.getCoinOnLuckyWheel());
        shared.saveTimeComeBackLuckyWheel(appConfig.getTimeComeBackLuckyWheel());
        shared.saveAppNextId(appConfig.getAppNextId());
        // The game config is kept as a JSON string; Gson writes the text "null" if getGameConfig
        // returns null.
        shared.saveGameConfig(new Gson().toJson(appConfig.getGameConfig()));

        // Statics last only as long as the process, unlike the two stores above, so after a
        // restart they hold nothing until this method runs again. The rate and the BTC value are
        // copied here as full doubles, without the float rounding applied in ConfigPreferences.
        Constant.rateCoinUsd = appConfig.getRateUsdCoin();
        Constant.btcPerCoin = appConfig.getBtcPerCoin();
        Constant.minAmountRecharge = appConfig.getRechargeMinAmount();
        Constant.rechargeValue = appConfig.getRechargeValue();
        Constant.rateCoinRs = appConfig.getRateCoinRs();
        Constant.isEnableRecharge = appConfig.getIsEnableRecharge();
        Constant.referralCoin = appConfig.getReferralCoin();
        Constant.numDayOpenAppNext = appConfig.getNumDayOpenAppNext();
        Constant.rateCoinOpenAppNext = appConfig.getRateCoinOpenAppNext();
        Constant.numDayOpenInstal = appConfig.getNumDayOpenInstal();
        Constant.rateCoinOpenInstal = appConfig.getRateCoinOpenInstal();
        Constant.numDayOpenSystem = appConfig.getNumDayOpenSystem();
        Constant.rateCoinOpenSystem = appConfig.getRateCoinOpenSystem();
        Constant.messageOpenApp = appConfig.getMessageOpenApp();
        Constant.notifyMessageOpen = appConfig.getNotifyMessageOpen();
    }

    @Override
    public void getInfoDeviceResult(ResInfoDevice info) {
        // Each callback hands its result to the view unchanged; the presenter keeps no copy.
        view().onGetMoreInfoSuccess(info);
    }

    @Override
    public void createAccountResult(ResCreateAccount account) {
        view().createAccountSuccess(account);
    }

    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        // Kept apart from resultError so the view can treat the two kinds of error differently; in
        // NotifyModel this path carries messages that start with SESSION_INVALID.
        view().errorByUser(error);
    }
}

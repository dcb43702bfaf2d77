/*
 * Builds the JSON requests for three coin rewards and hands them to GetMoreModel: a completed
 * task, an app opening and the daily check-in. The model's replies come back through the
 * OnGetMoreResult callbacks and go straight to the GetMoreView. Each request is stored in
 * Constant.jsonSendServer just before it is sent, so the last body sent can be read there. The
 * app-opening and daily check-in requests are built only when Util.checkVPN returns false.
 */
package com.synezo.core.getmore.presenter;

import android.app.Activity;
import android.content.Context;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getmore.model.GetMoreModel;
import com.synezo.core.getmore.model.OnGetMoreResult;
import com.synezo.core.getmore.view.GetMoreView;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.utilities.Constant;
import com.synezo.utilities.L;
import com.synezo.utilities.Util;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMorePresenter extends BasePresenter<GetMoreView> implements OnGetMoreResult {
    private GetMoreModel model;

    public GetMorePresenter(GetMoreModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * listCompletedTask is positional: index 0 is the work type, index 1 the coin count as a
     * decimal string, and index 2 the extra data. For example, ["a", "30", "b"] sends work_type a,
     * add_coin 30 and data b. A shorter list or a non-numeric count throws, and the empty catch
     * drops the request without any callback.
     */
    public void addCoinGetMore(EMSharedPreferences emSharePre, List<String> listCompletedTask) {
        JSONObject jsonSendServer = new JSONObject();
        JSONObject jsonInputData = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            String country = emSharePre.getCountry();
            JSONObject jsonUserExecute = new JSONObject();
            jsonUserExecute.put("user_id", emSharePre.getUserId());
            jsonUserExecute.put("country", country);
            parameters.put("userExecute", jsonUserExecute);
            jsonInputData.put("add_coin", Integer.valueOf(listCompletedTask.get(1)));
            jsonInputData.put("work_type", listCompletedTask.get(0));
            jsonInputData.put("country", country);
            // trans_type is the same fixed value whatever work type the list names.
            jsonInputData.put("trans_type", "REWARD_VIDEO_ADCOLONY");
            jsonInputData.put("data", listCompletedTask.get(2));
            parameters.put("inputData", jsonInputData);
            jsonSendServer.put("request", "api");
            jsonSendServer.put("function", "User.addMoreCoin");
            jsonSendServer.put("session_id", emSharePre.getSessionId());
            jsonSendServer.put("parameters", parameters);
            Constant.jsonSendServer = jsonSendServer.toString();
            model.addCoinGetMore(jsonSendServer.toString());
        } catch (Exception ex) {
        }
    }

    public void getCoinOpenApp(EMSharedPreferences emSharedPreferences, ConfigPreferences emSharedPreferencesGlobal, AppCoin appCoin) {
        if (!Util.checkVPN()) {
            try {
                String country = emSharedPreferences.getCountry();
                JSONObject jsonSendServer = new JSONObject();
                JSONObject parameters = new JSONObject();
                JSONObject jsonInputData = new JSONObject();
                jsonInputData.put("app_id", "");
                jsonInputData.put("app_code", appCoin.getApp_code());
                jsonInputData.put("app_name", appCoin.getApp_title());
                jsonInputData.put("os", "android");
                jsonInputData.put("country", country);
                jsonInputData.put("from_ads_network", appCoin.getAdsNetwork());
                // The coin sent is a percentage of the app's coin. The cast applies to the rate
                // alone, and integer division then truncates, so a rate of 50 and a coin of "25"
                // give 50*25/100 = 12. For networks other than system and AppNext, no coin field
                // is sent.
                if (appCoin.getAdsNetwork().equals("system")) {
                    jsonInputData.put("coin", (int) Constant.rateCoinOpenSystem * Integer.valueOf(appCoin.getCoin()) / 100);
                } else if (appCoin.getAdsNetwork().equals("AppNext")) {
                    jsonInputData.put("coin", (int) emSharedPreferencesGlobal.getAppNextOpenPercent() * Integer.valueOf(appCoin.getCoin()) / 100);
                }

                Locale locale = Locale.getDefault();
                // Gives a value such as en_US. A locale with no country yields the language
                // followed by a bare underscore.
                String language = locale.getLanguage() + "_" + locale.getCountry();
                jsonInputData.put("language", language);
                jsonInputData.put("device_id", emSharedPreferences.getEMDeviceId());
                JSONObject jsonUserExecute = new JSONObject();
                jsonUserExecute.put("user_id", emSharedPreferences.getUserId());
                jsonUserExecute.put("country", country);
                parameters.put("userExecute", jsonUserExecute);
                parameters.put("inputData", jsonInputData);
                jsonSendServer.put("request", "api");
                jsonSendServer.put("session_id", emSharedPreferences.getSessionId());
                jsonSendServer.put("function", "App.OpenAppDaily");
                jsonSendServer.put("parameters", parameters);
                Constant.jsonSendServer = jsonSendServer.toString();
                model.addCoinOpenApp(jsonSendServer.toString());
            } catch (Exception e) {
                L.e(e.toString());
            }
        }
    }

    public void addCoinDailyLogin (Context context, EMSharedPreferences emSharePre) {
        try {
            // When checkVPN is true, a dialog is shown instead. The cast needs context to be an
            // Activity, and a ClassCastException is not caught by the JSONException handler.
            if (Util.checkVPN()) {
                Util.showDialogVPN((Activity) context);
            } else {
                // The daily check-in sends only the user id and country, with no inputData.
                JSONObject jsonSendServer = new JSONObject();
                JSONObject parameters = new JSONObject();
                JSONObject jsonUserExecute = new JSONObject();
                String country = emSharePre.getCountry();
                jsonUserExecute.put("user_id", emSharePre.getUserId());
                jsonUserExecute.put("country", country);
                parameters.put("userExecute", jsonUserExecute);
                jsonSendServer.put("request", "api");
                jsonSendServer.put("function", "User.daily_check_in");
                jsonSendServer.put("session_id", emSharePre.getSessionId());
                jsonSendServer.put("parameters", parameters);
                Constant.jsonSendServer = jsonSendServer.toString();
                model.addCoinDailyLogin(jsonSendServer.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultError(String error) {
        // These run on the main thread because the model observes there, and they pass results to
        // view() unchanged.
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String errorByUser) {
        view().errorByUser(errorByUser);
    }

    @Override
    public void addMoreCoinResult(String message) {
        view().addMoreCoinSuccess(message);
    }

    @Override
    public void adCoinOpenAppResult(String message) {
        view().adCoinOpenAppSuccess(message);
    }

    @Override
    public void addCoinDailyLoginResult(String loginResult) {
        view().addCoinDailyLoginSuccess(loginResult);
    }
}

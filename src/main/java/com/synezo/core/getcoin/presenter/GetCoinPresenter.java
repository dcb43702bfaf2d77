/*
 * Turns screen actions into server requests and server answers into GetCoinView calls. Every
 * server request goes through request, which wraps the function name and its inputData with the
 * user's id, country and session id. GetCoinModel calls back into this presenter, which passes
 * each result to the attached view. Tapping an offer checks for a VPN, records the app as waiting
 * for its install, then opens its store or AppNext page; reporting the finished install is the
 * separate call addCoinInstallFinish. attachView must run before any reply arrives, since every
 * callback calls view().
 */
package com.synezo.core.getcoin.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.about.WebViewDirect;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.ShareAppEntity;
import com.synezo.core.getcoin.model.GetCoinModel;
import com.synezo.core.getcoin.model.OnGetCoinResult;
import com.synezo.core.getcoin.view.GetCoinView;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.network.NUtilities;
import com.synezo.utilities.Constant;
import com.synezo.utilities.L;
import com.synezo.utilities.Util;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server functions (inputData):
 * - "App.getSystemApp" {country, os}: data.apps = AppCoin JSON (campaign_id, app_code, app_title,
 *   app_icon_url, app_url, app_description, coin); they become adsNetwork "system".
 * - "App.InstallFinish" {app_package, coin, ads_network, app_id}: credits coin, replies account.
 * - "App.getShareApp" {country, os}: data.apps = ShareAppEntity JSON.
 * AppNext offers: GET {server}appnext/offers?placement_id=ID replies {"apps":[{title, desc, urlImg,
 * urlApp, androidPackage, campaignId, revenueRate}]}; revenueRate is the payout in USD, worth
 * revenueRate * rateUsdCoin coins.
 */
public class GetCoinPresenter extends BasePresenter<GetCoinView> implements OnGetCoinResult {
    private GetCoinModel model;

    /**
     * Registers itself as the model's listener, so all model replies return here.
     */
    public GetCoinPresenter(GetCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Example envelope: {request: api, function: App.getSystemApp, session_id: S, parameters:
     * {userExecute: {user_id, country}, inputData}}. org.json's put drops a key whose value is
     * null, so with no saved user id userExecute carries only country.
     */
    private String request(EMSharedPreferences sharedP, String function, JSONObject inputData) throws JSONException {
        JSONObject userExecute = new JSONObject();
        userExecute.put("user_id", sharedP.getUserId());
        userExecute.put("country", sharedP.getCountry());
        JSONObject parameters = new JSONObject();
        parameters.put("userExecute", userExecute);
        parameters.put("inputData", inputData);
        JSONObject jsonSendServer = new JSONObject();
        jsonSendServer.put("request", "api");
        jsonSendServer.put("function", function);
        jsonSendServer.put("session_id", sharedP.getSessionId());
        jsonSendServer.put("parameters", parameters);
        // Also stored in the shared Constant.jsonSendServer, which each request built here
        // overwrites.
        Constant.jsonSendServer = jsonSendServer.toString();
        return jsonSendServer.toString();
    }

    private JSONObject appsInput(EMSharedPreferences sharedP) throws JSONException {
        return new JSONObject().put("country", sharedP.getCountry()).put("os", "android");
    }

    public void getSystemApp(EMSharedPreferences sharedP) {
        try {
            model.getSystemApp(request(sharedP, "App.getSystemApp", appsInput(sharedP)));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void getSystemAppShare(EMSharedPreferences sharedP) {
        try {
            model.getSystemAppShare(request(sharedP, "App.getShareApp", appsInput(sharedP)));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void getAppNextAds(String placementId) {
        // Example: placement id P gives {server}appnext/offers?placement_id=P; the id is appended
        // unencoded.
        model.getAppNextAds(NUtilities.getServerUrl() + "appnext/offers?placement_id=" + placementId);
    }

    /**
     * Turns the AppNext reply into AppCoin rows, leaving out apps already installed on the device.
     */
    public void filterAppInstall(Context context, String response, EMSharedPreferences sharedP, ConfigPreferences configP) {
        ArrayList<AppCoin> list = new ArrayList<>();
        try {
            JSONArray apps = new JSONObject(response).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                String packageName = app.getString("androidPackage");
                try {
                    // getPackageInfo succeeds only for installed packages, so an installed app is
                    // skipped, and NameNotFoundException means the app is offered.
                    context.getPackageManager().getPackageInfo(packageName, 0);
                    continue;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed: offered
                }
                AppCoin appCoin = new AppCoin();
                appCoin.setCampaign_id(app.getString("campaignId"));
                appCoin.setApp_code(packageName);
                appCoin.setApp_title(app.getString("title"));
                appCoin.setApp_icon_url(app.getString("urlImg"));
                appCoin.setApp_url(app.getString("urlApp"));
                appCoin.setApp_description(app.getString("desc"));
                // Truncated toward zero: revenueRate 0.35 at a rate of 1000 gives 350 coins, and
                // 0.0008 at 1000 gives 0.
                appCoin.setCoin((int) (app.getDouble("revenueRate") * configP.getRateUsdCoin()));
                appCoin.setAdsNetwork("AppNext");
                appCoin.setCoinWaiting("coin");
                list.add(appCoin);
            }
        } catch (JSONException e) {
            // A malformed entry or missing field ends the loop, but rows built before it are still
            // delivered below.
            L.e(e.toString());
        }
        // Reached after every parse, even a failed one, possibly with an empty list.
        view().filterAppSuccess(list);
    }

    public void clickAppNext(Context context, AppCoin appCoin, int position, ConfigPreferences configP) {
        // A detected VPN stops the click before anything is recorded or opened.
        if (Util.checkVPN()) {
            view().errorPVN();
            return;
        }
        // The waiting entry is written before the screen is left.
        keepWaiting(context, appCoin);
        // AppNext offers open in WebViewDirect with the offer URL as the urlAppNext extra.
        context.startActivity(new Intent(context, WebViewDirect.class).putExtra("urlAppNext", appCoin.getApp_url()));
    }

    public void clickAppSystem(Context context, AppCoin appCoin) {
        if (Util.checkVPN()) {
            view().errorPVN();
            return;
        }
        keepWaiting(context, appCoin);
        // System apps open their store link directly through ACTION_VIEW.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appCoin.getApp_url())));
    }

    // The app waits for its install from now on (GetCoinFragment.checkAppNextWaiting); a row
    // already waiting keeps its first entry.
    private void keepWaiting(Context context, AppCoin appCoin) {
        if (!"coin".equals(appCoin.getCoinWaiting())) return;
        SharedPreferences prefsAppNext = context.getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);
        // The key is the row's full Gson JSON and the value is the click time in milliseconds.
        // Clicking the same unchanged row again overwrites its time under the same key.
        prefsAppNext.edit().putString(new Gson().toJson(appCoin), String.valueOf(System.currentTimeMillis())).apply();
    }

    /**
     * Sends the row's package, coin, ad network and campaign id as App.InstallFinish. The server's
     * account string comes back through addCoinInstallFinishResult.
     */
    public void addCoinInstallFinish(EMSharedPreferences sharedP, AppCoin appCoin) {
        try {
            JSONObject inputData = new JSONObject();
            inputData.put("app_package", appCoin.getApp_code());
            inputData.put("coin", appCoin.getCoin());
            inputData.put("ads_network", appCoin.getAdsNetwork());
            inputData.put("app_id", appCoin.getCampaign_id());
            model.addCoinInstallFinish(request(sharedP, "App.InstallFinish", inputData));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void viewDetailShareApp(Context context, ConfigPreferences configP, ShareAppEntity shareApp) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Shares the name and link as two lines through the system chooser, titled with the app
        // name.
        send.putExtra(Intent.EXTRA_TEXT, shareApp.getApp_name() + "\n" + shareApp.getApp_link());
        context.startActivity(Intent.createChooser(send, shareApp.getApp_name()));
    }

    @Override
    public void getSystemAppResult(ArrayList<AppCoin> apps) {
        // Server-listed apps are marked here, since their JSON has no adsNetwork or coinWaiting.
        for (AppCoin appCoin : apps) {
            appCoin.setAdsNetwork("system");
            appCoin.setCoinWaiting("coin");
        }
        view().getCoinDataSuccess(apps);
    }

    @Override
    public void getAppNextAdsResult(String response) {
        view().onGetAppNextSuccess(response);
    }

    @Override
    public void addCoinInstallFinishResult(String account) {
        view().addCoinInstallAppSuccess(account);
    }

    @Override
    public void getSystemAppShareResult(ArrayList<ShareAppEntity> apps) {
        view().takeShareAppSuccess(apps);
    }

    @Override
    public void resultError(String error) {
        // Both kinds of failure go to the view unchanged.
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }
}

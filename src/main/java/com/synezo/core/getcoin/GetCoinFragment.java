/*
 * Shows a swipe-refreshable list of apps that earn coins when installed, and credits coins for
 * AppNext installs whose waiting period has passed. Loading runs as a chain: getSystemApp scans
 * saved AppNext installs, the presenter fetches system apps, getCoinDataSuccess requests AppNext
 * ads, onGetAppNextSuccess has them filtered, and filterAppSuccess completes the list. A
 * LoadingEntity kept at the end of listApp marks a step still pending, and each step replaces it.
 * keyAppInstalled and appCoinInstalled carry the app being credited from checkAppNextWaiting to
 * addCoinInstallAppSuccess.
 */
package com.synezo.core.getcoin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.getcoin.adapter.AppInstallAdapter;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.GetCoinCommon;
import com.synezo.core.getcoin.entity.LoadingEntity;
import com.synezo.core.getcoin.entity.NotifyHome;
import com.synezo.core.getcoin.entity.ShareAppEntity;
import com.synezo.core.getcoin.model.GetCoinModel;
import com.synezo.core.getcoin.presenter.GetCoinPresenter;
import com.synezo.core.getcoin.view.GetCoinView;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.utilities.Util;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.synezo.widget.recyclerview.SpacesItemDecoration;
import com.apppromoney5.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCoinFragment extends BaseFragment implements GetCoinView, ReLoginView {
    @BindView(R.id.rc_app_install)
    RecyclerView rcAppInstall;
    @BindView(R.id.sp_get_coin)
    SwipeRefreshLayout spGetCoin;
    @BindView(R.id.txt_notify_get_coin)
    TextView txtNotifyGetCoin;
    private GetCoinModel model;
    private GetCoinPresenter presenter;
    private ArrayList<GetCoinCommon> listApp;
    private AppInstallAdapter adapter;
    private NotifyHome notifyHome;
    /**
     * Keys are AppCoin JSON strings and values are click times in milliseconds, for AppNext
     * installs still awaiting credit.
     */
    private SharedPreferences prefsAppNext;
    /**
     * Records apps already credited. The key is the AppCoin JSON, and the value is "<millis>-0".
     */
    private SharedPreferences listAppInstalled;
    /**
     * Key in prefsAppNext of the app being credited. It is removed from prefsAppNext once the
     * server confirms the credit.
     */
    private String keyAppInstalled;
    private AppCoin appCoinInstalled;

    public void setNotifyHome(NotifyHome notifyHome) {
        this.notifyHome = notifyHome;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_get_coin;
    }

    /**
     * The presenter must be attached before getSystemApp, because the load chain reports back
     * through this view.
     */
    @Override
    public void initLayout() {
        model = new GetCoinModel();
        presenter = new GetCoinPresenter(model);
        presenter.attachView(this);
        initListAppInstall();
        getSystemApp();
    }

    private void initListAppInstall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcAppInstall.setLayoutManager(layoutManager);
        rcAppInstall.addItemDecoration(new SpacesItemDecoration(0, 10, 10, 0));
        listApp = new ArrayList<>();
        adapter = new AppInstallAdapter(context, listApp);
        rcAppInstall.setAdapter(adapter);
        prefsAppNext = getActivity().getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);
        listAppInstalled = getActivity().getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE);
        //click item
        ItemClickSupport.addTo(rcAppInstall).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                GetCoinCommon entity = listApp.get(position);
                // The trailing placeholder row is not clickable.
                if (entity instanceof LoadingEntity) {
                    return;
                }

                AppCoin appCoin = (AppCoin) entity;
                String source = appCoin.getAdsNetwork();
                MixUtils.sendAnalytic(getActivity(), "clickAppGetCoin", "app", appCoin.getAdsNetwork() + ":" + appCoin.getApp_url());
                // Only "AppNext" and "system" sources act on a click; any other network is ignored
                // after the analytic is sent.
                if (source.equals("AppNext")) {
                    presenter.clickAppNext(context, appCoin, position, configP);
                } else if (source.equals("system")) {
                    presenter.clickAppSystem(context, appCoin);
                }

            }
        });
        spGetCoin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first stops the reload from appending after the old rows. The spinner
                // stops right away, not when loading ends.
                listApp.clear();
                adapter.notifyDataSetChanged();
                getSystemApp();
                spGetCoin.setRefreshing(false);
            }
        });
    }

    private void getSystemApp() {
        // Waiting or credited AppNext rows are inserted at the top first; the placeholder then
        // goes at the end.
        checkAppNextWaiting();
        listApp.add(new LoadingEntity());
        adapter.notifyDataSetChanged();
        presenter.getSystemApp(sharedP);
    }

    @Override
    public void getCoinDataSuccess(ArrayList<AppCoin> response) {
        L.e("da", "" + response.size());
        MixUtils.sendAnalytic(getActivity(), "getSystemApps", "action", "getSystemApps");
        // With a VPN active, the list is left as it is and AppNext is not requested.
        if (Util.checkVPN()) {
            Util.showDialogVPN((Activity) context);
        } else {
            // Drops the trailing LoadingEntity added by getSystemApp, then appends a fresh one
            // while AppNext ads load.
            if (listApp.size() > 0) {
                listApp.remove(listApp.size() - 1);
            }
            listApp.addAll(response);
            listApp.add(new LoadingEntity());
            adapter.notifyDataSetChanged();
            // One AppNext placement is picked at random from the semicolon-separated ids. For
            // "a;b;c", nextInt(3) returns 0, 1 or 2.
            String[] arrApl = sharedP.getAppNextId().split(";");
            int index = new Random().nextInt(arrApl.length);
            String placeId = arrApl[index];
            presenter.getAppNextAds(placeId);
        }
    }

    private void checkAppNextWaiting() {
        keyAppInstalled = null;
        // Each entry pairs an AppCoin JSON key with the time its install was started.
        for (Map.Entry<String, ?> entry : prefsAppNext.getAll().entrySet()) {
            Log.d("map values", entry.getKey() + ": " +
                    entry.getValue().toString());
            AppCoin appInstalled = new Gson().fromJson(entry.getKey(), AppCoin.class);
            // The wait is configured in hours and converted to milliseconds; 24 hours gives
            // 86,400,000 ms.
            if (System.currentTimeMillis() - Long.parseLong(entry.getValue().toString()) > configP.getAppNextTimeWait() * 60.0 * 60.0 * 1000.0) {
                L.e("ccc", "" + isPackageInstalled(appInstalled.getApp_code(), getContext().getPackageManager()));
                // Once the wait has passed, an installed app is sent for credit. An app that is
                // not installed is dropped from the pending store.
                if (isPackageInstalled(appInstalled.getApp_code(), getContext().getPackageManager())) {
                    // one app is credited per load; the fields name it for the reply
                    if (keyAppInstalled != null) {
                        // Later eligible apps stay in prefsAppNext and are picked up on a later
                        // load.
                        continue;
                    }
                    keyAppInstalled = entry.getKey();
                    appCoinInstalled = appInstalled;
                    presenter.addCoinInstallFinish(sharedP, appInstalled);
                } else {
                    SharedPreferences.Editor editor = prefsAppNext.edit();
                    editor.remove(entry.getKey());
                    editor.apply();
                }
            } else {
                // Still waiting: the row is rebuilt from the stored JSON and shown at the top with
                // a countdown message.
                try {
                    appInstalled.setCoinWaiting("waiting");
                    JSONObject app = new JSONObject(entry.getKey());
                    appInstalled.setApp_code(app.getString("app_code"));
                    appInstalled.setApp_title(app.getString("app_title"));
                    appInstalled.setApp_icon_url(app.getString("app_icon_url"));
                    appInstalled.setApp_url(app.getString("app_url"));
                    appInstalled.setCampaign_id(app.getString("campaign_id"));
                    appInstalled.setCoin(app.getInt("coin"));
                    // minutes left until the waiting period ends
                    int waitTime = (int) (configP.getAppNextTimeWait() * 60.0 - (System.currentTimeMillis() - Long.parseLong(entry.getValue().toString())) / 60000L);
                    appInstalled.setApp_description(configP.getAppNextMessageWait().replace("#timewaiting#", String.valueOf(waitTime)));

                    listApp.add(0, appInstalled);
                } catch (Exception e) {
                    L.e(e.toString());
                }


            }
        }
    }

    @Override
    public void onGetAppNextSuccess(String response) {
        // The raw AppNext reply goes to the presenter, which is given the prefs and config to
        // filter out unsuitable apps.
        presenter.filterAppInstall(context, response, sharedP, configP);
    }

    @Override
    public void filterAppSuccess(ArrayList<AppCoin> listAppNext) {
        if (listAppNext.size() > 0) {
            MixUtils.sendAnalytic(getActivity(), "action", "Filter", listAppNext.get(0).getAdsNetwork());
        } else {
            MixUtils.sendAnalytic(getActivity(), "action", "Filter", "appNext size 0");
        }
        // Removes the placeholder appended in getCoinDataSuccess, so this method assumes listApp
        // is not empty.
        listApp.remove(listApp.size() - 1);
        listApp.addAll(listAppNext);
        // The empty-state text and the list are shown in turn, never both.
        txtNotifyGetCoin.setVisibility(listApp.size() == 0 ? View.VISIBLE : View.GONE);
        rcAppInstall.setVisibility(listApp.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (notifyHome != null) {
            // notifyHome receives the final row count, including waiting rows.
            notifyHome.installAppNotify(listApp.size());
        }
    }


    /**
     * Relies on keyAppInstalled and appCoinInstalled having been set by checkAppNextWaiting before
     * the credit request went out.
     */
    @Override
    public void addCoinInstallAppSuccess(String response) {

        try {
            MixUtils.sendAnalytic(getContext(), "InstallFinished", "action", "InstallFinished");
            JSONObject responseJson = new JSONObject(response);
            // The balance from the reply is saved before the pending entry is moved to
            // listAppInstalled.
            sharedP.saveBalance(responseJson.getString("balance"));

            SharedPreferences.Editor editor = prefsAppNext.edit();
            editor.remove(keyAppInstalled);
            editor.apply();

            SharedPreferences.Editor installedEditor = listAppInstalled.edit();
            installedEditor.putString(new Gson().toJson(appCoinInstalled), System.currentTimeMillis() + "-" + 0);
            installedEditor.apply();
            // The cast and dialog are guarded separately, so a failure there leaves the saved
            // credit in place.
            try {
                ((MainActivity) getActivity()).updateTotalCoin();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getActivity().getString(com.wang.avi.R.string.app_name));
                builder.setMessage(getString(R.string.you_were_add) + appCoinInstalled.getApp_title());
                builder.setCancelable(false);
                builder.setPositiveButton(
                        getString(R.string.act_accept),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }
                );
                builder.create().show();
            } catch (Exception e) {
                L.e(e.toString());
            }


        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void takeShareAppSuccess(ArrayList<ShareAppEntity> response) {

    }

    @Override
    public void errorLoading(String error) {
        EMManager.getInstance().showToastError(context, error);
    }

    /**
     * The error text is parsed as JSON. Only status "1" with a "SESSION_INVALID:" message starts a
     * re-login; anything else is shown through EMManager.
     */
    @Override
    public void errorByUser(String error) {
        L.e("by use", "" + error);
        try {
            JSONObject jsonRe = new JSONObject(error);
            String status = jsonRe.getString("status");
            if (status.equals("1") && jsonRe.getString("message").startsWith("SESSION_INVALID:")) {
                ReLoginModel reLoginModel = new ReLoginModel();
                ReLoginPresenter reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
                // This fragment is the re-login view, so reLoginSuccess reloads the list
                // afterward.
                reLoginPresenter.attachView(this);
                reLoginPresenter.reLogin(context);
            } else {
                EMManager.getInstance().errorByUser(context, error);
            }

        } catch (JSONException e) {
            L.e("err by user2", e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public void errorPVN() {
        Util.showDialogVPN((Activity) context);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent, which is read as
     * not installed.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            L.e("e", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * After a fresh session, the list is cleared and the whole load chain restarts.
     */
    @Override
    public void reLoginSuccess(String response) {
        listApp.clear();
        adapter.notifyDataSetChanged();
        getSystemApp();
    }
}

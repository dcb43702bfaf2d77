/*
 * Lists the apps recorded in the listAppInstalled preferences that are still installed and due for
 * another reward, and credits coins when the user opens one. getAppOpen rebuilds the list from the
 * stored entries, replaces the adapter, toggles the empty message and reports the count through
 * NotifyHome. When the device is online, a tap shows a dialog whose OK button launches the app and
 * asks the presenter to credit appCoinOpen. adCoinOpenAppSuccess then stores the balance, moves
 * that app's stored period forward, updates the host's coin total and rebuilds the list. The
 * dialog, the success handler and the retry after re-login all act on appCoinOpen, the last tapped
 * app.
 */
package com.synezo.core.getcoin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.core.getcoin.adapter.OpenAppAdapter;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.NotifyHome;
import com.synezo.core.getmore.model.GetMoreModel;
import com.synezo.core.getmore.presenter.GetMorePresenter;
import com.synezo.core.getmore.view.GetMoreView;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.utilities.Constant;
import com.synezo.utilities.InternetConnect;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAppFragment extends BaseFragment implements GetMoreView,ReLoginView {
    @BindView(R.id.txt_message_notify)
    TextView txtMessageNotify;
    @BindView(R.id.rc_open_app)
    RecyclerView rcOpenApp;
    @BindView(R.id.sp_open_app)
    SwipeRefreshLayout spOpenApp;

    /**
     * Keys are AppCoin objects serialized by Gson, and values follow the format described at
     * getAppOpen.
     */
    private SharedPreferences listAppInstalled;
    private ArrayList<AppCoin> openApps;
    private OpenAppAdapter adapter;
    private AppCoin appCoinOpen;
    private NotifyHome notifyHome;

    private GetMoreModel model;
    private GetMorePresenter presenter;
    private ReLoginModel reLoginModel;
    private ReLoginPresenter reLoginPresenter;

    public void setNotifyHome(NotifyHome notifyHome) {
        this.notifyHome = notifyHome;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_open_app;
    }

    @Override
    public void initLayout() {
        model = new GetMoreModel();
        presenter = new GetMorePresenter(model);
        presenter.attachView(this);
        initListOpenApp();
    }

    private void initListOpenApp(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rcOpenApp.setLayoutManager(linearLayoutManager);
        // The store must be opened before getAppOpen runs, because getAppOpen reads its entries.
        listAppInstalled = context.getSharedPreferences("listAppInstalled",Context.MODE_PRIVATE);
        getAppOpen();
        if (openApps.size() < 1){
            txtMessageNotify.setVisibility(View.VISIBLE);
        }
        ItemClickSupport.addTo(rcOpenApp).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                try {
                    // Offline taps do nothing: no analytics event is sent and no dialog is shown.
                    if (InternetConnect.isNetwork(context)) {
                        // The analytics event is sent on the tap, before the user confirms or
                        // cancels.
                        MixUtils.sendAnalytic(context,"openAppInstalled",openApps.get(position).getAdsNetwork(),openApps.get(position).getApp_url());
                        appCoinOpen = openApps.get(position);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(configP.getMessageRemindOpenInstalledApp());
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(appCoinOpen.getApp_code());
                                // an app removed since the list loaded, or without a launcher, cannot be opened
                                if (intent == null) {
                                    return;
                                }
                                startActivity(intent);
                                // Coins are requested only after the launch has started, so a
                                // cancelled dialog or an app that cannot be launched earns
                                // nothing.
                                presenter.getCoinOpenApp(sharedP,configP,appCoinOpen);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }catch (Exception e){
                    // Any failure in the tap handler, such as a position outside openApps, is
                    // logged and the tap is ignored.
                    L.e(e.toString());
                }
            }
        });
        spOpenApp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppOpen();
                // getAppOpen finishes all its work before it returns, so the spinner can stop
                // right away.
                spOpenApp.setRefreshing(false);
            }
        });
    }

    // Stored entries map an AppCoin JSON key to "installTimeMillis-lastRewardedPeriod"
    private void getAppOpen(){
        openApps = new ArrayList<>();
        Map<String, ?> map = listAppInstalled.getAll();
        for (Map.Entry<String,?> entry : map.entrySet()){
            // Gson writes a null object as the text "null", so that key holds no app and is
            // skipped.
            if (!entry.getKey().equals("null")){
                Gson gson = new Gson();
                AppCoin appCoin = gson.fromJson(entry.getKey(),AppCoin.class);
                if (appCoin != null){
                    int dayFromAvailable = Integer.valueOf(entry.getValue().toString().split("-")[1]);
                    // A period length of 0 hours is replaced by 24 and saved to the config, which
                    // also keeps the division below from dividing by zero.
                    if (configP.getSystemAppOpenAfterHours() == 0){
                        configP.setSystemAppOpenAfterHours(24);
                    }
                    // Counts the whole periods since install. With 24-hour periods and an install
                    // 50 hours ago, 180,000,000 / 86,400,000 gives 2.
                    long dayCanPlay = (System.currentTimeMillis() - Long.parseLong(entry.getValue().toString().split("-")[0]))
                            / (configP.getSystemAppOpenAfterHours()*60*60*1000);
                    L.e("ccc",dayCanPlay + " " + System.currentTimeMillis() + " "+ Long.parseLong(entry.getValue().toString().split("-")[0]));
                    // An entry is listed only when its app code equals the package name of an app
                    // installed now. Entries for removed apps stay in preferences but are not
                    // shown.
                    List<ApplicationInfo> list = getActivity().getBaseContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    for (ApplicationInfo applicationInfo : list){
                        if (applicationInfo.packageName.equals(appCoin.getApp_code())){
                            // An app qualifies when a new period has started since its last reward
                            // and the count is within its network's limit. For example, with a
                            // stored period of 1 and 2 elapsed periods, 1 < 2 holds, so the app is
                            // listed if the limit is at least 2. The "system" network uses
                            // Constant.numDayOpenSystem, the other named network uses the config's
                            // day limit, and any other network is never listed.
                            if (dayFromAvailable < dayCanPlay && dayCanPlay <= Constant.numDayOpenSystem &&
                                    appCoin.getAdsNetwork().equals("system")){
                                openApps.add(appCoin);
                            }else if (dayFromAvailable < dayCanPlay && dayCanPlay <= configP.getAppNextDayOpen() &&
                                    appCoin.getAdsNetwork().equals("AppNext")){
                                openApps.add(appCoin);
                            }
                        }
                    }
                }
            }
        }
        adapter = new OpenAppAdapter(context,openApps);
        rcOpenApp.setAdapter(adapter);
        // A rebuilt list shows or hides the empty-state message again.
        txtMessageNotify.setVisibility(openApps.size() < 1 ? View.VISIBLE : View.GONE);
        // The count passed up becomes the open-app tab badge, so it is refreshed on every rebuild,
        // including the one after a reward.
        if (notifyHome != null){
            notifyHome.openAppNotify(openApps.size());
        }
    }

    @Override
    public void addMoreCoinSuccess(String urlJson) {

    }

    @Override
    public void adCoinOpenAppSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The server's balance replaces the saved one. A response without it throws and skips
            // the rest of this method.
            sharedP.saveBalance(jsonObject.getString("balance"));

            Gson gson = new Gson();
            // The lookup key is the Gson JSON of appCoinOpen, so the entry is found only if the
            // object serializes to the same text as the stored key. Otherwise the period is not
            // advanced.
            String value = listAppInstalled.getString(gson.toJson(appCoinOpen),null);
            if (value != null){
                // Keeps the install time and replaces the rewarded period with this app's
                // current one, e.g. "T-1" becomes "T-2", so the app drops out until its next period.
                long timeInstall = Long.parseLong(value.split("-")[0]);
                String newValues = timeInstall + "-" + (System.currentTimeMillis() - timeInstall) / (configP.getSystemAppOpenAfterHours()*60*60*1000);
                SharedPreferences.Editor editor = listAppInstalled.edit();
                editor.putString(gson.toJson(appCoinOpen),newValues);
                editor.apply();
            }
            ((MainActivity)getActivity()).updateTotalCoin();
            // Rebuilding drops the app that was just rewarded until its next period and updates
            // the badge.
            getAppOpen();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCoinDailyLoginSuccess(String json) {

    }

    @Override
    public void errorLoading(String error) {
        // Load errors are shown in a dialog that can only be dismissed, and nothing is retried.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_error);
        builder.setMessage(error);
        builder.setTitle(getString(R.string.error));
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void errorByUser(String error) {
        // Each call builds a new re-login presenter attached to this fragment, so reLoginSuccess
        // below is the callback that continues the flow.
        reLoginModel = new ReLoginModel();
        reLoginPresenter = new ReLoginPresenter(reLoginModel,sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void reLoginSuccess(String json) {
        // Once the session is renewed, the credit for the same appCoinOpen is requested again.
        presenter.getCoinOpenApp(sharedP,configP,appCoinOpen);
    }
}

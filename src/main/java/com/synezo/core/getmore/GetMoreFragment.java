/*
 * Shows a vertical list of ways to earn coins and sends each tap to the matching screen, offer
 * wall or video ad. initLayout attaches the presenter and builds listAds. The order of listAds
 * depends on config flags and a random SuperRewards roll, and the list is then handed to the
 * adapter. AdColony videos are requested in onResume and kept in adVideo. Opening one saves a
 * reward request in inputAddCoin and sends it through the presenter. The presenter's callbacks
 * close the progress dialog and show the result, or relogin and replay the saved request when the
 * session is invalid. A per-day show count in sharedP limits AdColony plays.
 */
package com.synezo.core.getmore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.synezo.base.BaseActivity;
import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.getmore.adapter.GetMoreAdapter;
import com.synezo.core.getmore.entity.AdsNetwork;
import com.synezo.core.getmore.model.GetMoreModel;
import com.synezo.core.getmore.presenter.GetMorePresenter;
import com.synezo.core.getmore.view.GetMoreView;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.core.lucky.LuckyWheelActivity;
import com.synezo.game.MiniGameActivity;
import com.synezo.utilities.Constant;
import com.synezo.utilities.InternetConnect;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.utilities.Util;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.playerize.superrewards.SuperRewards;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreFragment extends BaseFragment implements GetMoreView, ReLoginView {
    @BindView(R.id.rc_get_more) RecyclerView rcGetMore;
    private GetMorePresenter presenter;
    private GetMoreModel model;
    private GetMoreAdapter adapter;
    /**
     * Set when a reward request has been sent, so reLoginSuccess knows to resend inputAddCoin
     * after a session refresh; it is cleared once a relogin completes.
     */
    private boolean isAddCoin;
    private SuperRewards superRewards;
    /**
     * The last reward request sent, a three-element list built in onOpened, kept so it can be
     * replayed unchanged after relogin.
     */
    private List<String> inputAddCoin;
    private ProgressDialog progressDialog;
    @BindView(R.id.adView) AdView adView;
    private ReLoginModel reLoginModel;
    private ReLoginPresenter reLoginPresenter;
    /**
     * These two flags make each Unity placement kind add at most one row, even if its ready
     * callback fires several times.
     */
    private boolean isAddInterstitial = true;
    private boolean isAddincentivized = true;
    /**
     * Filled in by onUnityAdsReady and passed to UnityAds.show from clickGetMore; null until the
     * matching placement reports ready.
     */
    private String interstitialPlacementId, incentivizedPlacementId;
    /**
     * The latest filled AdColony ad: null until the first fill, and replaced whenever a new
     * request is filled.
     */
    private AdColonyInterstitial adVideo;
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions ad_options;
    private InterstitialAd mInterCheckIn;
    private int ordinal;
    /**
     * The same list object is given to the adapter, so a row index here is also its adapter
     * position; inserting a row shifts every later row down by one.
     */
    private ArrayList<AdsNetwork> listAds;
    @Override
    public int getLayoutView() {
        return R.layout.fragment_get_more;
    }

    @Override
    public void initLayout() {
        model = new GetMoreModel();
        presenter = new GetMorePresenter(model);
        // Attaching this view lets the presenter call addMoreCoinSuccess, errorLoading and
        // errorByUser back on this fragment.
        presenter.attachView(this);

        initGetMore();
    }

    /**
     * Rows go in a fixed order: fan page, then the optional daily check-in, AdColony and
     * SuperRewards rows, then click egg, lucky wheel and mini game. With every option on and the
     * roll passing, that gives seven rows, with AdColony at index 2 and SuperRewards at 3.
     */
    private void initGetMore(){
        inputAddCoin = new ArrayList<>();
        listAds = new ArrayList<>();
        AdsNetwork likefanpage = new AdsNetwork("fanpageFacebook", R.drawable.ic_like_page,
                getString(R.string.title_like_fanpage), getString(R.string.content_like_fanpage));
        listAds.add(likefanpage);

        if (configP.getEnableDailyCheckin()){
            AdsNetwork dailyLogin = new AdsNetwork("daily_login", R.drawable.ic_daily_login,
                    getString(R.string.daily_login), getString(R.string.daily_description));
            listAds.add(dailyLogin);
        }

        if (configP.getEnableAdcolony()) {
            AdsNetwork adcolony = new AdsNetwork("adcolony", R.drawable.ic_adcolony_logo, getString(R.string.adcolony),
                    getString(R.string.adcolony_description));
            listAds.add(adcolony);
        }
        if (configP.getEnableSuperRewards()) {
            // nextInt(100) returns 0 to 99, so a fill rate of 30 adds the row on about 30% of
            // screen builds, 0 never adds it, and 100 or more always does.
            if (new Random().nextInt(100) < configP.getSuperRewardsFillRate()) {
                listAds.add(new AdsNetwork("superreward", R.drawable.ic_superreward_logo, getString(R.string.superrewards),
                        getString(R.string.superrewards_description)));
            }
        }

        AdsNetwork clickEgg = new AdsNetwork("getMoreCoin",
                R.drawable.ic_click_egg, getString(R.string.click_egg), getString(R.string.click_egg_desc));
        listAds.add(clickEgg);

        AdsNetwork luckyWheel = new AdsNetwork("luckyWheel",
                R.drawable.ic_lucky_wheel, getString(R.string.lucky_wheel), getString(R.string.lucky_wheel_desc));
        listAds.add(luckyWheel);

        AdsNetwork miniGame = new AdsNetwork("minigame",
                R.drawable.ic_play_game, getString(R.string.mini_game), getString(R.string.mini_game_desc));
        listAds.add(miniGame);

        // Init for SuperReward content
        superRewards = new SuperRewards(getResources(), "YOUR_SUPERREWARDS_APP_ID");

        // Creates listener and ad_options, which onResume and clickGetMore later pass to
        // requestInterstitial.
        initAdcolony();

        // The adapter is built last, so it starts from the complete list.
        initListGetMore();
    }

    private void initUnityAds() {
        String gameId = "YOUR_UNITY_GAME_ID";

        if (gameId.isEmpty()) {
            Toast.makeText(context, "Missing game id", Toast.LENGTH_SHORT).show();
        } else {
            UnityAds.initialize(getActivity(), gameId, new UnityAdsListener(), true);
        }
    }

    /**
     * Handles Unity Ads events; every event is also shown to the user as a short toast.
     */
    class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String placementId) {
            DeviceLog.debug("onUnityAdsReady: " + placementId);

            // The list change is posted to the UI thread because listAds is shared with the
            // adapter that draws on that thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Interstitial-style placement names insert a row at index 3 and rewarded
                    // names a row at index 4. clickGetMore uses position 3 to choose the
                    // interstitial id and any other position for the rewarded id.
                    switch (placementId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            // Placement is ready
                            if (isAdded()) {
                                // isAdded guards getString, which needs the fragment to be
                                // attached.
                                interstitialPlacementId = placementId;
                                if (isAddInterstitial){
                                    isAddInterstitial = false;
                                    AdsNetwork unityAds = new AdsNetwork("unityAds", R.drawable.ic_unity_ads, getString(R.string.adcolony),
                                            getString(R.string.adcolony_description));
                                    // This insert pushes click egg, lucky wheel and the other
                                    // later rows one position down.
                                    listAds.add(3, unityAds);
                                }
                            }
                            break;

                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            // Placement is ready
                            if (isAdded()) {
                                incentivizedPlacementId = placementId;
                                if (isAddincentivized) {
                                    isAddincentivized = false;
                                    AdsNetwork unityAds = new AdsNetwork("unityAds", R.drawable.ic_unity_ads, getString(R.string.adcolony),
                                            getString(R.string.adcolony_description));
                                    listAds.add(4, unityAds);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
            toast("Ready", placementId);
            // Tells the adapter that the shared list may have grown.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onUnityAdsStart(final String placementId) {
            DeviceLog.debug("onUnityAdsStart: " + placementId);

            toast("Start", placementId);
        }

        @Override
        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + result);
            toast("Finish", placementId + " " + result);
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            toast("Error", error + " " + message);
        }

        private void toast(String event, String toast) {
            Toast.makeText(context, event + ": " + toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Configures the SDK with the app and zone ids from configP, then prepares the request options
     * and callbacks; no ad is requested here.
     */
    private void initAdcolony() {
        // Set app options for the app.
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("YOUR_ADCOLONY_USER_ID");


        AdColony.configure(getActivity(), appOptions, configP.getAdcolonyId(), configP.getAdcolonyZoneId());


        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");
        // These options, carrying the user metadata, go with every interstitial request made in
        // this class.
        ad_options = new AdColonyAdOptions()
                .setUserMetadata(metadata);

        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Store this ad object to show it when the user asks for a video

                adVideo = ad;
                // adVideo now holds the ad, and clickGetMore shows it on the next AdColony tap.
                L.e("onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // Ad request was not filled
                L.e("onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                // Ad opened, credit the video reward
                try {
                    // The reward is requested when the video opens, not when it finishes, so the
                    // credit is sent as soon as playback starts.
                    final List<String> input = new ArrayList<>();
                    input.add("AdColony_video_reward");
                    input.add(String.valueOf(configP.getAdcolonyCoin()));
                    input.add("AdColony_video_reward");

                    // Saving the request lets reLoginSuccess resend it if the server answers with
                    // an invalid session.
                    isAddCoin = true;
                    inputAddCoin = input;
                    // This dialog stays up until addMoreCoinSuccess, errorLoading or errorByUser
                    // dismisses it.
                    progressDialog = ProgressDialog.show(context,
                            getString(R.string.adcolony_video_reward), getString(R.string.title_loading));
                    presenter.addCoinGetMore(sharedP, input);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // An expiring ad triggers a new request with the same listener, so onRequestFilled
            // replaces adVideo with a fresh ad.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Request a new ad if ad is expiring
                AdColony.requestInterstitial(configP.getAdcolonyZoneId(), this, ad_options);
                L.e("onExpiring");
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A request goes out only when there is no usable ad, so coming back to the screen
            // keeps an ad that is already filled.
            if (adVideo == null || adVideo.isExpired()) {

                AdColony.requestInterstitial(configP.getAdcolonyZoneId(), listener, ad_options);

            }
        } catch (NullPointerException e) {}

    }

    private void initListGetMore(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcGetMore.setLayoutManager(layoutManager);

        adapter = new GetMoreAdapter(context, listAds);
        rcGetMore.setAdapter(adapter);

        ItemClickSupport.addTo(rcGetMore).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes listAds directly, so a row counts as clickable only if it is in
                // that same list.
                clickGetMore(listAds.get(position), position);
            }
        });

    }

    /**
     * Does nothing without a network connection; otherwise it acts on the row key and ignores keys
     * it does not know.
     */
    private void clickGetMore(AdsNetwork ads, int position) {
        if (InternetConnect.isNetwork(getActivity())) {
            String key = ads.getKey();
            if (key.equals("daily_login")){
                DailyLoginFragment dailyLoginFragment = new DailyLoginFragment();
                EMManager.getInstance().nextFragmentTag(getFragmentManager(), R.id.frame_home, dailyLoginFragment, "dailyLoginFragment");
            }else if(key.equals("adcolony")) {
                // A tap is blocked when a window has started, less than 24 hours (86,400,000 ms)
                // have passed since its start, and the count has reached the limit. With a limit
                // of 3: the first play saves the time and sets the count to 1, the next two plays
                // raise it to 3, and a fourth tap within the day gets this toast.
                if(sharedP.getAdcolonyTime() != 0 && System.currentTimeMillis() - sharedP.getAdcolonyTime() < 24 * 60 * 60 * 1000 && sharedP.getCountAdcolonyShow() >= configP.getAdcolonyLimit()) {
                    Toast.makeText(getActivity(), "No Video!", Toast.LENGTH_SHORT).show();

                } else if(adVideo != null && !adVideo.isExpired()) {
                    adVideo.show();
                    int countShow = sharedP.getCountAdcolonyShow();
                    // Reached only once the window is over or was never started; this play then
                    // starts a new window with the count at 0.
                    if (countShow >= configP.getAdcolonyLimit()) {
                        sharedP.saveAdcolonyTime(System.currentTimeMillis());
                        sharedP.saveCountAdcolonyShow(0);
                    } else {
                        if (countShow == 0) {
                            sharedP.saveAdcolonyTime(System.currentTimeMillis());
                        }
                        sharedP.saveCountAdcolonyShow(++countShow);
                    }

                } else {
                    // No usable ad: ask for one, so a later tap can show it.
                    AdColony.requestInterstitial(configP.getAdcolonyZoneId(), listener, ad_options);
                    Toast.makeText(getActivity(), "No Video!", Toast.LENGTH_SHORT).show();
                }
                // After any AdColony tap, a window older than 24 hours restarts with a count of 0.
                if (sharedP.getAdcolonyTime() != 0 && System.currentTimeMillis() - sharedP.getAdcolonyTime() >= 24 * 60 * 60 * 1000){
                    sharedP.saveAdcolonyTime(System.currentTimeMillis());
                    sharedP.saveCountAdcolonyShow(0);
                }

            }
            else if(key.equals("superreward")){
                MixUtils.sendAnalytic(getActivity(),"onClickSuperReward","action", "onClickSuperReward");
                // Logs the click, then opens the SuperRewards offer wall with the configured hash
                // and the stored user id.
                superRewards.showOffers(getActivity(), configP.getSuperRewardsHash(), sharedP.getUserId());
            }
            else if (key.equals("fanpageFacebook")){
                try {
                    // If no app can handle the fan page intent, the tap does nothing.
                    startActivity(Util.newFacebookIntent(getActivity().getPackageManager(),
                            configP.getFanpageFbId()));
                }catch (ActivityNotFoundException e){}
            }
            else if (key.equals("getMoreCoin")){
                try {
                    EMManager.getInstance().nextActivity((BaseActivity) getActivity(), ClickEggActivity.class, false);
                }catch (ActivityNotFoundException e){}
            }
            else if (key.equals("luckyWheel")){
                try {
                    EMManager.getInstance().nextActivity((BaseActivity) getActivity(), LuckyWheelActivity.class, false);
                }catch (ActivityNotFoundException e){}
            }
            else if (key.equals("minigame")){
                try {
                    EMManager.getInstance().nextActivity((BaseActivity) getActivity(), MiniGameActivity.class, false);
                }catch (ActivityNotFoundException e){}
            }else if (key.equals("inviteFriends")){
                try {
                    EMManager.getInstance().nextActivity((BaseActivity) getActivity(), InviteFriendsFacebookActivity.class, false);
                }catch (ActivityNotFoundException e){}
            }else if(key.equals("unityAds")) {
                // Position 3 is where the interstitial Unity row is inserted; any other Unity row
                // uses the rewarded placement id.
                if (position == 3) {
                    UnityAds.show(getActivity(), interstitialPlacementId);
                } else {
                    UnityAds.show(getActivity(), incentivizedPlacementId);
                }
            }
        }
    }

    /**
     * Closes both the base loading dialog and the reward progress dialog before showing the error.
     */
    @Override
    public void errorLoading(String error) {
        dialogLoading.dismiss();
        progressDialog.dismiss();
        EMManager.getInstance().showToastError(context, error);
    }

    /**
     * error is parsed as JSON. Status "pvn" shows the VPN dialog. Status "1" with a message
     * starting "SESSION_INVALID:" starts a relogin. Any other result shows its message in a
     * dialog. Text that is not valid JSON is only printed.
     */
    @Override
    public void errorByUser(String error) {
        dialogLoading.dismiss();
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(error);
            if(jsonObject.getString("status").equals("pvn")){
                Util.showDialogVPN(getActivity());
            }else {
                if (jsonObject.getString("status").equals("1") && jsonObject.getString("message").startsWith("SESSION_INVALID:")) {
                    // The flag is cleared before the relogin starts, so repeated session errors do
                    // not start another relogin; nothing in this class sets it back to true.
                    if (Constant.isLoginRepeat == true) {
                        Constant.isLoginRepeat = false;
                        reLoginModel = new ReLoginModel();
                        reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
                        reLoginPresenter.attachView(this);
                        reLoginPresenter.reLogin(context);
                    }
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("Result");
                    dialog.setMessage(jsonObject.getString("message"));
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialog.create().show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adCoinOpenAppSuccess(String response) {

    }

    /**
     * Replays the saved reward request once if one was pending, then clears the flag so a later
     * relogin does not send it again.
     */
    @Override
    public void reLoginSuccess(String response) {
        if(isAddCoin){
            presenter.addCoinGetMore(sharedP, inputAddCoin);
        }
        isAddCoin = false;
    }

    @Override
    public void addMoreCoinSuccess(String response) {
        progressDialog.dismiss();
        try {
            MixUtils.sendAnalytic(getContext(), "addMoreCoin","action", "addMoreCoin");
            JSONObject jsonObject = new JSONObject(response);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("Result");
            // The amount gained is the server balance minus the stored balance: 150 returned with
            // 120 stored shows "+30".
            Integer coinGet = Integer.valueOf(jsonObject.getString("balance")) - Integer.valueOf(sharedP.getBalance());
            dialog.setMessage("You receive +"+coinGet+" coin");
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
            // Saved only after the message is built, because the difference above needs the old
            // stored balance.
            sharedP.saveBalance(jsonObject.getString("balance"));
            ((MainActivity)getActivity()).updateTotalCoin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCoinDailyLoginSuccess(String response) {

    }

    /**
     * Loads a banner into adView; any exception from the load is logged and swallowed.
     */
    public void initBannerAds(){
        MobileAds.initialize(getActivity().getApplicationContext(), "YOUR_ADMOB_APP_ID");
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            L.e("err", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Only loads the interstitial. When it is closed, it opens DailyLoginFragment in frame_home,
     * the same screen a daily_login tap opens.
     */
    public void initAdsCheckInDaily(){
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        mInterCheckIn = new InterstitialAd(context);
        mInterCheckIn.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterCheckIn.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                L.e("loaded checkIn", "loaded checkIn");
            }

            @Override
            public void onAdClosed() {
                DailyLoginFragment dailyLoginFragment = new DailyLoginFragment();
                EMManager.getInstance().nextFragmentTag(getFragmentManager(), R.id.frame_home, dailyLoginFragment, "dailyLoginFragment");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterCheckIn.loadAd(adRequest);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only logs; nothing is written to outState.
        L.e("close ads", "close ads");
    }


}

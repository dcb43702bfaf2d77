/*
 * Runs the home screen: a toolbar showing the coin balance, a four-tab bottom navigation that
 * swaps fragments into frame_home, and a sliding notification banner. initLayout builds everything
 * in a fixed order and attaches HomePresenter and NotifyPresenter to this activity, which
 * implements HomeView and NotifyView to receive referral, session-error, proxy-check and
 * notification results. The balance, the referral flag and the first-install time live in shared,
 * and several callbacks read and write them. dialogLoading is shown before a referral request and
 * dismissed by whichever callback answers it. The alertDialog field holds the dialog built most
 * recently.
 */
package com.synezo.core.home;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.getcoin.MainGetCoinFragment;
import com.synezo.core.getmore.GetMoreFragment;
import com.synezo.core.history.HistoryActivity;
import com.synezo.core.home.adapter.ClickCoinAdapter;
import com.synezo.core.home.adapter.OnClickCoin;
import com.synezo.core.home.entity.AccountReferral;
import com.synezo.core.home.model.HomeModel;
import com.synezo.core.home.presenter.HomePresenter;
import com.synezo.core.home.view.HomeView;
import com.synezo.core.login.LoginActivity;
import com.synezo.core.notify.NotificationActivity;
import com.synezo.core.notify.entity.NotifyEntity;
import com.synezo.core.notify.model.NotifyDatabase;
import com.synezo.core.notify.model.NotifyModel;
import com.synezo.core.notify.presenter.NotifyPresenter;
import com.synezo.core.notify.view.NotifyView;
import com.synezo.core.payment.RewardFragment;
import com.synezo.core.profile.ProfileFragment;
import com.synezo.utilities.CommonUtilities;
import com.synezo.utilities.Constant;
import com.synezo.utilities.InternetConnect;
import com.synezo.utilities.L;
import com.synezo.utilities.Util;
import com.synezo.widget.animation.Techniques;
import com.synezo.widget.animation.YoYo;
import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnClickCoin, HomeView, NotifyView {

    @BindView(R.id.tool_bar_main)
    Toolbar toolbarMain;
    @BindView(R.id.txt_total_coin)
    TextView txtTotalCoin;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.sp_menu_coin)
    Spinner spMenuCoin;
    @BindView(R.id.rl_notifications)
    RelativeLayout rlNotifications;
    /**
     * Interstitial ad instance, replaced each time initAds or initAdsBackButton runs.
     */
    private InterstitialAd mInterstitialGoogle;
    private MediaPlayer mediaPlayer;
    /**
     * Entries of the coin spinner; it holds only the history label, so position 0 is the only one
     * clickCoinHistory acts on.
     */
    private ArrayList<String> listString;

    /**
     * Each new dialog overwrites this reference without dismissing the one it held before.
     */
    private AlertDialog alertDialog = null;
    private HomePresenter presenter;
    private HomeModel model;

    private AHBottomNavigationItem
            itemGetCoin, itemGetMore, itemReward, itemProfile;

    private FragmentManager fragmentManager;
    private GetMoreFragment getMoreFragment;
    private MainGetCoinFragment getCoinFragment;
    /**
     * Stays null until insertNotifyDatabase runs, so onResume shows no banner or badge before a
     * server reply has been stored.
     */
    private NotifyDatabase notifyDB;
    private NotifyModel notifyModel;
    private NotifyPresenter notifyPresenter;


    /**
     * Counts back presses made while the fragment back stack is empty; onBackPressed resets it to
     * 0 once the exit dialog opens.
     */
    private int countPressBack;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_main;
    }

    @Override
    public void initLayout() {
        // Initializes the mobile ads library with the app id before any ad is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        fragmentManager = getSupportFragmentManager();
        // Shows the get-coin content first, which matches bottom tab 0.
        getCoinFragment();
        // Lets errorByUser start the login screen once for an invalid session.
        Constant.isLoginRepeat = true;
        initToolBar();
        initBottomNavigationView();
        model = new HomeModel();
        presenter = new HomePresenter(model);
        presenter.attachView(this);
        notifyModel = new NotifyModel();
        notifyPresenter = new NotifyPresenter(notifyModel);
        notifyPresenter.attachView(this);
        // Asks NotifyPresenter for server notifications; this activity is attached as its
        // NotifyView on the line above so it can receive the result.
        notifyPresenter.notifyFromServer(shared);
        // May open the referral dialog, whose submit button calls the presenter attached above.
        setUpEnterReferralCode();
        initCoinHistory();
        // Only when remote config enables it, a query link built from the stored user IP and user
        // id goes to the presenter for a VPN or proxy check.
        if (configPre.getEnableCheckVpn()) {
            String link = "http://check.getipintel.net/check.php?ip=" + shared.getUserIP() + "&contact=" + shared.getUserId() + "@gmail.com&format=json&flags=m";
            presenter.checkVpnAndProxy(link);
        }
        // The banner sound that initNotify plays; onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.notify);
        mediaPlayer.setLooping(false);
    }

    private void initToolBar() {
        setSupportActionBar(toolbarMain);
        if (getSupportActionBar() != null) {
            // Scales the logo bitmap to 100 by 100 pixels and sets it as the home-as-up indicator,
            // so the toolbar's left slot shows the logo instead of a back arrow.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo_home)).getBitmap();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 100, 100, true));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
        }
    }

    @OnClick(R.id.txt_total_coin)
    public void clickCoin() {
        // Tapping the balance text opens the spinner's dropdown, whose only entry leads to
        // history.
        spMenuCoin.performClick();
    }

    @OnClick({R.id.img_close_notify, R.id.img_open_notify})
    public void clickNotify(View view) {
        switch (view.getId()) {
            case R.id.img_open_notify:
                EMManager.getInstance().nextActivity(this, NotificationActivity.class, false);
                break;
            case R.id.img_close_notify:
                rlNotifications.setVisibility(View.GONE);
                break;
        }
    }

    private void initBottomNavigationView() {
        // addBottom adds the items in this order, which fixes the positions the listener switches
        // on: 0 get coin, 1 get more, 2 reward, 3 profile.
        itemGetCoin = new AHBottomNavigationItem(R.string.title_get_coin, R.drawable.ic_dollar_coin_money, R.color.cl_referral_code);
        itemGetMore = new AHBottomNavigationItem(R.string.get_more, R.drawable.ic_earn_more, R.color.cl_referral_code);
        itemReward = new AHBottomNavigationItem(R.string.gift, R.drawable.ic_reward, R.color.cl_referral_code);
        itemProfile = new AHBottomNavigationItem(R.string.profile, R.drawable.ic_profile, R.color.cl_referral_code);
        addBottom();
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Every branch clears the back stack before placing its fragment in frame_home.
                // Tabs 0 and 1 set their titles inside getCoinFragment and getMoreFragment.
                switch (position) {
                    case 0:
                        clearStackFragment();
                        getCoinFragment();
                        break;
                    case 1:
                        clearStackFragment();
                        getMoreFragment();
                        break;
                    case 2:
                        toolbarMain.setTitle(getString(R.string.gift_cap));
                        // Get-coin, reward and profile get a new fragment on every selection.
                        // Get-more reuses a cached instance.
                        RewardFragment rewardFragment = new RewardFragment();
                        clearStackFragment();
                        EMManager.getInstance().
                                nextFragmentNoBack(
                                        getSupportFragmentManager(),
                                        R.id.frame_home,
                                        rewardFragment,
                                        "rewardFragment");
                        break;
                    case 3:
                        ProfileFragment profileFragment = new ProfileFragment();
                        clearStackFragment();
                        toolbarMain.setTitle(getString(R.string.profile_cap));
                        EMManager.getInstance().
                                nextFragmentNoBack(
                                        getSupportFragmentManager(),
                                        R.id.frame_home,
                                        profileFragment,
                                        "profileFragment");
                        break;
                    default:
                        break;
                }
                // Returning true lets the bar mark the tapped tab as selected.
                return true;
            }
        });
    }

    private void addBottom() {
        bottomNavigation.removeAllViews();
        bottomNavigation.addItem(itemGetCoin);
        bottomNavigation.addItem(itemGetMore);
        bottomNavigation.addItem(itemReward);
        bottomNavigation.addItem(itemProfile);
    }

    public void clearStackFragment() {
        // popBackStack only queues a pop, so the entry count read in the loop condition does not
        // drop while the loop runs; with 2 entries at the start, 2 pops are queued.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    private void getMoreFragment() {
        toolbarMain.setTitle(getString(R.string.get_more_cap));
        // Created on the first visit only; later visits place the same instance again.
        if (getMoreFragment == null) {
            getMoreFragment = new GetMoreFragment();
        }
        EMManager.getInstance().
                nextFragmentNoBack(getSupportFragmentManager(), R.id.frame_home, getMoreFragment, "FRAGMENT_GET_MORE");
    }

    private void getCoinFragment() {
        // Assigned fresh on each call, so the field refers to the instance shown most recently.
        getCoinFragment = new MainGetCoinFragment();
        toolbarMain.setTitle(getString(R.string.get_coin_cap));
        EMManager.getInstance().
                nextFragmentNoBack(getSupportFragmentManager(), R.id.frame_home, getCoinFragment, "FRAGMENT_GET_COIN");
    }

    private void initCoinHistory() {
        listString = new ArrayList<>();
        listString.add(getString(R.string.history));
        ClickCoinAdapter adapter = new ClickCoinAdapter(context, listString);
        // Routes spinner selections to clickCoinHistory on this activity.
        adapter.setOnClickCoin(this);
        spMenuCoin.setAdapter(adapter);
    }

    private void setUpEnterReferralCode() {
        try {
            // An install time of 0 means none has been stored yet: the current time is saved and
            // the referral dialog is offered on this first run.
            if (shared.getInstallFirstTime() == 0) {
                shared.saveInstallFirstTime(System.currentTimeMillis());
                openDialogReferralCode();
            } else if (shared.getIsReferralCode() || System.currentTimeMillis() - shared.getInstallFirstTime() > (configPre.getReferralMenuDays() * 86400 * 1000)) {
                shared.saveIsReferralCode(true);
            }
        } catch (Exception ex) {
            // A failure here is only logged, and the flag keeps its previous value.
            L.e(ex.toString());
        }
    }

    public void openDialogReferralCode() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.input_referral_dialog, null);
        final EditText referralCodeInput = alertLayout.findViewById(R.id.etReferralCode);
        alert.setTitle(getString(R.string.referral_tilte));
        alert.setView(alertLayout);
        // A positive button has to be declared on the builder so that getButton can return it
        // after show; its real listener is attached below.
        alert.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
            }
        });
        alert.setNegativeButton(getString(R.string.act_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // getButton returns the buttons only after the dialog has been shown, so show has to come
        // before the listener is replaced.
        alertDialog = alert.create();
        alertDialog.show();
        // Replaces the default positive handler so the dialog stays open on invalid input
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the click does nothing and the dialog stays open.
                if (InternetConnect.isNetwork(MainActivity.this)) {
                    if (!referralCodeInput.getText().toString().trim().isEmpty()) {
                        // The loading dialog is dismissed by errorLoading, errorByUser or
                        // referralCodeSuccess, or at once when a VPN is found.
                        dialogLoading.show();
                        // When Util.checkVPN reports a VPN, the code is not sent; the VPN dialog
                        // replaces the referral dialog.
                        if (Util.checkVPN()) {
                            dialogLoading.dismiss();
                            Util.showDialogVPN(MainActivity.this);
                            alertDialog.dismiss();
                        } else {
                            // The trimmed code and shared go to the presenter, and the dialog
                            // closes right away while dialogLoading stays up until a callback
                            // answers.
                            presenter.referralCode(referralCodeInput.getText().toString().trim(), shared);
                            alertDialog.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_referral_code), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Checks for an app update on every resume once the presenter exists.
            presenter.checkAppUpdate(context, configPre);
        }
        // Refreshes the label on every return to this screen, picking up any balance saved in
        // shared in the meantime.
        updateTotalCoin();
        // Shows the banner and badge again from the stored count; a count of 0 only clears the
        // badge.
        if (notifyDB != null && notifyDB.countNotify() >= 0) {
            initNotify(notifyDB.countNotify());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in initLayout.
        mediaPlayer.release();
    }

    @Override
    public void errorLoading(String error) {
        dialogLoading.dismiss();
        EMManager.getInstance().showToastError(context, error);
    }

    @Override
    public void errorByUser(String error) {
        dialogLoading.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A session error is recognized by this prefix. isLoginRepeat lets only one login screen
        // start until initLayout sets it true again. FLAG_ACTIVITY_NEW_TASK is needed because the
        // start goes through the application context, not an activity.
        if (error.startsWith("SESSION_INVALID:")) {
            if (Constant.isLoginRepeat) {
                Constant.isLoginRepeat = false;
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getApplicationContext().startActivity(intent);
            }
        } else if (error.equals("Error, you have already entered referral_code")) {
            builder.setTitle(getString(R.string.result));
            shared.saveIsReferralCode(true);
            builder.setMessage(error);
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            // Any other message is shown unchanged in an error dialog.
            builder.setTitle(getString(R.string.error));
            builder.setMessage(error);
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void referralCodeSuccess(AccountReferral accountReferral) {
        dialogLoading.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.result));
        // The bonus shown is the new balance minus the stored one, both parsed as ints: 1500 from
        // the server and 1000 stored gives 500. This has to run before saveBalance below, or the
        // difference would be 0.
        builder.setMessage(String.format(getString(R.string.input_referralSuccess),
                String.valueOf(Integer.parseInt(accountReferral.getBalance()) - Integer.parseInt(shared.getBalance()))));
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        shared.saveIsReferralCode(true);
        // The new balance is saved before updateTotalCoin reads it back from shared.
        shared.saveBalance(accountReferral.getBalance());
        updateTotalCoin();
    }

    @Override
    public void useProxyResult() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.error));
        // Not cancelable, and the only button finishes the activity, so the user cannot dismiss it
        // and keep using this screen.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.not_vpn));

        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.finish();
            }
        });

        builder.create().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public void updateTotalCoin() {
        // The balance is stored as a string and parsed to an int before formatting; "2500" reaches
        // formatPoint as 2500.
        txtTotalCoin.setText(CommonUtilities.formatPoint(Integer.parseInt(shared.getBalance())));
    }

    @Override
    public void onBackPressed() {
        // While fragments are on the back stack, back pops them as usual; only with an empty stack
        // do presses count toward the exit dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            countPressBack++;
            // The first press shows the press-again toast only when configPre enables it, but the
            // count advances either way, so the second press always opens the exit dialog.
            if (countPressBack == 1 && configPre.getShowAdmobOnBack()) {
                EMManager.getInstance().showToastError(this, getString(R.string.back_again));
            }
            if (countPressBack > 1) {
                showDialogConfirmExit();
                // Reset so the next press counts as the first again.
                countPressBack = 0;
            }
        } else {
            super.onBackPressed();
        }
    }

    private void showDialogConfirmExit() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.content_exit));
            // Not cancelable, so only the two buttons close it; accepting finishes the activity.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MainActivity.this.finish();
                }
            });
            builder.setNegativeButton(getString(R.string.act_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }

            });
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception ex) {
            L.e(ex.toString());
        }
    }

    private void initAds() {
        // Loads an interstitial and shows it as soon as loading completes; a load failure is only
        // logged with its error code.
        mInterstitialGoogle = new InterstitialAd(this);
        mInterstitialGoogle.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                L.e("failse", "" + i);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialGoogle.show();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialGoogle.loadAd(adRequest);
    }

    public void initAdsBackButton() {
        // Same pattern with a different ad unit: it initializes the ads library again, then shows
        // the ad when it has loaded and logs when it closes.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialGoogle = new InterstitialAd(context);
        mInterstitialGoogle.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialGoogle.show();
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                L.e("close", "close");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialGoogle.loadAd(adRequest);
    }

    @Override
    public void clickCoinHistory(int position) {
        // Position 0 is the history entry added in initCoinHistory.
        if (position == 0) {
            EMManager.getInstance().nextActivity(this, HistoryActivity.class, false);
        }
    }

    @Override
    public void notifyFromServerSuccess(String result) {
        try {
            // The reply has to be an object whose data member holds a notifications array; any
            // parse error is logged and nothing is stored.
            JSONObject jsonData = new JSONObject(result);
            JSONObject jsonD = jsonData.getJSONObject("data");
            JSONArray jsonArray = jsonD.getJSONArray("notifications");
            insertNotifyDatabase(jsonArray);
        } catch (Exception e) {
            L.e("ccc", e.getMessage());
        }
    }

    /**
     * count is the notification count. Zero clears the badge. Any other count slides the banner in,
     * plays the sound and updates the badge. After 5000 ms the banner slides out over 700 ms and
     * is hidden when that animation ends.
     */
    private void initNotify(int count) {
        if (count == 0) {
            initNotifyBottom(0);
        } else {
            rlNotifications.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            YoYo.with(Techniques.SlideInDown)
                    .duration(700)
                    .playOn(rlNotifications);
            // Ticks every 1000 ms, but only onFinish does any work.
            CountDownTimer timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    YoYo.with(Techniques.SlideOutDown)
                            .duration(700).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            rlNotifications.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                            .playOn(rlNotifications);
                }
            };
            timer.start();
            initNotifyBottom(count);
        }

    }

    private void initNotifyBottom(int count) {
        // The badge sits on tab 3, the profile tab. An empty AHNotification removes it, and any
        // other count is shown as text, so 4 appears as "4".
        if (count == 0) {
            AHNotification notification = new AHNotification.Builder().build();
            bottomNavigation.setNotification(notification, 3);
        } else {
            bottomNavigation.setNotification("" + count, 3);
        }
    }

    private void insertNotifyDatabase(JSONArray array) {
        // A new database helper on each call replaces the field that onResume reads.
        notifyDB = new NotifyDatabase(this);
        try {
            // Each item needs date, content_html, title, message_id and an int
            // message_importance_level; a missing key throws, which ends the loop with the earlier
            // items already added.
            for (int i = 0; i < array.length(); i++) {
                NotifyEntity entity = new NotifyEntity();
                JSONObject jsonNotify = array.getJSONObject(i);
                entity.setDate(jsonNotify.getString("date"));
                entity.setContent_html(jsonNotify.getString("content_html"));
                entity.setTitle(jsonNotify.getString("title"));
                entity.setMessage_id(jsonNotify.getString("message_id"));
                entity.setMessage_importance_level(jsonNotify.getInt("message_importance_level"));
                notifyDB.addNotify(entity);
            }
            // The banner and badge use countNotify's value rather than the length of this reply.
            if (notifyDB.countNotify() > 0) {
                initNotify(notifyDB.countNotify());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

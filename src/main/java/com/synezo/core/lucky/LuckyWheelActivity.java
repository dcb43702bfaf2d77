/*
 * Runs a coin wheel that can be spun once per waiting period. Coin values from shared storage
 * become the wheel segments. A tap spins to a random segment only when enough hours have passed
 * since the last spin, and the landed value goes to the presenter to credit the account. The
 * presenter answers through luckyWheelSuccess, errorLoading or errorByUser; the last case logs in
 * again and reLoginSuccess resends the same stored coin value. The last spin time in shared
 * storage drives both the spin check and an on-screen countdown, which onDestroy cancels.
 */
package com.synezo.core.lucky;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.core.lucky.model.LuckyWheelModel;
import com.synezo.core.lucky.presenter.LuckyWheelPresenter;
import com.synezo.core.lucky.view.LuckyWheelView;
import com.synezo.utilities.CommonUtilities;
import com.synezo.utilities.L;
import com.synezo.widget.wheel.LuckyWheel;
import com.synezo.widget.wheel.OnLuckyWheelReachTheTarget;
import com.synezo.widget.wheel.WheelItem;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelActivity extends BaseActivity implements ReLoginView, LuckyWheelView {
    @BindView(R.id.tool_bar_lucky)
    Toolbar toolBarLucky;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.lucky_wheel)
    LuckyWheel luckyWheel;
    @BindView(R.id.txt_time_count)
    TextView txtTimeCount;
    private LuckyWheelModel model;
    private LuckyWheelPresenter presenter;
    /**
     * Segments in wheel order; its size bounds the random spin target.
     */
    private List<WheelItem> wheelItems;
    /**
     * Coin value of the segment the wheel last stopped on, kept so reLoginSuccess can resend it.
     */
    private String coinLuckyWheel;
    /**
     * Current countdown, held so onDestroy can cancel it.
     */
    private CountDownTimer waitTimer;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    public void initLayout() {
        // The presenter must be attached before any spin, because onReachTarget and reLoginSuccess
        // call it and it reports back to this activity as LuckyWheelView.
        model = new LuckyWheelModel();
        presenter = new LuckyWheelPresenter(model);
        presenter.attachView(this);
        initLuckyWheel();
        toolBarLucky.setNavigationIcon(R.drawable.ic_back);
        toolBarLucky.setTitle(R.string.click_get_coin);
        setSupportActionBar(toolBarLucky);
        toolBarLucky.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after the wheel setup so the countdown reflects the saved spin time as soon as the
        // screen opens.
        updateTimeCount();
    }

    private void initLuckyWheel() {
        wheelItems = new ArrayList<>();
        // Stored as one comma-separated string, each entry becoming one segment's label and coin
        // value; an empty string still yields one empty entry, while a string of only commas
        // yields none.
        String coins[] = shared.getCoinOnLuckyWheel().split(",");
        for (int i = 0; i < coins.length; i++) {
            // Indices 0 to 15 each fall into exactly one of the groups below, so the checks never
            // override each other; index 16 and beyond keep this default.
            int color = Color.parseColor("#ffffff");
            if (i == 0 || i == 2 || i == 5 || i == 8 || i == 10 || i == 13) {
                color = Color.parseColor("#ebd80f");
            }
            if (i == 1 || i == 7) {
                color = Color.parseColor("#0067d3");
            }
            if (i == 4) {
                color = Color.parseColor("#8f1607");
            }
            if (i == 14) {
                color = Color.parseColor("#6d0aa2");
            }
            if (i == 11) {
                color = Color.parseColor("#ec4a3e");
            }
            if (i == 3 || i == 6 || i == 9 || i == 12 || i == 15) {
                color = Color.parseColor("#429900");
            }
            // Every segment uses the launcher icon; only the color and the coin text differ.
            wheelItems.add(new WheelItem(color, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    coins[i]));
        }
        luckyWheel.addWheelItems(wheelItems);
        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget(WheelItem wheelItem) {
                // the wheel may stop after the activity has finished; showing dialogs then would fail
                if (!((BaseActivity) context).isFinishing()) {
                    // Re-enabled here because rotateWheel disabled it for the whole spin.
                    btnRotate.setEnabled(true);
                    // Stays up until luckyWheelSuccess or errorLoading dismisses it.
                    dialogLoading.show();
                    coinLuckyWheel = wheelItem.getValueCoin();
                    // gọi api thêm point
                    presenter.addCoinLuckyWheel(shared, coinLuckyWheel);
                    // save the spin time
                    shared.saveTimeLuckyWheel(System.currentTimeMillis());
                    // refresh the countdown
                    updateTimeCount();
                }
            }
        });
    }

    @OnClick({R.id.btn_rotate})
    public void clickRotate(View view) {
        switch (view.getId()) {
            case R.id.btn_rotate:
                rotateWheel();
                break;
        }
    }

    private void rotateWheel() {
        // Milliseconds since the last saved spin; timeCome converts the stored wait from hours to
        // milliseconds. Example: a 24-hour wait is 86,400,000 ms, and a spin 10 hours ago gives
        // 36,000,000, so the popup is shown instead of spinning.
        long timeDraw = System.currentTimeMillis() - shared.getTimeLuckyWheel();
        long timeCome = shared.getTimeComeBackLuckyWheel() * 60 * 60 * 1000;
        // kiểm tra thời gian qua quây lần trước.reset time
        if (timeCome < timeDraw) {
            // Disabled so a second tap cannot start another spin before onReachTarget re-enables
            // it.
            btnRotate.setEnabled(false);
            // nextInt(size) returns 0 to size-1, so the target is 1 to size; nextInt throws when
            // the list is empty.
            luckyWheel.rotateWheelTo(new Random().nextInt(wheelItems.size()) + 1);
        } else {
            // thông báo chưa tới thời gian quay
            showPopupDrawn();
        }
    }

    private void showPopupDrawn() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(getString(R.string.notifications));
        alertDialog.setMessage(getString(R.string.already_drawn));
        alertDialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });
        alertDialog.create().show();
    }

    // shows the countdown until the next spin is allowed
    private void updateTimeCount() {
        // kiểm tra thời gian qua quây lần trước.reset time
        long timeDraw = System.currentTimeMillis() - shared.getTimeLuckyWheel();
        long timeCome = shared.getTimeComeBackLuckyWheel() * 60 * 60 * 1000;
        if (timeDraw < timeCome) {
            // Example: a 24-hour wait with the last spin 23 hours ago leaves 3,600,000 ms to count
            // down, ticking once per second.
            long timeRemain = timeCome - timeDraw;
            L.e("time", timeCome + " " + (timeDraw) + " " + timeRemain + " " + TimeZone.getDefault());
            waitTimer = new CountDownTimer(timeRemain, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into whole hours, minutes within the hour and
                    // seconds within the minute: 3,725,000 ms gives 1, 62 - 60 = 2 and 3,725 -
                    // 3,720 = 5. A constant 0 is passed as a fourth format argument.
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(getString(R.string.count_down_lucky),
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                            0);
                    txtTimeCount.setText(hms);
                }

                public void onFinish() {
                    // Only the text changes here; rotateWheel checks the clock again on every tap.
                    txtTimeCount.setText(getString(R.string.drawn_lucky_wheel));
                }
            };
            waitTimer.start();    //start the timer
        } else {
            // The wait has already passed, so the ready message shows without starting a timer.
            txtTimeCount.setText(getString(R.string.drawn_lucky_wheel));
        }
    }

    public void initBannerAds() {
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        try {
            adView.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorLoading(String error) {
        // Closes the loading dialog opened in onReachTarget before the error dialog appears.
        if (dialogLoading.isShowing()){
            dialogLoading.dismiss();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setIcon(R.drawable.ic_error);
        alertDialog.setTitle(getString(R.string.error));
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });
        alertDialog.create().show();
    }

    @Override
    public void errorByUser(String mess) {
        // log in again; reLoginSuccess retries the request
        ReLoginModel reLoginModel = new ReLoginModel();
        // A new presenter is made on each call and attached to this activity, so its result
        // arrives in reLoginSuccess.
        ReLoginPresenter reLoginPresenter = new ReLoginPresenter(reLoginModel, shared);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void luckyWheelSuccess(JSONObject ret) {
        try {
            // Dismissed first, so it closes even when the parsing below fails.
            dialogLoading.dismiss();
            // hiển thị balance và trung tâm thông báo
            int diff = Integer.parseInt(ret.getString("balance")) - Integer.parseInt(shared.getBalance());
            shared.saveBalance(ret.getString("balance"));
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(getString(R.string.congratulations));
            alertDialog.setIcon(R.mipmap.ic_launcher);
            @SuppressLint("StringFormatMatches")
            String success = String.format(getString(R.string.click_get_coin_success), String.valueOf(diff)) + String.format(getString(R.string.coin_your_account), CommonUtilities.formatPoint(Integer.parseInt(shared.getBalance())));
            alertDialog.setMessage(success);
            alertDialog.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialog.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reLoginSuccess(String mess) {
        // retry adding the lucky wheel coin
        presenter.addCoinLuckyWheel(shared, coinLuckyWheel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitTimer != null) {
            // Stops ticks that would otherwise keep writing to txtTimeCount after the activity is
            // gone.
            waitTimer.cancel();
        }
    }
}

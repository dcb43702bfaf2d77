/*
 * Runs a tap-to-earn screen where each tap on the egg image lowers a click counter kept in shared
 * storage, plays a sound, pops a floating "+1" and pulses the image. A comma-separated setting
 * from shared storage gives the taps needed per reward and the coins paid. Each time the taps made
 * reach a multiple of the first value, the egg image moves up a stage and ClickCoinPresenter is
 * asked to credit the coins. The presenter answers through updateCoinClickSuccess, errorLoading or
 * errorByUser, and errorByUser starts a re-login whose success repeats the credit request.
 */
package com.synezo.core.getmore;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseActivity;
import com.synezo.core.getmore.model.ClickCoinModel;
import com.synezo.core.getmore.presenter.ClickCoinPresenter;
import com.synezo.core.getmore.view.ClickCoinView;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.utilities.L;
import com.synezo.widget.animation.Techniques;
import com.synezo.widget.animation.YoYo;
import com.synezo.widget.count.Flipmeter;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickEggActivity extends BaseActivity implements ClickCoinView, ReLoginView {

    /**
     * Click counter shown on the flip meter and lowered by one per tap; the number of taps made is
     * always derived as 1000000 minus this value.
     */
    private int valueClick = 0;
    /**
     * Taps per reward, parsed from the first entry of coinsOnClickEgg; it is the divisor for the
     * reward check and the multiplier for every egg stage.
     */
    private int clickValueServer;
    private ClickCoinModel model;
    private ClickCoinPresenter presenter;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.tool_bar_click)
    Toolbar toolBarClick;
    @BindView(R.id.img_character_click)
    ImageView imgCharacterClick;
    @BindView(R.id.rl_click_more)
    RelativeLayout rlClickMore;
    @BindView(R.id.flip_meter)
    Flipmeter flipMeter;
    @BindView(R.id.adClickGetCoin)
    AdView adClickGetCoin;
    @BindView(R.id.txt_recharge_coin)
    TextView txtRechargeCoin;
    /**
     * Reward setting split on commas: index 0 is taps per reward and index 1 is coins credited per
     * reward, so at least two integer entries are required.
     */
    private String[] coinsOnClickEgg;

    @Override
    public int getLayoutActivity() {

        return R.layout.activity_click_egg;
    }

    @Override
    public void initLayout() {
        // Restores the stored counter so progress carries over between visits, and the meter
        // starts from it.
        valueClick = shared.getCoinClicked();
        flipMeter.setValue(valueClick, true, true);
        model = new ClickCoinModel();
        presenter = new ClickCoinPresenter(model);
        presenter.attachView(this);
        initClick();
        initBannerAds();
        toolBarClick.setNavigationIcon(R.drawable.ic_back);
        toolBarClick.setTitle(R.string.click_get_coin);
        setSupportActionBar(toolBarClick);
        toolBarClick.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Released in onDestroy; looping is off, so each start() plays the clip once.
        mediaPlayer=MediaPlayer.create(ClickEggActivity.this,R.raw.click_egg);
        mediaPlayer.setLooping(false);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initClick() {
        // Integer.parseInt throws NumberFormatException on a non-numeric first entry, and a zero
        // would make the modulo on every tap throw ArithmeticException, so the setting must start
        // with a positive integer.
        coinsOnClickEgg = shared.getCoinsOnClickEgg().split(",");
        clickValueServer = Integer.parseInt(coinsOnClickEgg[0]);
        // Shows the stage already reached from saved progress; with fewer taps than one reward no
        // branch matches and the layout's own image stays.
        initImageEgg(1000000 - shared.getCoinClicked());
        txtRechargeCoin.setText(String.format(getString(R.string.recharge_click), coinsOnClickEgg[0], coinsOnClickEgg[1]));
        imgCharacterClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN counts, so each finger press is one click however the gesture
                // then moves or ends.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    valueClick--;
                    mediaPlayer.start();
                    // Example: with 50 taps per reward and the counter dropping from 999851 to
                    // 999850, clicksMade is 150 and 150 % 50 is 0, so stage 3 is shown and
                    // coinsOnClickEgg[1] coins are requested.
                    int clicksMade = 1000000 - valueClick;
                    if (clicksMade % clickValueServer == 0) {
                        initImageEgg(clicksMade);
                        presenter.updateCoinAfterClick(shared, Integer.parseInt(coinsOnClickEgg[1]));
                    }
                    // Saved on every tap, not only on rewards, so reopening the screen resumes at
                    // the exact count.
                    shared.saveCoinClicked(valueClick);
                    flipMeter.setValue(valueClick, true, true);

                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // The "+1" label is placed at the touch coordinates inside rlClickMore, rises
                    // 500 px over 5 s, and is removed when its animation ends so labels do not
                    // pile up in the layout.
                    final TextView text = new TextView(context);
                    text.setText("+1");
                    text.setTextSize(16);
                    text.setX(x);
                    text.setY(y);
                    rlClickMore.addView(text);

                    animationClick(imgCharacterClick);
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -500.0f);
                    animation.setDuration(5000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlClickMore.removeView(text);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    text.startAnimation(animation);
                }
                return false;
            }
        });

    }

    /**
     * Picks one of ten egg images by testing multiples of clickValueServer from the highest down,
     * so from ten rewards onward ic_egg_10 stays. Example: with 50 taps per reward, 230 taps reach
     * 4×50 but not 5×50, which gives ic_egg_4.
     */
    private void initImageEgg(int clicksMade) {
        if (clicksMade >= clickValueServer * 10) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_10);
        } else if (clicksMade >= clickValueServer * 9) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_9);
        } else if (clicksMade >= clickValueServer * 8) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_8);
        } else if (clicksMade >= clickValueServer * 7) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_7);
        } else if (clicksMade >= clickValueServer * 6) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_6);
        } else if (clicksMade >= clickValueServer * 5) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_5);
        } else if (clicksMade >= clickValueServer * 4) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_4);
        } else if (clicksMade >= clickValueServer * 3) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_3);
        } else if (clicksMade >= clickValueServer * 2) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_2);
        } else if (clicksMade >= clickValueServer) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_1);
        }
    }

    /**
     * Plays a 500 ms pulse on the given view and disables imgCharacterClick while it runs; Android
     * calls a touch listener only on enabled views, so taps during the pulse are not counted.
     */
    private void animationClick(View viewAnimation) {
        YoYo.with(Techniques.Pulse)
                .duration(500)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        imgCharacterClick.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imgCharacterClick.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(viewAnimation);
    }

    /**
     * Initialises the ads SDK, then requests a banner for adClickGetCoin; an exception while
     * building or loading the request is logged and the screen carries on without the banner.
     */
    public void initBannerAds() {
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adClickGetCoin.loadAd(adRequest);
        } catch (Exception e) {
            L.e("err", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void errorLoading(String error) {
        // Closes the inherited loading dialog if it is still up, then shows the error text in a
        // dialog with a single accept button.
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_error);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(error);
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void errorByUser(String error) {
        // Uses a local ReLoginPresenter, separate from the click presenter field, to
        // re-authenticate with the shared storage; its result arrives in reLoginSuccess.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, shared);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void updateCoinClickSuccess(JSONObject coinResponse) {
        try {
            // If balance is missing, getString throws JSONException and the catch below skips both
            // the save and the dialog.
            shared.saveBalance(coinResponse.getString("balance"));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.congratulations));
            builder.setCancelable(false);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(String.format(getString(R.string.click_get_coin_success), coinsOnClickEgg[1]) +
                    String.format(getString(R.string.coin_your_account), coinResponse.getString("balance")));
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the player created in initLayout.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void reLoginSuccess(String response) {
        // Retries the credit with the same per-reward amount after re-login; the tap counter is
        // left as it is, so only the server request is repeated.
        presenter.updateCoinAfterClick(shared, Integer.parseInt(coinsOnClickEgg[1]));
    }
}

/*
 * Ends a round of the color game by showing the score, level and best score passed in the
 * launching intent, counting the play in preferences and awarding coins for the score. Coin
 * amounts come from a comma-separated game config kept in EMSharedPreferences: the first three
 * values fill the reward labels and feed plusCoin. A successful award reply opens a dialog, while
 * a user error starts a re-login whose success calls plusCoin again. The points counter animates
 * once, on the first window focus, and replaying opens EasyGameActivity and closes this screen.
 */
package com.synezo.game.color;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.synezo.base.EMSharedPreferences;
import com.synezo.core.game.PlusCoinGameModel;
import com.synezo.core.game.PlusCoinGamePresenter;
import com.synezo.core.game.PlusCoinGameView;
import com.synezo.core.game.entity.GameMiniConfig;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import org.json.JSONObject;

public class GameOverActivity extends ColorPhunGameActivity implements PlusCoinGameView, ReLoginView{

    private int points, level, best;
    private TextView pointsBox, highScoreText;
    /**
     * shown makes the focus animation run once; newScore comes from the intent and decides whether
     * the high-score text appears.
     */
    private boolean shown = false, newScore;

    private InterstitialAd mInterstitialGoogle;


    private PlusCoinGamePresenter presenter;
    private EMSharedPreferences sharedP;
    /**
     * Reward amounts split from the config; indexes 0 to 2 are read, so the config needs at least
     * three comma-separated values.
     */
    private String[] coin;


    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_game_over);

        TextView coinLevel1Text = findViewById(R.id.txt_coin_level_1);
        TextView coinLevel2Text = findViewById(R.id.txt_coin_level_2);
        TextView coinLevel3Text = findViewById(R.id.txt_coin_level_3);



        TextView levelIndicator = findViewById(R.id.level_indicator);
        pointsBox = findViewById(R.id.points_box);

        TextView bestLabel = findViewById(R.id.best_label);
        TextView bestBox = findViewById(R.id.best_box);
        highScoreText = findViewById(R.id.highscore_txt);


        Button replayButton = findViewById(R.id.replay_btn);


        sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each creation of this screen adds one to TIMESPLAYED; apply() writes in the background
        // without blocking onCreate.
        int timesPlayed = sharedPreferences.getInt("TIMESPLAYED", 0);
        editor.putInt("TIMESPLAYED",timesPlayed + 1);
        editor.apply();
        // getExtras() gives null when the intent carries no extras, so the launching code must
        // supply them; missing keys read as 0 or false.
        Bundle extras = getIntent().getExtras();
        points = extras.getInt("points");
        level = extras.getInt("level");
        best = extras.getInt("best");
        newScore = extras.getBoolean("newScore");

        // %03d pads to three digits, so 7 shows as "007", while 1234 prints in full.
        pointsBox.setText(String.format("%03d", points));
        bestBox.setText(String.format("%03d", best));
        levelIndicator.setText("Level " + Integer.toString(level));
        if (newScore){
            highScoreText.setVisibility(View.VISIBLE);
        }else {
            highScoreText.setVisibility(View.INVISIBLE);
        }



        sharedP = new EMSharedPreferences(this);
        PlusCoinGameModel model = new PlusCoinGameModel();
        presenter = new PlusCoinGamePresenter(model);
        presenter.attachView(this);
        Gson gson = new Gson();
        // The stored config is turned into a string and parsed by Gson to reach the color-game
        // coin list.
        String gameConfig = sharedP.getGameConfig().toString();
        GameMiniConfig gameMiniConfig = gson.fromJson(gameConfig, GameMiniConfig.class);
        String coinConfig = gameMiniConfig.getGAME_POINT_COLOR_PHUN();
        coin = coinConfig.split(",");


        coinLevel1Text.setText(String.format(getString(R.string.color_level_1), coin[0]));
        coinLevel2Text.setText(String.format(getString(R.string.color_level_2),coin[1]));
        coinLevel3Text.setText(String.format(getString(R.string.color_level_3),coin[2]));

        // Runs last because it needs both the attached presenter and the filled coin array.
        plusCoin();
    }

    private void plusCoin(){
        // The bands share their edges, and the else-if order settles them: 80 pays coin[0], 120
        // pays coin[1], 95 pays coin[1], and under 40 nothing is sent.
        if (40 <= points && points <= 80){
            presenter.plusCoinGame(sharedP, "COLOR_PHUN", coin[0]);
        } else if (80 <= points && points <= 120){
            presenter.plusCoinGame(sharedP,"COLOR_PHUN", coin[1]);
        }else if (120 <= points){
            presenter.plusCoinGame(sharedP, "COLOR_PHUN", coin[2]);
        }
    }

    @Override
    protected void onGameReady() {
    }

    @Override
    protected void onGameButtonClick(View view) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus can be gained many times, for example after a dialog closes, so shown keeps the
        // count-up from replaying.
        if (hasFocus && !shown){
            shown = true;
            ValueAnimator pointsAnim = createPointsAnimator(pointsBox, points);
            pointsAnim.setDuration(1200);
            if(newScore){
                // Fade in high score text
                ObjectAnimator textFadeIn = ObjectAnimator.ofFloat(highScoreText, "alpha",0f,1f);
                textFadeIn.setDuration(600);
                textFadeIn.start();
            }

            pointsAnim.start();

        }
    }

    ValueAnimator createPointsAnimator(final TextView textView, final int target)
    {
        // The 0-to-1 range only drives timing; the listener scales the fraction instead of using
        // the animated value.
        ValueAnimator animator = ValueAnimator.ofInt(0,1);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // The fraction is already shaped by the DecelerateInterpolator, and the cast
                // truncates, so a target of 150 at fraction 0.5 shows "075" and fraction 1 lands
                // exactly on 150.
                int progress = (int)(target * animation.getAnimatedFraction());
                textView.setText(String.format("%03d", progress));
            }
        });
        return animator;
    }



    /**
     * Finishing after the start keeps the back button from returning to this result screen.
     */
    public void playGame(View v){
        Intent menuIntent = new Intent(this, EasyGameActivity.class);
        startActivity(menuIntent);
        finish();
    }

    private void updateHighScore(int newHighScore){
        // HIGHSCORE is written only for a positive value that differs from the best passed in, so
        // an unchanged or zero score leaves it alone.
        if (newHighScore != best && newHighScore > 0) {
           SharedPreferences.Editor editor = sharedPreferences.edit();
           editor.putInt("HIGHSCORE", newHighScore);
           editor.apply();
        }

    }

    @Override
    public void onClick(View v){
    }

    /**
     * Closing the loaded interstitial leads to the same navigation as playGame.
     */
    public void initAdsGameOver(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialGoogle = new InterstitialAd(this);
        mInterstitialGoogle.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialGoogle.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                Intent menuIntent = new Intent(GameOverActivity.this, EasyGameActivity.class);
                startActivity(menuIntent);
                finish();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialGoogle.loadAd(adRequest);
    }

    @Override
    public void errorLoading(String error) {
    }

    @Override
    public void errorByUser(String error) {
        // A new re-login presenter is built on every call, sharing sharedP and using this activity
        // as its view.
        ReLoginModel reLoginModel = new ReLoginModel();
        ReLoginPresenter reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(this);
    }

    @Override
    public void onPlusCoinGameSuccess(JSONObject json) {
        presenter.dialogPlusCoinGame(this, json, sharedP);
    }

    @Override
    public void reLoginSuccess(String success) {
        // Retries the award with the unchanged points and coin values, so the same band is chosen
        // again.
        plusCoin();
    }
}

/*
 * Shows a menu of mini games, hides the ones the stored game config disables, and launches the
 * chosen one. A tile click logs an analytics event and opens that game's screen. The blocker game
 * instead first opens a dialog where a seek bar picks the start level. When a saved blocker game
 * is unfinished, that dialog also offers resume. Separate helpers set up a banner ad and an
 * interstitial ad, whose close handler replays a launch chosen by gameId.
 */
package com.synezo.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.game.entity.GameMiniConfig;
import com.synezo.game.blocker.activities.BlockerGameActivity;
import com.synezo.game.blocker.components.GameState;
import com.synezo.game.color.EasyGameActivity;
import com.synezo.game.marbles.MarblesActivity;
import com.synezo.game.memory.MemoryGameActivity;
import com.synezo.game.mines.MinesweeperGame;
import com.synezo.game.slider.SliderPuzzleActivity;
import com.synezo.game.twozero.TwoZeroActivity;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

public class MiniGameActivity extends BaseActivity {
    /**
     * Request code used for both blocker launches, new game and resume.
     */
    public static final int SCORE_REQUEST = 0;
    @BindView(R.id.tool_bar_mini)
    Toolbar toolBarMini;
    @BindView(R.id.rl_two_zero_game)
    RelativeLayout rlTwoZeroGame;
    @BindView(R.id.rl_memory_game)
    RelativeLayout rlMemoryGame;
    @BindView(R.id.rl_mines_game)
    RelativeLayout rlMinesGame;
    @BindView(R.id.rl_marbles_game)
    RelativeLayout rlMarblesGame;
    @BindView(R.id.rl_color_game)
    RelativeLayout rlColorGame;
    @BindView(R.id.rl_blocker_game)
    RelativeLayout rlBlockerGame;
    @BindView(R.id.rl_slider_game)
    RelativeLayout rlSliderGame;
    /**
     * Dialog widgets are rebuilt on every choseLevelBlockerGame call; startLevel is written by the
     * seek bar listener and read by the Start button.
     */
    private SeekBar leveldialogBar;
    private TextView leveldialogtext;
    private View dialogView;
    private int startLevel;
    private AlertDialog.Builder startLevelDialog;
    @BindView(R.id.adView)
    AdView adView;
    private InterstitialAd mInterstitialGoogle;
    /**
     * Selects what onAdClosed launches: 1 to 7 map to the same games in the same order as
     * clickMini's cases, and any other value, including the default 0, launches nothing.
     */
    private int gameId;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_mini_game;
    }

    @Override
    public void initLayout() {
        initToolBar();
        initMiniGame();
    }

    private void initMiniGame() {
        // The config is parsed from the JSON string stored in shared preferences. Each tile shows
        // only when its flag is true; GONE takes a disabled tile out of the layout entirely
        // instead of leaving an empty gap.
        GameMiniConfig config = new Gson().fromJson(shared.getGameConfig(), GameMiniConfig.class);
        rlTwoZeroGame.setVisibility(config.isGAME_2048_ENABLE() ? View.VISIBLE : View.GONE);
        rlMemoryGame.setVisibility(config.isGAME_MEMORY_ENABLE() ? View.VISIBLE : View.GONE);
        rlMinesGame.setVisibility(config.isGAME_MINES_SWEPPER_ENABLE() ? View.VISIBLE : View.GONE);
        rlMarblesGame.setVisibility(config.isGAME_MARBLES_ENABLE() ? View.VISIBLE : View.GONE);
        rlColorGame.setVisibility(config.isGAME_COLOR_PHUN_ENABLE() ? View.VISIBLE : View.GONE);
        rlBlockerGame.setVisibility(config.isGAME_BLOCKER_ENABLE() ? View.VISIBLE : View.GONE);
        rlSliderGame.setVisibility(config.isGAME_SLIDER_ENABLE() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolBar() {
        toolBarMini.setNavigationIcon(R.drawable.ic_back);
        toolBarMini.setTitle(R.string.mini_game_title);
        setSupportActionBar(toolBarMini);
        // The back arrow just finishes this screen.
        toolBarMini.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves all seven tiles and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_two_zero_game, R.id.rl_memory_game, R.id.rl_mines_game, R.id.rl_marbles_game, R.id.rl_slider_game, R.id.rl_color_game, R.id.rl_blocker_game})
    public void clickMini(View v) {
        switch (v.getId()) {
            case R.id.rl_two_zero_game:
                MixUtils.sendAnalytic(this, "mini game 2048", "GAME 2048", "GAME 2048");
                gotoGame(TwoZeroActivity.class);
                break;
            case R.id.rl_memory_game:
                MixUtils.sendAnalytic(this, "Mini Game Memory", "MEMORY GAME", "MEMORY GAME");
                gotoGame(MemoryGameActivity.class);
                break;
            case R.id.rl_mines_game:
                MixUtils.sendAnalytic(this, "Mines Sweeper Game", "MINES SWEEPERS GAME", "MINES SWEEPERS GAME");
                gotoGame(MinesweeperGame.class);
                break;

            case R.id.rl_marbles_game:
                MixUtils.sendAnalytic(this, "Marble Game", "MARBLES GAME", "MARBLES GAME");
                gotoGame(MarblesActivity.class);
                break;
            case R.id.rl_slider_game:
                MixUtils.sendAnalytic(this, "Slider Game", "SLIDER GAME", "SLIDER GAME");
                gotoGame(SliderPuzzleActivity.class);
                break;
            case R.id.rl_color_game:
                MixUtils.sendAnalytic(this, "Color Phun Game", "COLOR PHUN GAME", "COLOR PHUN GAME");
                gotoGame(EasyGameActivity.class);
                break;
            case R.id.rl_blocker_game:
                MixUtils.sendAnalytic(this, "Blocker Game", "BLOCKER GAME", "BLOCKER GAME");
                // Blocker differs from the rest because it needs a start level first and may
                // resume a saved game, so it opens the dialog instead of gotoGame.
                choseLevelBlockerGame();
                break;
        }
    }

    private void gotoGame(Class<?> clazz) {
        // These games open through EMManager with no extras and no request code, unlike the
        // blocker game.
        EMManager.getInstance().nextActivity(this, clazz, false);
    }

    public void choseLevelBlockerGame() {
        //set up the preferences
        PreferenceManager.setDefaultValues(this, R.xml.simple_preferences, true);
        // With readAgain true, both preference XML files are read on every dialog opening; this
        // fills any missing keys but leaves values already stored unchanged.
        PreferenceManager.setDefaultValues(this, R.xml.advanced_preferences, true);

        //Initialize start level
        startLevel = 0;

        //Showing the alert dialog, where the user can select the start level
        startLevelDialog = new AlertDialog.Builder(this);
        // startLevel has just been reset to 0 so a previous dialog's choice does not carry over.
        startLevelDialog.setTitle(R.string.startLevelDialogTitle);
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its buttons.
        startLevelDialog.setCancelable(false);

        //The cancel button was pressed
        startLevelDialog.setNegativeButton(R.string.startLevelDialogCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //The start button was pressed
        startLevelDialog.setPositiveButton(R.string.startLevelDialogStart, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This static flag is set only for a new game; the resume path leaves it as it
                // was.
                BlockerGameActivity.isPlusCoin = true;
                //Start new game
                Intent intent = new Intent(MiniGameActivity.this, BlockerGameActivity.class);
                Bundle bundle = new Bundle();
                //Mode: new game
                bundle.putInt("mode", 0);
                //Set start level
                bundle.putInt("level", startLevel);
                // Example: dragging the bar to 4 and pressing Start sends mode 0, level 4 and the
                // user id as playername.
                bundle.putString("playername", shared.getUserId());
                intent.putExtras(bundle);
                startActivityForResult(intent, SCORE_REQUEST);
            }
        });

        //There is already a saved game, show resume button
        if (GameState.isFinished() == false) {
            // The Resume button is added only if GameState reports an unfinished game when the
            // dialog is built; the check is not repeated on click.
            startLevelDialog.setNeutralButton(getString(R.string.title_resume), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClickResume();
                }
            });
        }

        //Initialize the view for the seekbar
        dialogView = getLayoutInflater().inflate(R.layout.blocker_seek_bar_dialog, null);
        // The dialog view was inflated with a null parent, so the root's XML layout params are
        // ignored and the dialog sizes it.
        leveldialogtext = dialogView.findViewById(R.id.leveldialogleveldisplay);
        TextView textViewGuide = dialogView.findViewById(R.id.txt_guide_game);
        leveldialogBar = dialogView.findViewById(R.id.levelseekbar);
        GameMiniConfig config = new Gson().fromJson(shared.getGameConfig(), GameMiniConfig.class);
        // The guide text fills the blocker point value from the same stored config into a format
        // string.
        textViewGuide.setText(String.format(getString(R.string.guide_blocker_game), config.getGAME_POINT_BLOCKER()));
        //On change listener for the seekbar
        leveldialogBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Both user drags and setProgress calls reach this listener, keeping the label and
            // startLevel in step.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Get progress and set the textview to show it
                leveldialogtext.setText("" + progress);
                //Set start level to the progress value
                startLevel = progress;
            }
        });
        //Set the progress value
        leveldialogBar.setProgress(startLevel);
        // setProgress fires the listener only when the value changes, and the bar already starts
        // at 0, so the label is set directly here.
        leveldialogtext.setText("" + startLevel);
        //Set the view for the seek bar in the dialog
        startLevelDialog.setView(dialogView);
        // show() creates a fresh dialog from this builder each time the tile is tapped.
        startLevelDialog.show();
    }

    //On click resume in the dialog
    public void onClickResume() {
        //Start back the game
        Intent intent = new Intent(MiniGameActivity.this, BlockerGameActivity.class);

        //Set mode: resume the old saved game
        Bundle bundle = new Bundle();
        // Mode 1 resumes the saved game, so no level is passed.
        bundle.putInt("mode", 1);
        bundle.putString("playername", shared.getUserId());
        intent.putExtras(bundle);
        startActivityForResult(intent, SCORE_REQUEST);
    }

    public void initBannerAds() {
        // Each load call needs its own AdRequest; errors thrown while loading are logged, but no
        // listener is attached for failures reported later.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            L.e("err", e.getMessage());
            e.printStackTrace();
        }
    }

    public void initAdsClickGame() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // A fresh interstitial is created and requested on each call; loading only fetches the ad,
        // and nothing in this method displays it.
        mInterstitialGoogle = new InterstitialAd(this);
        mInterstitialGoogle.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialGoogle.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                L.e("loaded mini", "loaded mini");
            }

            @Override
            public void onAdClosed() {
                L.e("close", "close");
                // On close, the game matching gameId is logged and opened. For example, 3 opens
                // the minesweeper screen, and 7 opens the blocker level dialog rather than a game.
                switch (gameId) {
                    case 1:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "mini game 2048", "GAME 2048", "GAME 2048");
                        gotoGame(TwoZeroActivity.class);
                        break;
                    case 2:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Mini Game Memory", "MEMORY GAME", "MEMORY GAME");
                        gotoGame(MemoryGameActivity.class);
                        break;
                    case 3:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Mines Sweeper Game", "MINES SWEEPERS GAME", "MINES SWEEPERS GAME");
                        gotoGame(MinesweeperGame.class);
                        break;
                    case 4:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Marble Game", "MARBLES GAME", "MARBLES GAME");
                        gotoGame(MarblesActivity.class);
                        break;
                    case 5:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Slider Game", "SLIDER GAME", "SLIDER GAME");
                        gotoGame(SliderPuzzleActivity.class);
                        break;
                    case 6:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Color Phun Game", "COLOR PHUN GAME", "COLOR PHUN GAME");
                        gotoGame(EasyGameActivity.class);
                        break;
                    case 7:
                        MixUtils.sendAnalytic(MiniGameActivity.this, "Blocker Game", "BLOCKER GAME", "BLOCKER GAME");
                        choseLevelBlockerGame();
                        break;
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialGoogle.loadAd(adRequest);
    }
}

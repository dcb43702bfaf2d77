/*
 * One Color Phun mode. Each round paints four buttons in one random hue, darkens one picked at
 * random and starts the base class's timer. A tap on that button scores and runs nextRound again;
 * any other tap ends the game.
 */
package com.synezo.game.color;

import android.graphics.Color;
import android.view.View;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apppromoney5.R;

import java.util.Random;

/**
 * Color Phun: four buttons share a colour but one, a little darker. Tapping it scores and starts
 * the next round with a closer colour and less time; a wrong tap or the time running out ends the
 * game.
 */
public class EasyGameActivity extends ColorPhunGameActivity {
    private static final int[] BUTTONS = {R.id.btn_color_1, R.id.btn_color_2, R.id.btn_color_3, R.id.btn_color_4};
    private final Button[] buttons = new Button[BUTTONS.length];
    private final Random random = new Random();
    private TextView txtPoints, txtLevel;
    private ProgressBar barTime;
    /**
     * Index of the darker button this round; onGameButtonClick compares the tapped view with
     * buttons[odd].
     */
    private int odd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_game_easy);
        txtPoints = findViewById(R.id.txt_color_points);
        txtLevel = findViewById(R.id.txt_color_level);
        barTime = findViewById(R.id.bar_color_time);
        for (int i = 0; i < BUTTONS.length; i++) {
            buttons[i] = findViewById(BUTTONS[i]);
            buttons[i].setOnClickListener(this);
        }
    }

    @Override
    protected void onGameReady() {
        nextRound();
    }

    private void nextRound() {
        txtPoints.setText(getString(R.string.color_points, points));
        txtLevel.setText(getString(R.string.color_level, level));
        float hue = random.nextInt(360);
        // The brightness gap shrinks by 0.02 a level: 0.33 at level 1, 0.25 at level 5, and it
        // stays at 0.05 from level 15 on.
        float diff = Math.max(0.05f, 0.35f - level * 0.02f);
        odd = random.nextInt(buttons.length);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBackgroundColor(Color.HSVToColor(new float[]{hue, 0.7f, i == odd ? 0.9f - diff : 0.9f}));
        }
        // A round lasts 5000 ms less 200 per level, so 4800 ms at level 1, and never less than
        // 1500 ms, reached from level 18.
        startTimer(barTime, Math.max(1500, 5000 - level * 200));
    }

    @Override
    protected void onGameButtonClick(View view) {
        if (view == buttons[odd]) {
            scoreRound();
            nextRound();
        } else {
            gameOver();
        }
    }
}

/*
 * Shared engine for the Color Phun modes. onCreate loads the best score, and onPostCreate calls
 * onGameReady after the subclass's onCreate has built its views. Taps pass through onClick to
 * onGameButtonClick. gameOver is reached by a wrong tap or by the timer's onFinish; it saves a
 * beaten best score and opens GameOverActivity.
 */
package com.synezo.game.color;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.apppromoney5.R;

/**
 * Base of the Color Phun screens. A game builds its views in onCreate, starts in onGameReady and
 * gets its buttons' taps in onGameButtonClick. Points, level, the round timer and the best score
 * (kept under HIGHSCORE in the preference_file_key preferences) live here; gameOver opens
 * GameOverActivity.
 */
public abstract class ColorPhunGameActivity extends AppCompatActivity implements View.OnClickListener {
    protected int points, level = 1, best;
    private CountDownTimer timer;
    /**
     * Set by the first gameOver, so a later call (such as a timer finishing after a wrong tap)
     * returns at once.
     */
    private boolean over;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        best = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).getInt("HIGHSCORE", 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the whole onCreate chain, so a subclass that calls super.onCreate before
        // setContentView has all its views found by the time the game starts.
        onGameReady();
    }

    /**
     * The screen is built: the game starts here.
     */
    protected abstract void onGameReady();

    /**
     * A game button was tapped.
     */
    protected abstract void onGameButtonClick(View view);

    @Override
    public void onClick(View v) {
        onGameButtonClick(v);
    }

    /**
     * Runs the round's time down on the bar; when it runs out the game is over.
     */
    protected void startTimer(final ProgressBar bar, final long millis) {
        // The previous round's timer must stop first; otherwise its onFinish would end the game in
        // the middle of the new round.
        cancelTimer();
        bar.setMax((int) millis);
        bar.setProgress((int) millis);
        timer = new CountDownTimer(millis, 50) {
            @Override
            public void onTick(long left) {
                bar.setProgress((int) left);
            }

            @Override
            public void onFinish() {
                bar.setProgress(0);
                gameOver();
            }
        }.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * A right tap scores the current level and raises it.
     */
    protected void scoreRound() {
        // Each level scores its own number. Three right taps from level 1 give 1 + 2 + 3 = 6
        // points and leave level at 4.
        points += level;
        level++;
    }

    protected void gameOver() {
        if (over) {
            return;
        }
        over = true;
        cancelTimer();
        // Only a strictly higher score replaces the stored one; a tie leaves newScore false.
        boolean newScore = points > best;
        if (newScore) {
            best = points;
            SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
            editor.putInt("HIGHSCORE", best);
            editor.apply();
        }
        Intent intent = new Intent(this, GameOverActivity.class);
        intent.putExtra("points", points);
        intent.putExtra("level", level);
        intent.putExtra("best", best);
        intent.putExtra("newScore", newScore);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish can't call gameOver for a screen that is already gone.
        cancelTimer();
        super.onDestroy();
    }
}

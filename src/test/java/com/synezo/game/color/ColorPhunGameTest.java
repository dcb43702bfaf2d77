/*
 * Plays the colour game from the menu. Each round taps the one button whose colour differs; a
 * wrong tap ends the game, which starts a game-over activity whose intent carries points, level,
 * best and newScore. The first game earns the first tier's coins. A replay is then left to time
 * out, which ends a 0-point game that keeps the earlier best of 45.
 */
package com.synezo.game.color;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.apppromoney5.R;
import com.synezo.game.GameTests;
import com.synezo.game.MiniGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorPhunGameTest {

    /**
     * The button whose colour no other button has, or else one that shares its colour.
     */
    private static View button(ViewGroup grid, boolean odd) {
        // For each button, count the buttons of the same colour, itself included, so a count of 1
        // marks the odd one. With odd false the first button that shares its colour is returned.
        // The search is quadratic in the number of buttons.
        for (int i = 0; i < grid.getChildCount(); i++) {
            int same = 0;
            for (int j = 0; j < grid.getChildCount(); j++) {
                same += color(grid.getChildAt(i)) == color(grid.getChildAt(j)) ? 1 : 0;
            }
            if ((same == 1) == odd) {
                return grid.getChildAt(i);
            }
        }
        // Reached when, for example, every colour in the grid is distinct and a shared one is
        // asked for.
        throw new AssertionError("no such button");
    }

    private static int color(View view) {
        // Assumes every background is a ColorDrawable; any other drawable throws
        // ClassCastException here.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void rightTapsScoreAndTheGameOverCreditsTheTierReached() {
        MiniGameActivity menu = GameTests.menu("color");
        // The setting is a comma-separated list of tier coins; index 0 is the first tier.
        String[] coins = GameTests.config().getGAME_POINT_COLOR_PHUN().split(",");
        long expected = GameTests.balance() + Long.parseLong(coins[0]);
        EasyGameActivity game = GameTests.open(menu, R.id.rl_color_game, EasyGameActivity.class);
        ViewGroup grid = game.findViewById(R.id.grid_color);
        // level n's right tap scores n: nine rounds make 45 points, the first tier (40 to 80)
        for (int round = 0; round < 9; round++) {
            // The grid is searched again each round because the odd button moves.
            button(grid, true).performClick();
        }
        // Nine right taps took the game from level 1 to 10, so the wrong tap ends it at level 10.
        button(grid, false).performClick();
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(45, over.getIntExtra("points", 0));
        assertEquals(10, over.getIntExtra("level", 0));
        // newScore is true for this user's first game. In the replay it is false because 0 does
        // not beat 45.
        assertTrue(over.getBooleanExtra("newScore", false));
        GameOverActivity end = Robolectric.buildActivity(GameOverActivity.class, over).setup().get();
        // The credit is awaited only after the game-over screen has been built.
        GameTests.waitForBalance(expected);

        // replay: the time running out ends the new game, which keeps the best score
        end.findViewById(R.id.replay_btn).performClick();
        EasyGameActivity again = Robolectric.buildActivity(EasyGameActivity.class, shadowOf(end).getNextStartedActivity()).setup().get();
        // Six seconds of looper time, with no tap made, let the game's timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        over = shadowOf(again).getNextStartedActivity();
        // The default of -1 tells a missing extra apart from a real 0.
        assertEquals(0, over.getIntExtra("points", -1));
        assertEquals(45, over.getIntExtra("best", 0));
        assertFalse(over.getBooleanExtra("newScore", true));
    }
}

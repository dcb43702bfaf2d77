/*
 * Plays the marbles board, a GridLayout whose child index is row * 7 + col, by tapping a marble
 * and then the place it jumps to. The test signs in and builds the menu itself instead of using
 * GameTests. It checks that a bad jump is refused, then plays the SOLUTION jumps until one marble
 * is left, and waits for the server to gain the configured coins.
 */
package com.synezo.game.marbles;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.TextView;

import com.apppromoney5.R;
import com.google.gson.Gson;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.game.entity.GameMiniConfig;
import com.synezo.game.MiniGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarblesActivityTest {
    // A full game from the menu: 31 jumps (from row, col, to row, col) leave one marble.
    private static final String SOLUTION = "1333212302220402232120222404262432120222303232123432363434140424422212324042434154344644624232526462624241434345244445435333";

    @Test
    public void solvedBoardEarnsTheConfiguredCoins() {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        final String userId = TestSupport.signIn(context, "marbles");
        String coin = new Gson().fromJson(new EMSharedPreferences(context).getGameConfig(), GameMiniConfig.class).getGAME_POINT_MARBLES();
        // The expected balance is the current balance plus the configured coins, parsed from the
        // config text.
        final long expected = TestSupport.server.getBalance(userId) + Long.parseLong(coin);

        MiniGameActivity menu = Robolectric.buildActivity(MiniGameActivity.class).setup().get();
        menu.findViewById(R.id.rl_marbles_game).performClick();
        MarblesActivity game = Robolectric.buildActivity(MarblesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        GridLayout grid = game.findViewById(R.id.grid_marbles);
        TextView left = game.findViewById(R.id.txt_marbles_left);

        // a jump that is not two places in a line is refused
        grid.getChildAt(2).performClick();
        // Child 2 is row 0, col 2, and child 24 is row 3, col 3. That move is three rows down and
        // one across, not two places in a line, so the count stays at 32.
        grid.getChildAt(3 * 7 + 3).performClick();
        assertEquals(game.getString(R.string.marbles_left, 32), left.getText().toString());

        // Each step reads four characters. For example, "1333" moves from (1,3) to (3,3), that is
        // from child 10 to child 24.
        for (int i = 0; i < SOLUTION.length(); i += 4) {
            int[] m = new int[4];
            for (int k = 0; k < 4; k++) {
                // Subtracting '0' turns each character into its digit, 0 to 6 on this board.
                m[k] = SOLUTION.charAt(i + k) - '0';
            }
            grid.getChildAt(m[0] * 7 + m[1]).performClick();
            grid.getChildAt(m[2] * 7 + m[3]).performClick();
        }
        // After the last jump the label reports one marble left.
        assertEquals(game.getString(R.string.marbles_over, 1), left.getText().toString());
        TestSupport.waitFor(() -> TestSupport.server.getBalance(userId) == expected);
    }
}

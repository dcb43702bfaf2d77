/*
 * Plays level 1 of the memory game: six cards whose faces 1 to 3 the test reads from the game's
 * faces array. It first turns up two different cards and checks that the next tap turns them back.
 * It then matches each pair, waits for the level's coins and expects a dialog to be showing.
 */
package com.synezo.game.memory;

import android.app.Dialog;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.game.GameTests;
import com.synezo.game.MiniGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameActivityTest {

    @Test
    public void matchingEveryPairOfALevelCreditsItsCoins() {
        MiniGameActivity menu = GameTests.menu("memory");
        String[] coins = GameTests.config().getGAME_POINT_MEMORY().split(",");
        // The coin setting is a comma-separated list; entries are trimmed before parsing, and the
        // first one is level 1's.
        long expected = GameTests.balance() + Long.parseLong(coins[0].trim());
        MemoryGameActivity game = GameTests.open(menu, R.id.rl_memory_game, MemoryGameActivity.class);
        assertEquals(game.getString(R.string.memory_coin_level, coins[0].trim()),
                ((TextView) game.findViewById(R.id.txt_coin_level_1)).getText().toString());
        game.findViewById(R.id.rl_level_1).performClick();
        GridLayout grid = game.findViewById(R.id.grid_memory);
        int[] faces = game.faces;
        // Six cards make three pairs, the faces 1 to 3 that the loop below walks.
        assertEquals(6, grid.getChildCount());

        // two different cards stay up until the next tap turns them back
        int x = 0, y = 0;
        while (faces[x] == 1) x++;
        while (faces[y] == 1 || faces[y] == faces[x]) y++;
        // x and y avoid face 1, so the first round's taps land on other cards. For example, faces
        // {1,2,3,3,1,2} give x = 1 (face 2) and y = 2 (face 3).
        grid.getChildAt(x).performClick();
        grid.getChildAt(y).performClick();
        assertEquals(String.valueOf(faces[y]), ((Button) grid.getChildAt(y)).getText().toString());
        // Tapping both cards of a face in turn matches that pair, so three rounds clear the level.
        for (int face = 1; face <= 3; face++) {
            for (int i = 0; i < faces.length; i++) {
                if (faces[i] == face) {
                    grid.getChildAt(i).performClick();
                }
            }
            if (face == 1) {
                // The first face-1 tap came after the mismatched pair was up, so by now x and y
                // show "?" again.
                assertEquals("?", ((Button) grid.getChildAt(x)).getText().toString());
                assertEquals("?", ((Button) grid.getChildAt(y)).getText().toString());
            }
        }
        GameTests.waitForBalance(expected);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked only after the credit has arrived.
        assertTrue(dialog != null && dialog.isShowing());
    }
}

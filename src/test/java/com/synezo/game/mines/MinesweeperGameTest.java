/*
 * Tests the minesweeper game against the game's own mines array, whose indexes match the grid's
 * children. The first test flags a mine, opens every safe cell and expects the win text and the
 * coin credit. The second opens a mine and expects the lost text and an unchanged balance.
 */
package com.synezo.game.mines;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.TestSupport;
import com.synezo.game.GameTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MinesweeperGameTest {

    private static String status(MinesweeperGame game) {
        return ((TextView) game.findViewById(R.id.txt_game_status)).getText().toString();
    }

    private static int firstMine(MinesweeperGame game) {
        // Assumes the board has at least one mine; with none the loop runs past the end of the
        // array.
        int m = 0;
        while (!game.mines[m]) m++;
        return m;
    }

    @Test
    public void openingEverySafeCellCreditsTheCoins() {
        MinesweeperGame game = GameTests.open(GameTests.menu("mines"), R.id.rl_mines_game, MinesweeperGame.class);
        long expected = GameTests.balance() + Long.parseLong(GameTests.config().getGAME_POINT_MINES_SWEPPER());
        ViewGroup grid = game.findViewById(R.id.grid_game);
        // a flagged cell does not open
        Button mine = (Button) grid.getChildAt(firstMine(game));
        // A long click flags the cell. The click after it must neither open the cell nor end the
        // game, so "F" stays shown.
        mine.performLongClick();
        mine.performClick();
        assertEquals("F", mine.getText().toString());
        // Only safe cells are opened, and in index order, which leaves just the flagged mine and
        // the other mines closed.
        for (int i = 0; i < game.mines.length; i++) {
            if (!game.mines[i]) {
                grid.getChildAt(i).performClick();
            }
        }
        assertEquals(game.getString(R.string.game_won), status(game));
        GameTests.waitForBalance(expected);
    }

    @Test
    public void openingAMineEndsTheGameAndCreditsNothing() {
        MinesweeperGame game = GameTests.open(GameTests.menu("mineslost"), R.id.rl_mines_game, MinesweeperGame.class);
        long before = GameTests.balance();
        ViewGroup grid = game.findViewById(R.id.grid_game);
        grid.getChildAt(firstMine(game)).performClick();
        assertEquals(game.getString(R.string.game_lost), status(game));
        // Idling gives any credit request a chance to go out, so a wrong credit would show in the
        // comparison below.
        TestSupport.idle();
        assertEquals(before, GameTests.balance());
    }
}

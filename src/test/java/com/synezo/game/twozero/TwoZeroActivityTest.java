/*
 * Tests 2048 on the game's own board array, row by column. The private open clears that board, so
 * each test sets exactly the tiles it needs. One test swipes left to merge two 1024 tiles, checks
 * that each tile merges only once and waits for the credit. The other fills the board with no
 * possible move and expects a loss with no coins.
 */
package com.synezo.game.twozero;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.TestSupport;
import com.synezo.game.GameTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TwoZeroActivityTest {

    private TwoZeroActivity open(String name) {
        TwoZeroActivity game = GameTests.open(GameTests.menu(name), R.id.rl_two_zero_game, TwoZeroActivity.class);
        // Clearing removes the random starting tiles, which would otherwise join or block the
        // set-up tiles.
        for (int[] row : game.board) {
            Arrays.fill(row, 0);
        }
        return game;
    }

    private static String status(TwoZeroActivity game) {
        return ((TextView) game.findViewById(R.id.txt_game_status)).getText().toString();
    }

    /**
     * A finger swiping from right to left over the board.
     */
    private static void swipeLeft(View board) {
        // One horizontal drag at y 50, from x 250 through 150 to 20, 230 pixels leftwards. It is
        // sent to the board view itself.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 50, 0));
    }

    @Test
    public void reachingTheTile2048CreditsTheConfiguredCoins() {
        TwoZeroActivity game = open("2048");
        long expected = GameTests.balance() + Long.parseLong(GameTests.config().getGAME_POINT_2048());
        // Row 0 reads 0, 0, 1024, 1024, which slides left into a single 2048.
        game.board[0][2] = game.board[0][3] = 1024;
        // Row 1 reads 2, 2, 2, 2, which must become 4, 4 at the left, not 8.
        game.board[1][0] = game.board[1][1] = game.board[1][2] = game.board[1][3] = 2;
        swipeLeft(game.findViewById(R.id.grid_game));
        assertEquals(2048, game.board[0][0]);
        // each tile merges once in a swipe
        assertEquals(4, game.board[1][0]);
        assertEquals(4, game.board[1][1]);
        assertEquals(game.getString(R.string.game_won), status(game));
        GameTests.waitForBalance(expected);
    }

    @Test
    public void fullBoardWithoutMovesEndsTheGameAndCreditsNothing() {
        TwoZeroActivity game = open("2048lost");
        long before = GameTests.balance();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                // A checkerboard of 2s and 4s, e.g. row 0 reads 2 4 2 4 and row 1 reads 4 2 4 2.
                // No cell is empty and no two neighbours are equal, so no move is possible.
                game.board[r][c] = (r + c) % 2 == 0 ? 2 : 4;
            }
        }
        // move is called directly, so no swipe is needed to test the end of the game.
        game.move(TwoZeroActivity.UP);
        assertEquals(game.getString(R.string.game_lost), status(game));
        // Idling lets any pending request finish before the balance is compared.
        TestSupport.idle();
        assertEquals(before, GameTests.balance());
    }
}

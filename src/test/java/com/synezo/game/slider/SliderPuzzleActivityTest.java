/*
 * Tests the slider puzzle, a 3-by-3 board held in the game's tiles array with 0 as the gap. The
 * first test checks that the shuffled start is solvable and not already solved. It then puts the
 * board one move from solved, checks that a tile away from the gap does not move, makes the last
 * move and waits for the credit. The second test makes the server leave the credit unanswered and
 * waits for the error toast.
 */
package com.synezo.game.slider;

import android.view.ViewGroup;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.TestSupport;
import com.synezo.game.GameTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class SliderPuzzleActivityTest {

    @Test
    public void shuffledBoardCanBeSolvedAndTheSolvedBoardCreditsTheCoins() {
        SliderPuzzleActivity game = GameTests.open(GameTests.menu("slider"), R.id.rl_slider_game, SliderPuzzleActivity.class);
        long expected = GameTests.balance() + Long.parseLong(GameTests.config().getGAME_POINT_SLIDER());
        int[] solved = {1, 2, 3, 4, 5, 6, 7, 8, 0};
        // a 3x3 board can be solved when its tiles make an even number of inversions
        int inversions = 0;
        for (int i = 0; i < 9; i++) {
            for (int j = i + 1; j < 9; j++) {
                // A pair counts when the earlier tile is larger and the later one is not the gap.
                // A gap in the earlier place never counts, since 0 is never larger. For example,
                // {1,2,3,4,5,6,8,7,0} has one inversion, (8,7), and is unsolvable.
                inversions += game.tiles[i] > game.tiles[j] && game.tiles[j] != 0 ? 1 : 0;
            }
        }
        assertEquals(0, inversions % 2);
        assertNotEquals(java.util.Arrays.toString(solved), java.util.Arrays.toString(game.tiles));

        // The tiles are overwritten in place to sit one move from solved: the gap is at index 7
        // and tile 8 at index 8.
        System.arraycopy(new int[]{1, 2, 3, 4, 5, 6, 7, 0, 8}, 0, game.tiles, 0, 9);
        // showBoard redraws the grid from the edited tiles; without it the views would still show
        // the shuffle.
        game.showBoard();
        ViewGroup grid = game.findViewById(R.id.grid_game);
        // a tile away from the gap stays
        grid.getChildAt(0).performClick();
        // Tile 8 slides left into the gap, which leaves the solved order.
        grid.getChildAt(8).performClick();
        assertArrayEquals(solved, game.tiles);
        assertEquals(game.getString(R.string.game_won), ((TextView) game.findViewById(R.id.txt_game_status)).getText().toString());
        GameTests.waitForBalance(expected);
    }

    /** The credit request gets no answer: the error shows. */
    @Test
    public void solvedBoardWhoseCreditFailsShowsTheError() {
        SliderPuzzleActivity game = GameTests.open(GameTests.menu("sliderfail"), R.id.rl_slider_game, SliderPuzzleActivity.class);
        // Only the next User.getCoinsByPlayGame call is affected; the sign-in inside menu has
        // already been answered.
        TestSupport.server.answerNext("User.getCoinsByPlayGame", 0, null);
        System.arraycopy(new int[]{1, 2, 3, 4, 5, 6, 7, 0, 8}, 0, game.tiles, 0, 9);
        game.showBoard();
        ((ViewGroup) game.findViewById(R.id.grid_game)).getChildAt(8).performClick();
        // The toast comes from the failed request, asynchronously, hence the wait on its text.
        TestSupport.waitFor(() -> "server error: could not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
    }
}

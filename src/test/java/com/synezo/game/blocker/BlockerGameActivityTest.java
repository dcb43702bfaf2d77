/*
 * Tests the Blocker game, which is opened through a level dialog on the menu. The private open
 * taps the menu row, sets the dialog's level seek bar, presses one of its buttons and builds the
 * game from the intent the menu then started. signIn must run first because it sets the menu field
 * that open uses. Both tests edit the board of the GameState that getSaved returns, so each drop
 * has a known outcome. The first test clears rows up to the coin level, and the second leaves a
 * game, resumes it and fills the board until the game ends.
 */
package com.synezo.game.blocker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apppromoney5.R;
import com.google.gson.Gson;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.game.entity.GameMiniConfig;
import com.synezo.game.MiniGameActivity;
import com.synezo.game.blocker.activities.BlockerGameActivity;
import com.synezo.game.blocker.components.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlockerGameActivityTest {
    /**
     * Set by signIn and read by open; null until signIn has run.
     */
    private MiniGameActivity menu;

    /** Opens the Blocker dialog of the menu and presses one of its buttons; returns the game. */
    private ActivityController<BlockerGameActivity> open(int button, int level) {
        TestSupport.idle();
        menu.findViewById(R.id.rl_blocker_game).performClick();
        // The latest dialog is the one this tap just showed; the seek bar progress picks the
        // starting level.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) dialog.findViewById(R.id.levelseekbar)).setProgress(level);
        dialog.getButton(button).performClick();
        // Idling runs whatever the dialog button posted before the started intent is read.
        TestSupport.idle();
        // The controller is returned rather than the activity, so a test can pause, stop and
        // destroy the game itself.
        return Robolectric.buildActivity(BlockerGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    private String signIn(String name) {
        TestSupport.startServer();
        String userId = TestSupport.signIn(RuntimeEnvironment.getApplication(), name);
        menu = Robolectric.buildActivity(MiniGameActivity.class).setup().get();
        return userId;
    }

    @Test
    public void clearedRowsRaiseTheLevelAndReachingItEarnsCoins() {
        final String userId = signIn("blocker");
        Context context = RuntimeEnvironment.getApplication();
        String coin = new Gson().fromJson(new EMSharedPreferences(context).getGameConfig(), GameMiniConfig.class).getGAME_POINT_BLOCKER();
        // The expected balance is the current one plus the configured coins, e.g. 0 and "20" give
        // 20.
        final long expected = TestSupport.server.getBalance(userId) + Long.parseLong(coin);
        // Starting one level below COIN_LEVEL means one level-up reaches the level that pays.
        BlockerGameActivity game = open(AlertDialog.BUTTON_POSITIVE, BlockerGameActivity.COIN_LEVEL - 1).get();
        final GameState state = GameState.getSaved();
        assertEquals(BlockerGameActivity.COIN_LEVEL - 1, state.getLevel());

        // the work thread lets the piece fall while the surface exists
        BlockBoardView board = game.findViewById(R.id.blocker_board);
        board.surfaceCreated(board.getHolder());
        // The wait ends once the first cell's row index is above 0, i.e. the piece has fallen at
        // least one row.
        TestSupport.waitFor(() -> state.getPieceCells(false)[0][1] > 0);
        // Destroying the surface again stops the falling, so the board edits below do not race the
        // work thread.
        board.surfaceDestroyed(board.getHolder());

        // each drop fills the bottom row, left open just under the piece
        for (int i = 0; i < 10; i++) {
            // The cells are read again on every pass because each drop brings a new piece.
            int[][] cells = state.getPieceCells(false);
            // low becomes the piece's lowest row, the largest y among its cells.
            int low = 0;
            for (int[] cell : cells) {
                low = Math.max(low, cell[1]);
            }
            // The board is emptied first, so cells left by earlier drops cannot block the piece or
            // fill a row.
            for (int[] row : state.getBoard()) {
                Arrays.fill(row, 0);
            }
            // The bottom row is filled, and then only the columns under the piece's lowest cells
            // are reopened. For example, lowest cells in columns 3 and 4 leave gaps at 3 and 4,
            // and the drop closes them.
            Arrays.fill(state.getBoard()[GameState.ROWS - 1], 1);
            for (int[] cell : cells) {
                if (cell[1] == low) {
                    state.getBoard()[GameState.ROWS - 1][cell[0]] = 0;
                }
            }
            game.findViewById(R.id.btn_blocker_drop).performClick();
        }
        // Ten cleared rows, one per drop, move the level from COIN_LEVEL - 1 to COIN_LEVEL.
        assertEquals(BlockerGameActivity.COIN_LEVEL, state.getLevel());
        assertEquals(game.getString(R.string.blocker_level_up, "" + BlockerGameActivity.COIN_LEVEL),
                ((TextView) game.findViewById(R.id.txt_blocker_message)).getText().toString());
        // The coin credit reaches the server asynchronously, hence the wait instead of an
        // immediate check.
        TestSupport.waitFor(() -> TestSupport.server.getBalance(userId) == expected);
    }

    @Test
    public void leftGameResumesUntilBlocksReachTheTop() {
        signIn("blocker2");
        // Level 2 is chosen so the resumed game can show the level survived.
        ActivityController<BlockerGameActivity> first = open(AlertDialog.BUTTON_POSITIVE, 2);
        GameState state = GameState.getSaved();
        first.get().findViewById(R.id.btn_blocker_drop).performClick();
        // A full teardown still leaves the game saved and unfinished, which is what lets the menu
        // offer to resume it.
        first.pause().stop().destroy();
        assertFalse(GameState.isFinished());

        // The neutral button resumes. The seek bar's 0 must not replace the saved level, as the
        // next two asserts check.
        BlockerGameActivity game = open(AlertDialog.BUTTON_NEUTRAL, 0).get();
        assertSame(state, GameState.getSaved());
        assertEquals(2, state.getLevel());
        // rows under the piece are full but for one cell: the piece stays at the top
        int low = 0;
        for (int[] cell : state.getPieceCells(false)) {
            low = Math.max(low, cell[1]);
        }
        // Every row below the piece is filled except column 0, so no row counts as full.
        for (int r = low + 1; r < GameState.ROWS; r++) {
            Arrays.fill(state.getBoard()[r], 1);
            state.getBoard()[r][0] = 0;
        }
        game.findViewById(R.id.btn_blocker_drop).performClick();
        // A piece that cannot leave the top ends the game.
        assertTrue(GameState.isFinished());
        assertEquals(game.getString(R.string.blocker_game_over),
                ((TextView) game.findViewById(R.id.txt_blocker_message)).getText().toString());
        TestSupport.idle();
        menu.findViewById(R.id.rl_blocker_game).performClick();
        // Once the game is over, the dialog hides its neutral (resume) button.
        assertEquals(View.GONE, ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }
}

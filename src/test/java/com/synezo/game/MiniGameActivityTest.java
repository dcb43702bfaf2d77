/*
 * Checks that the menu hides the rows of games the stored config switches off, and that every row
 * opens its own game. GameTests.menu signs in, which stores the config. The test then edits that
 * stored config and builds a second menu, which reads the edited copy.
 */
package com.synezo.game;

import android.app.Activity;
import android.view.View;

import com.apppromoney5.R;
import com.synezo.base.EMSharedPreferences;
import com.synezo.game.color.EasyGameActivity;
import com.synezo.game.marbles.MarblesActivity;
import com.synezo.game.memory.MemoryGameActivity;
import com.synezo.game.mines.MinesweeperGame;
import com.synezo.game.slider.SliderPuzzleActivity;
import com.synezo.game.twozero.TwoZeroActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MiniGameActivityTest {

    @Test
    public void menuShowsEnabledGamesAndEachRowOpensItsGame() throws Exception {
        GameTests.menu("menu");
        // the config may turn games off
        EMSharedPreferences shared = new EMSharedPreferences(RuntimeEnvironment.getApplication());
        JSONObject config = new JSONObject(shared.getGameConfig());
        // Three flags off and one on, so both the GONE and the VISIBLE outcome are exercised.
        config.put("GAME_2048_ENABLE", false).put("GAME_MINES_SWEPPER_ENABLE", false).put("GAME_MEMORY_ENABLE", true)
                .put("GAME_SLIDER_ENABLE", false);
        shared.saveGameConfig(config.toString());
        // A new activity is needed because the first menu read the config before the edit.
        MiniGameActivity menu = Robolectric.buildActivity(MiniGameActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.rl_two_zero_game).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_mines_game).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_memory_game).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_slider_game).getVisibility());

        // Each row id is paired with the game class it must start, and hidden rows are included.
        // performClick calls a view's click listener whatever its visibility, so GONE rows are
        // still tapped.
        Object[][] rows = {{R.id.rl_two_zero_game, TwoZeroActivity.class}, {R.id.rl_memory_game, MemoryGameActivity.class},
                {R.id.rl_mines_game, MinesweeperGame.class}, {R.id.rl_marbles_game, MarblesActivity.class},
                {R.id.rl_slider_game, SliderPuzzleActivity.class}, {R.id.rl_color_game, EasyGameActivity.class}};
        for (Object[] row : rows) {
            // The unchecked cast holds only while each table row pairs an id with an Activity
            // class. All six taps go through one menu, and each consumes one started intent.
            GameTests.open(menu, (Integer) row[0], (Class<? extends Activity>) row[1]);
        }
    }
}

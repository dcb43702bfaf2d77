/*
 * Eight-puzzle kept as a flat array of 9 places read row by row. initLayout sets the ordered
 * board, shuffles it with legal slides and draws it. Each tap goes to clickCell, which moves a
 * tile through slide, redraws with showBoard and checks isSolved.
 */
package com.synezo.game.slider;

import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.synezo.game.CoinGameActivity;
import com.apppromoney5.R;

import java.util.Random;

/**
 * Slider puzzle: tiles 1 to 8 and a gap on a 3x3 board, shuffled by random slides so that it can
 * be solved. A tap on a tile next to the gap slides it there; the ordered board credits
 * GAME_POINT_SLIDER coins.
 */
public class SliderPuzzleActivity extends CoinGameActivity {
    private static final int SIZE = 3;
    /**
     * Tile at each place, 0 for the gap.
     */
    final int[] tiles = new int[SIZE * SIZE];
    private final Button[] cells = new Button[SIZE * SIZE];
    private TextView txtStatus;
    private String coin;
    private boolean solved;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_slider_puzzle;
    }

    @Override
    public void initLayout() {
        initToolBar(findViewById(R.id.tool_bar_game), R.string.menu_game_slider);
        coin = gameConfig().getGAME_POINT_SLIDER();
        ((TextView) findViewById(R.id.txt_game_guide)).setText(getString(R.string.slider_guide, coin));
        txtStatus = findViewById(R.id.txt_game_status);
        GridLayout grid = findViewById(R.id.grid_game);
        for (int i = 0; i < tiles.length; i++) {
            cells[i] = addCell(grid, i / SIZE, i % SIZE, 88, i);
            // (i + 1) % 9 puts 1 to 8 in places 0 to 7 and 0, the gap, in place 8: the solved
            // board.
            tiles[i] = (i + 1) % tiles.length;
        }
        Random random = new Random();
        // Only legal slides are made, so the board stays solvable. The loop repeats the 200 tries
        // if they happen to end on the solved board.
        while (isSolved()) {
            for (int k = 0; k < 200; k++) {
                slide(random.nextInt(tiles.length));
            }
        }
        showBoard();
    }

    private int gap() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    private boolean slide(int i) {
        int gap = gap();
        // A place and the gap must be one step apart, counting row plus column distance. With the
        // gap at 8 (row 2, col 2), place 5 (row 1, col 2) gives 1 and slides. Place 6 (row 2, col
        // 0) gives 2 and is refused, as is a tap on the gap itself.
        if (Math.abs(i / SIZE - gap / SIZE) + Math.abs(i % SIZE - gap % SIZE) != 1) {
            return false;
        }
        tiles[gap] = tiles[i];
        tiles[i] = 0;
        return true;
    }

    private boolean isSolved() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != (i + 1) % tiles.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * A tap on the tile at place i.
     */
    @Override
    protected void clickCell(int i) {
        // Once solved, taps are ignored, so the coins are credited only once.
        if (solved || !slide(i)) {
            return;
        }
        showBoard();
        if (isSolved()) {
            solved = true;
            txtStatus.setText(R.string.game_won);
            plusCoin("SLIDER", coin);
        }
    }

    void showBoard() {
        for (int i = 0; i < tiles.length; i++) {
            cells[i].setText(tiles[i] == 0 ? "" : String.valueOf(tiles[i]));
            cells[i].setBackgroundResource(tiles[i] == 0 ? R.color.cl_game_background : R.color.cl_game_cell);
        }
    }
}

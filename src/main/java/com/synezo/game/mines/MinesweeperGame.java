/*
 * Minesweeper kept in flat arrays indexed row * 8 + col: mines, open and flagged hold each cell's
 * state, and cells holds its button. initLayout lays out the buttons, hooks long presses to flag
 * and scatters the mines. Taps reach clickCell, which either ends the game on a mine or calls
 * openCell, whose flood fill counts opened cells until every safe one is open.
 */
package com.synezo.game.mines;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.synezo.game.CoinGameActivity;
import com.apppromoney5.R;

import java.util.Arrays;
import java.util.Random;

/**
 * Minesweeper on an 8x8 grid with 10 hidden mines. A tap opens a cell, showing how many mines
 * touch it (a cell with none opens its neighbours too); a long press flags a cell. Opening every
 * safe cell credits GAME_POINT_MINES_SWEPPER coins; opening a mine ends the game.
 */
public class MinesweeperGame extends CoinGameActivity {
    private static final int SIZE = 8, MINES = 10;
    final boolean[] mines = new boolean[SIZE * SIZE];
    private final boolean[] open = new boolean[SIZE * SIZE];
    private final boolean[] flagged = new boolean[SIZE * SIZE];
    private final Button[] cells = new Button[SIZE * SIZE];
    private TextView txtStatus;
    private String coin;
    /**
     * Cells opened so far; the game is won at 64 - 10 = 54.
     */
    private int opened;
    private boolean over;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_minesweeper;
    }

    @Override
    public void initLayout() {
        initToolBar(findViewById(R.id.tool_bar_game), R.string.menu_game_mines);
        coin = gameConfig().getGAME_POINT_MINES_SWEPPER();
        ((TextView) findViewById(R.id.txt_game_guide)).setText(getString(R.string.mines_guide, coin));
        txtStatus = findViewById(R.id.txt_game_status);
        GridLayout grid = findViewById(R.id.grid_game);
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i] = addCell(grid, i / SIZE, i % SIZE, 40, i);
            cells[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    flag(index);
                    // Returning true consumes the long press, so the same touch doesn't also count
                    // as a tap.
                    return true;
                }
            });
            cells[i].setBackgroundResource(R.color.cl_game_cell);
        }
        Random random = new Random();
        // Draws again when the cell already holds a mine, so exactly ten distinct cells are mined.
        for (int placed = 0; placed < MINES; ) {
            int i = random.nextInt(mines.length);
            if (!mines[i]) {
                mines[i] = true;
                placed++;
            }
        }
    }

    private int minesAround(int i) {
        int count = 0;
        for (int n : neighbours(i)) {
            count += mines[n] ? 1 : 0;
        }
        return count;
    }

    private int[] neighbours(int i) {
        // At most eight neighbours; copyOf trims the unused slots, so a corner gets 3 and an edge
        // cell gets 5.
        int[] found = new int[8];
        int n = 0;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                int r = i / SIZE + dr, c = i % SIZE + dc;
                if ((dr != 0 || dc != 0) && r >= 0 && r < SIZE && c >= 0 && c < SIZE) {
                    found[n++] = r * SIZE + c;
                }
            }
        }
        return Arrays.copyOf(found, n);
    }

    /**
     * A tap opens the cell at i.
     */
    @Override
    protected void clickCell(int i) {
        // A flagged cell can't be opened by a tap until its flag is taken off.
        if (over || open[i] || flagged[i]) {
            return;
        }
        if (mines[i]) {
            over = true;
            // Every mine is shown as "*", and over now blocks further taps and flags.
            for (int m = 0; m < mines.length; m++) {
                if (mines[m]) {
                    cells[m].setText("*");
                }
            }
            txtStatus.setText(R.string.game_lost);
            return;
        }
        openCell(i);
        if (opened == SIZE * SIZE - MINES) {
            over = true;
            txtStatus.setText(R.string.game_won);
            plusCoin("MINES_SWEPPER", coin);
        }
    }

    private void openCell(int i) {
        // Already-open cells stop the recursion, so the flood fill visits each cell once and ends.
        if (open[i] || mines[i]) {
            return;
        }
        open[i] = true;
        // A flag on a cell opened by the flood fill is dropped.
        flagged[i] = false;
        opened++;
        int around = minesAround(i);
        cells[i].setText(around == 0 ? "" : String.valueOf(around));
        cells[i].setBackgroundResource(R.color.cl_game_cell_open);
        // With no mine around, every neighbour is safe and is opened too, which spreads over
        // connected empty areas.
        if (around == 0) {
            for (int n : neighbours(i)) {
                openCell(n);
            }
        }
    }

    /**
     * A long press flags the cell at i, or takes its flag off.
     */
    private void flag(int i) {
        if (over || open[i]) {
            return;
        }
        flagged[i] = !flagged[i];
        cells[i].setText(flagged[i] ? "F" : "");
    }
}

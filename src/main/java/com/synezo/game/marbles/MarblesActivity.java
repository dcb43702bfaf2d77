/*
 * Peg-solitaire board kept as a 7x7 boolean grid, of which only the cross accepted by onBoard is
 * used. initLayout builds the 49 cells once and starts newGame. Each tap reaches clickCell, which
 * selects a marble or makes a jump; refresh then redraws every cell from marble and the selection.
 * After a jump, hasJump decides whether the game has ended, and the restart button resets the
 * board at any time.
 */
package com.synezo.game.marbles;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.synezo.game.CoinGameActivity;
import com.apppromoney5.R;

/**
 * Marbles on a cross-shaped board with one hole in the middle. Tap a marble, then a hole two
 * places away: the marble jumps and the one it jumps over is taken off. With no jump left the game
 * ends, and at most WIN_MARBLES marbles left earn the configured coins.
 */
public class MarblesActivity extends CoinGameActivity {
    public static final int SIZE = 7;
    public static final int WIN_MARBLES = 3;
    private static final int[][] DIRS = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};

    private final boolean[][] marble = new boolean[SIZE][SIZE];
    private GridLayout grid;
    private TextView txtLeft;
    /**
     * The selected marble; selRow of -1 means none, and refresh then highlights nothing because no
     * row is -1.
     */
    private int selRow = -1, selCol = -1;
    private boolean over;
    private String coin;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_marbles;
    }

    @Override
    public void initLayout() {
        grid = findViewById(R.id.grid_marbles);
        txtLeft = findViewById(R.id.txt_marbles_left);
        coin = gameConfig().getGAME_POINT_MARBLES();
        ((TextView) findViewById(R.id.txt_marbles_guide)).setText(getString(R.string.marbles_guide, WIN_MARBLES, coin));
        for (int i = 0; i < SIZE * SIZE; i++) {
            // All 49 cells are added, with off-board ones only made invisible, so child i of the
            // grid is always cell i for refresh.
            addCell(grid, i / SIZE, i % SIZE, 40, i).setVisibility(onBoard(i / SIZE, i % SIZE) ? View.VISIBLE : View.INVISIBLE);
        }
        findViewById(R.id.btn_marbles_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGame();
            }
        });
        newGame();
    }

    static boolean onBoard(int row, int col) {
        // The cross is rows 2 to 4 or columns 2 to 4, 33 places in all. Rows or columns outside 0
        // to 6 return false, which canJump relies on.
        return row >= 0 && row < SIZE && col >= 0 && col < SIZE && (row >= 2 && row <= 4 || col >= 2 && col <= 4);
    }

    private void newGame() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                marble[r][c] = onBoard(r, c);
            }
        }
        // The centre (3, 3) starts empty, leaving 32 marbles.
        marble[SIZE / 2][SIZE / 2] = false;
        selRow = -1;
        over = false;
        refresh();
    }

    /**
     * A tap on a marble selects it; a tap on a hole jumps the selected marble there if it can.
     */
    @Override
    protected void clickCell(int index) {
        int row = index / SIZE, col = index % SIZE;
        if (over) {
            return;
        }
        // Tapping another marble just moves the selection. A tap on a hole with no selection, or
        // where no jump fits, changes nothing.
        if (marble[row][col]) {
            selRow = row;
            selCol = col;
        } else if (selRow >= 0 && canJump(selRow, selCol, row, col)) {
            marble[selRow][selCol] = false;
            // The jumped marble sits halfway: from (3, 1) to (3, 3) it is ((3+3)/2, (1+3)/2) = (3,
            // 2).
            marble[(selRow + row) / 2][(selCol + col) / 2] = false;
            marble[row][col] = true;
            selRow = -1;
            if (!hasJump()) {
                gameOver();
            }
        }
        refresh();
    }

    private boolean canJump(int fromRow, int fromCol, int toRow, int toCol) {
        int dr = Math.abs(toRow - fromRow), dc = Math.abs(toCol - fromCol);
        // onBoard is tested first, so a target outside the array (such as row -1 probed by
        // hasJump) is rejected before marble is indexed.
        return onBoard(toRow, toCol) && !marble[toRow][toCol] && (dr == 2 && dc == 0 || dr == 0 && dc == 2)
                && marble[(fromRow + toRow) / 2][(fromCol + toCol) / 2];
    }

    private boolean hasJump() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                for (int[] d : DIRS) {
                    if (marble[r][c] && canJump(r, c, r + 2 * d[0], c + 2 * d[1])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private int countMarbles() {
        int count = 0;
        for (boolean[] row : marble) {
            for (boolean m : row) {
                count += m ? 1 : 0;
            }
        }
        return count;
    }

    private void gameOver() {
        over = true;
        // Coins come only with three or fewer marbles left; the game ends either way.
        if (countMarbles() <= WIN_MARBLES) {
            plusCoin("MARBLES", coin);
        }
    }

    private void refresh() {
        for (int i = 0; i < SIZE * SIZE; i++) {
            int r = i / SIZE, c = i % SIZE;
            grid.getChildAt(i).setBackgroundResource(r == selRow && c == selCol ? R.drawable.marbles_selected
                    : marble[r][c] ? R.drawable.marbles_marble : R.drawable.marbles_hole);
        }
        txtLeft.setText(getString(over ? R.string.marbles_over : R.string.marbles_left, countMarbles()));
    }
}

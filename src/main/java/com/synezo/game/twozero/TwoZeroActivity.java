/*
 * 2048 board held in board, with 0 for an empty cell. Swipes on the grid go through a
 * GestureDetector to move. move rebuilds each row or column as a line read from the edge the tiles
 * slide toward and writes it back. It then adds a tile, checks for a win or a stuck board and
 * redraws.
 */
package com.synezo.game.twozero;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.synezo.game.CoinGameActivity;
import com.apppromoney5.R;

import java.util.Random;

/**
 * 2048 on a 4x4 board. A swipe slides every tile that way, merges equal neighbours once and adds a
 * new tile. Reaching the tile 2048 credits the coins of GAME_POINT_2048; a board with no move left
 * ends the game.
 */
public class TwoZeroActivity extends CoinGameActivity {
    public static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;
    private static final int SIZE = 4;
    private static final int TARGET = 2048;
    final int[][] board = new int[SIZE][SIZE];
    private final Button[] cells = new Button[SIZE * SIZE];
    private final Random random = new Random();
    private TextView txtStatus;
    private String coin;
    private boolean over;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_two_zero;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initLayout() {
        initToolBar(findViewById(R.id.tool_bar_game), R.string.menu_game_2048);
        coin = gameConfig().getGAME_POINT_2048().trim();
        ((TextView) findViewById(R.id.txt_game_guide)).setText(getString(R.string.twozero_guide, TARGET, coin));
        txtStatus = findViewById(R.id.txt_game_status);
        GridLayout grid = findViewById(R.id.grid_game);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = addCell(grid, i / SIZE, i % SIZE, 72, i);
            // The buttons don't take the touches, so they reach the grid's touch listener and the
            // detector.
            cells[i].setClickable(false);
        }
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event keeps the rest of the gesture coming, so onFling can
                // fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                // The longer axis wins. Screen y grows downward, so a positive dy is a swipe down.
                if (Math.abs(dx) > Math.abs(dy)) {
                    move(dx > 0 ? RIGHT : LEFT);
                } else {
                    move(dy > 0 ? DOWN : UP);
                }
                return true;
            }
        });
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        addTile();
        addTile();
        showBoard();
    }

    /**
     * The board cell at place j of line i, counted from the side the tiles slide to.
     */
    private int[] cellAt(int direction, int i, int j) {
        // Place 0 is the edge the tiles move to: RIGHT maps j = 0 to column 3, UP to row 0 and
        // DOWN to row 3.
        switch (direction) {
            case LEFT:
                return new int[]{i, j};
            case RIGHT:
                return new int[]{i, SIZE - 1 - j};
            case UP:
                return new int[]{j, i};
            default:
                return new int[]{SIZE - 1 - j, i};
        }
    }

    /**
     * One swipe in the direction (LEFT, RIGHT, UP or DOWN).
     */
    public void move(int direction) {
        if (over) {
            return;
        }
        boolean moved = false, won = false;
        for (int i = 0; i < SIZE; i++) {
            int[] line = new int[SIZE];
            int n = 0;
            // canMerge is true only right after a tile is copied in, so a tile made by a merge
            // never merges again in the same swipe.
            boolean canMerge = false;
            for (int j = 0; j < SIZE; j++) {
                int[] c = cellAt(direction, i, j);
                int value = board[c[0]][c[1]];
                if (value == 0) {
                    continue;
                }
                // Moving left, [2, 2, 2, 2] becomes [4, 4, 0, 0], and [2, 2, 4, 0] becomes [4, 4,
                // 0, 0], not [8, 0, 0, 0].
                if (canMerge && line[n - 1] == value) {
                    line[n - 1] *= 2;
                    won |= line[n - 1] >= TARGET;
                    canMerge = false;
                } else {
                    line[n++] = value;
                    canMerge = true;
                }
            }
            // The whole line is written back with its unused places still 0, which empties the
            // cells the tiles left.
            for (int j = 0; j < SIZE; j++) {
                int[] c = cellAt(direction, i, j);
                moved |= board[c[0]][c[1]] != line[j];
                board[c[0]][c[1]] = line[j];
            }
        }
        // A swipe that changes no cell adds no tile, but the checks below still run.
        if (moved) {
            addTile();
        }
        // The win is checked first, so a swipe that reaches 2048 wins even when no move is left
        // after it.
        if (won) {
            over = true;
            txtStatus.setText(R.string.game_won);
            plusCoin("2048", coin);
        } else if (!canMove()) {
            over = true;
            txtStatus.setText(R.string.game_lost);
        }
        showBoard();
    }

    private void addTile() {
        int empty = 0;
        for (int[] row : board) {
            for (int v : row) {
                empty += v == 0 ? 1 : 0;
            }
        }
        // A full board is left as it is; nextInt would also throw on a bound of 0.
        if (empty == 0) {
            return;
        }
        int k = random.nextInt(empty);
        for (int[] row : board) {
            for (int c = 0; c < SIZE; c++) {
                // k picks the k-th empty cell in row order. The post-decrement takes k below 0
                // once it has matched, so only one cell is filled. The new tile is 4 one time in
                // ten, otherwise 2.
                if (row[c] == 0 && k-- == 0) {
                    row[c] = random.nextInt(10) == 0 ? 4 : 2;
                }
            }
        }
    }

    private boolean canMove() {
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                // A move exists while any cell is empty or equals its right or lower neighbour;
                // left and upper pairs are covered from the other cell.
                if (board[r][c] == 0 || c + 1 < SIZE && board[r][c] == board[r][c + 1]
                        || r + 1 < SIZE && board[r][c] == board[r + 1][c]) {
                    return true;
                }
            }
        }
        return false;
    }

    void showBoard() {
        for (int i = 0; i < cells.length; i++) {
            int value = board[i / SIZE][i % SIZE];
            cells[i].setText(value == 0 ? "" : String.valueOf(value));
            cells[i].setBackgroundResource(value == 0 ? R.color.cl_game_cell : R.color.cl_game_cell_open);
        }
    }
}

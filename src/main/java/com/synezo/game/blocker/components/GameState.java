/*
 * Keeps one game of falling pieces on a 20 by 10 grid. A piece is four cell offsets placed at px,
 * py, and every move checks those offsets against the board with fits before taking effect. When a
 * piece cannot fall any further, lock writes it into the board, removes full rows, scores them,
 * raises the level and spawns the next piece. The next piece ends the game if it has no room. The
 * public moves are synchronized because both the UI thread and the work thread call them.
 */
package com.synezo.game.blocker.components;

import com.synezo.game.blocker.LevelChange;

import java.util.Random;

/**
 * One Blocker game: the board, the falling piece, score, rows and level. The last game is kept
 * here when the player leaves, so that it can be resumed until it is finished.
 * Board cells hold 0 when empty, otherwise the colour number (1 to 7) of the piece that left them.
 */
public class GameState {
    public static final int ROWS = 20;
    public static final int COLS = 10;
    /**
     * Points per lock by the number of rows cleared at once, multiplied by level + 1: two rows at
     * level 3 give 100 × 4 = 400.
     */
    private static final int[] ROW_SCORES = {0, 40, 100, 300, 1200};
    // Cells (x, y) of the seven pieces around their turning point; piece 2 (the square) never turns.
    private static final int[][][] PIECES = {
            {{-1, 0}, {0, 0}, {1, 0}, {2, 0}},
            {{0, 0}, {1, 0}, {0, 1}, {1, 1}},
            {{-1, 0}, {0, 0}, {1, 0}, {0, 1}},
            {{0, 0}, {1, 0}, {-1, 1}, {0, 1}},
            {{-1, 0}, {0, 0}, {0, 1}, {1, 1}},
            {{-1, 0}, {0, 0}, {1, 0}, {1, 1}},
            {{-1, 0}, {0, 0}, {1, 0}, {-1, 1}}};
    /**
     * One saved game shared by every screen. newGame replaces it and getSaved returns it.
     */
    private static GameState saved;

    private final int[][] board = new int[ROWS][COLS];
    private final Random random = new Random();
    private final String playerName;
    private final int startLevel;
    private int[][] piece;
    /**
     * color is the piece index plus one. px, py is the board cell the piece offsets are added to.
     */
    private int color, px, py;
    private int level, rows, score;
    /**
     * The default until setRowsPerLevel is called.
     */
    private int rowsPerLevel = 10;
    private boolean finished;
    private LevelChange levelChange;

    private GameState(int level, String playerName) {
        this.startLevel = level;
        this.level = level;
        this.playerName = playerName;
        // Spawning in the constructor means every game starts with a piece already placed.
        spawn();
    }

    /**
     * Starts a new game at the given level; it replaces the saved one.
     */
    public static GameState newGame(int level, String playerName) {
        saved = new GameState(level, playerName);
        return saved;
    }

    public static GameState getSaved() {
        return saved;
    }

    /**
     * True when there is no game to resume.
     */
    public static boolean isFinished() {
        // A game that ended at a blocked spawn stays saved but counts as finished.
        return saved == null || saved.finished;
    }

    public void setLevelChange(LevelChange levelChange) {
        this.levelChange = levelChange;
    }

    public void setRowsPerLevel(int rowsPerLevel) {
        this.rowsPerLevel = rowsPerLevel;
    }

    public synchronized boolean moveLeft() {
        return move(-1, 0);
    }

    public synchronized boolean moveRight() {
        return move(1, 0);
    }

    public synchronized boolean rotate() {
        if (finished || color == 2) {
            return false;
        }
        int[][] turned = new int[4][];
        for (int i = 0; i < 4; i++) {
            // Turning maps (x, y) to (−y, x): the offset (1, 0) becomes (0, 1), a quarter turn
            // about (0, 0).
            turned[i] = new int[]{-piece[i][1], piece[i][0]};
        }
        // A turn that would hit a wall or a block is refused; the piece is not shifted to make
        // room.
        if (!fits(turned, px, py)) {
            return false;
        }
        // A new array replaces piece, so the shared PIECES templates are never altered.
        piece = turned;
        return true;
    }

    /**
     * One row down; a piece that cannot fall further is laid on the board. Returns the rows cleared.
     */
    public synchronized int step() {
        // A successful move down ends the step, and only a blocked move locks the piece.
        if (finished || move(0, 1)) {
            return 0;
        }
        return lock();
    }

    /**
     * Drops the piece to the bottom at once. Returns the rows cleared.
     */
    public synchronized int drop() {
        if (finished) {
            return 0;
        }
        // Moves down until blocked and then always locks, so a drop ends the piece's turn.
        while (move(0, 1)) {
        }
        return lock();
    }

    /**
     * Board positions {col, row} of the falling piece, or of where it would land (the phantom).
     */
    public synchronized int[][] getPieceCells(boolean landing) {
        int down = 0;
        // With landing false the loop is skipped and down stays 0, which gives the current cells.
        while (landing && fits(piece, px, py + down + 1)) {
            down++;
        }
        int[][] cells = new int[4][];
        for (int i = 0; i < 4; i++) {
            cells[i] = new int[]{px + piece[i][0], py + down + piece[i][1]};
        }
        return cells;
    }

    private boolean move(int dx, int dy) {
        // A finished game refuses every move, so side moves, step and drop do nothing after the
        // end.
        if (finished || !fits(piece, px + dx, py + dy)) {
            return false;
        }
        px += dx;
        py += dy;
        return true;
    }

    private boolean fits(int[][] cells, int x, int y) {
        for (int[] cell : cells) {
            int col = x + cell[0], row = y + cell[1];
            // A turned piece can have negative row offsets, since (−1, 0) becomes (0, −1), so the
            // top edge is checked along with the others.
            if (col < 0 || col >= COLS || row < 0 || row >= ROWS || board[row][col] != 0) {
                return false;
            }
        }
        return true;
    }

    private int lock() {
        for (int[] cell : piece) {
            // Writes the colour number into each cell of the piece at its resting place.
            board[py + cell[1]][px + cell[0]] = color;
        }
        int cleared = 0;
        for (int r = ROWS - 1; r >= 0; r--) {
            boolean full = true;
            for (int c = 0; c < COLS; c++) {
                full &= board[r][c] != 0;
            }
            if (full) {
                // Shifts rows 0 to r−1 down by one, over the full row. Row 0 then gets a fresh
                // array, since it would otherwise share its array with row 1.
                System.arraycopy(board, 0, board, 1, r);
                board[0] = new int[COLS];
                cleared++;
                // Cancels the loop's decrement, so the same index, now holding the row from above,
                // is checked again. Full rows 19 and 18 are both found at index 19.
                r++;
            }
        }
        rows += cleared;
        // A piece spans at most four rows, so cleared runs from 0 to 4 and always indexes
        // ROW_SCORES. The level used is the one before this lock.
        score += ROW_SCORES[cleared] * (level + 1);
        // The level counts from the start level: starting at 3 with 10 rows per level, 25 rows
        // give 3 + 2 = 5.
        int newLevel = startLevel + rows / rowsPerLevel;
        // The next piece appears before the level callback, and may already end the game.
        spawn();
        if (newLevel > level) {
            level = newLevel;
            if (levelChange != null) {
                // Runs inside the synchronized move, on whichever thread locked the piece.
                levelChange.levelChange(String.valueOf(level));
            }
        }
        return cleared;
    }

    /**
     * A new piece at the top; when it has no room the blocks have reached the top and the game ends.
     */
    private void spawn() {
        // Each of the seven pieces is equally likely. Index 1 is the square, with colour 2.
        int index = random.nextInt(PIECES.length);
        piece = PIECES[index];
        color = index + 1;
        // px is 4 on the 10-wide board; the offsets span x from −1 to 2, so every piece starts
        // inside it.
        px = COLS / 2 - 1;
        py = 0;
        // A blocked spawn sets finished here, which ends the game right after a lock.
        finished = !fits(piece, px, py);
    }

    /**
     * Milliseconds between two falls; the higher the level, the faster.
     */
    public int getDelay() {
        // 800 ms at level 0, 70 ms less per level, never below 100: level 5 gives 450, and level
        // 10 and above give 100.
        return Math.max(100, 800 - 70 * level);
    }

    public int[][] getBoard() {
        // Returns the live array, so readers see later changes.
        return board;
    }

    public int getColor() {
        return color;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getRows() {
        return rows;
    }

    public boolean isOver() {
        return finished;
    }
}

/*
 * Builds or resumes a GameState from the intent extras, applies user preferences, and wires the
 * buttons to the same state the work thread advances. Held buttons repeat through a main-thread
 * Handler, while rotate and drop act once per click. The board calls startGame and
 * destroyWorkThread as its surface comes and goes. Level changes from the state are forwarded to
 * the UI thread, where the coin credit may be sent.
 */
package com.synezo.game.blocker.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.synezo.game.CoinGameActivity;
import com.synezo.game.blocker.BlockBoardView;
import com.synezo.game.blocker.LevelChange;
import com.synezo.game.blocker.components.GameState;
import com.apppromoney5.R;

/**
 * Blocker: pieces fall on the BlockBoardView, moved by a work thread while the surface exists.
 * Extras: mode 0 starts a new game at "level", mode 1 resumes the saved one; "playername".
 * Reaching COIN_LEVEL earns the configured coins once, when isPlusCoin is set.
 */
public class BlockerGameActivity extends CoinGameActivity implements LevelChange {
    /**
     * Levels arrive as strings and are parsed before the comparison: "5" qualifies and "4" does
     * not.
     */
    public static final int COIN_LEVEL = 5;
    /**
     * Static, so it outlives any single activity. This class only ever clears it, so the credit
     * happens only if it is true when the level is reached.
     */
    public static boolean isPlusCoin;
    /**
     * Indexed by colour number minus one, so colour 1 uses blocker_piece_1 and colour 7 uses
     * blocker_piece_7.
     */
    private static final int[] COLORS = {R.color.blocker_piece_1, R.color.blocker_piece_2, R.color.blocker_piece_3,
            R.color.blocker_piece_4, R.color.blocker_piece_5, R.color.blocker_piece_6, R.color.blocker_piece_7};

    /**
     * Bound to the main looper, so the repeater always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private GameState state;
    private WorkThread workThread;
    private TextView txtScore, txtMessage;
    private boolean vibration, phantom;
    /**
     * repeatId holds the view id of the button being held, and the repeater reads it.
     */
    private int repeatDelay, repeatInterval, repeatId;
    private String coin;

    // Repeats the held button's move while it stays down.
    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            // Performs the held move and then posts itself again. The chain stops only when
            // removeCallbacks runs on release, on cancel or at game over.
            act(repeatId);
            handler.postDelayed(this, repeatInterval);
        }
    };

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_blocker_game;
    }

    @Override
    public void initLayout() {
        Bundle extras = getIntent().getExtras();
        // Mode 1 takes whatever GameState has saved. Any other mode starts a new game, which
        // replaces the saved one.
        state = extras.getInt("mode") == 1 ? GameState.getSaved()
                : GameState.newGame(extras.getInt("level"), extras.getString("playername"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        vibration = prefs.getBoolean("vibration", true);
        phantom = prefs.getBoolean("phantom", true);
        // These preferences are stored as strings and parsed here. A non-numeric value throws
        // NumberFormatException.
        repeatDelay = Integer.parseInt(prefs.getString("autorepeat_delay", "200"));
        repeatInterval = Integer.parseInt(prefs.getString("autorepeat_interval", "60"));
        // With the default of 10, a game started at level 2 reaches level 3 after 10 cleared rows.
        state.setRowsPerLevel(Integer.parseInt(prefs.getString("rows_per_level", "10")));
        state.setLevelChange(this);

        // Read once and later passed to plusCoin unchanged.
        coin = gameConfig().getGAME_POINT_BLOCKER();

        txtScore = findViewById(R.id.txt_blocker_score);
        txtMessage = findViewById(R.id.txt_blocker_message);
        BlockBoardView board = findViewById(R.id.blocker_board);
        // Gives the board this activity, through which it reaches startGame and destroyWorkThread.
        board.setHost(this);
        board.init();
        View.OnTouchListener hold = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down performs one move at once and schedules repeats after repeatDelay. Up or
                // cancel removes the pending repeat.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    repeatId = v.getId();
                    act(repeatId);
                    handler.postDelayed(repeater, repeatDelay);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(repeater);
                }
                // Returning true consumes the touch, so left, right and down get no clicks and act
                // only through this listener.
                return true;
            }
        };
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act(v.getId());
            }
        };
        findViewById(R.id.btn_blocker_left).setOnTouchListener(hold);
        findViewById(R.id.btn_blocker_right).setOnTouchListener(hold);
        findViewById(R.id.btn_blocker_down).setOnTouchListener(hold);
        findViewById(R.id.btn_blocker_rotate).setOnClickListener(click);
        findViewById(R.id.btn_blocker_drop).setOnClickListener(click);
        // Fills in the score line at once, with 0 cleared rows, so there is no vibration.
        showState(0);
    }

    /**
     * Any id other than the four named ones falls through to drop, and only the drop button gets
     * there.
     */
    private void act(int id) {
        int cleared = 0;
        if (id == R.id.btn_blocker_left) {
            state.moveLeft();
        } else if (id == R.id.btn_blocker_right) {
            state.moveRight();
        } else if (id == R.id.btn_blocker_rotate) {
            state.rotate();
        } else if (id == R.id.btn_blocker_down) {
            // Only moves that can lay a piece down report cleared rows; left, right and rotate
            // leave 0.
            cleared = state.step();
        } else {
            cleared = state.drop();
        }
        showState(cleared);
    }

    private void showState(int cleared) {
        // Vibrates for 100 ms only when rows were cleared and the preference allows it.
        if (cleared > 0 && vibration) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        txtScore.setText(getString(R.string.blocker_score, state.getScore(), state.getLevel(), state.getRows()));
        // At game over the repeat chain is removed, so a held button stops acting.
        if (state.isOver()) {
            handler.removeCallbacks(repeater);
            txtMessage.setText(R.string.blocker_game_over);
        }
    }

    /**
     * Called by the board when its surface is created: the work thread moves and draws the game.
     */
    public void startGame(BlockBoardView view) {
        // Any previous thread is stopped first, so at most one thread draws on the surface.
        destroyWorkThread();
        workThread = new WorkThread(view.getHolder());
        workThread.start();
    }

    /**
     * Called by the board when its surface goes away; the game itself is kept.
     */
    public void destroyWorkThread() {
        if (workThread != null) {
            // Clearing running ends the loop at its check, and the interrupt ends it out of sleep.
            // join then waits until the thread has stopped drawing.
            workThread.running = false;
            workThread.interrupt();
            try {
                workThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag of the calling thread if it was interrupted while
                // waiting.
                Thread.currentThread().interrupt();
            }
            workThread = null;
        }
    }

    @Override
    public void levelChange(final String level) {
        // GameState calls this from lock, which can run on the work thread, so the UI update is
        // posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtMessage.setText(getString(R.string.blocker_level_up, level));
                // The flag is cleared before plusCoin, so the credit is sent at most once even if
                // several level-ups arrive.
                if (isPlusCoin && Integer.parseInt(level) >= COIN_LEVEL) {
                    isPlusCoin = false;
                    plusCoin("BLOCKER", coin);
                }
            }
        });
    }

    private void draw(SurfaceHolder holder) {
        // lockCanvas returns null when the surface is not ready, and that frame is skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        // The surface is cleared to transparent first, because the board area may not fill all of
        // it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The cell size fits whichever side is tighter: a 600×1400 surface gives min(60, 70) = 60
        // px cells.
        float size = Math.min(canvas.getWidth() / (float) GameState.COLS, canvas.getHeight() / (float) GameState.ROWS);
        paint.setColor(ContextCompat.getColor(this, R.color.blocker_background));
        canvas.drawRect(0, 0, size * GameState.COLS, size * GameState.ROWS, paint);
        int[][] board = state.getBoard();
        for (int r = 0; r < GameState.ROWS; r++) {
            for (int c = 0; c < GameState.COLS; c++) {
                if (board[r][c] != 0) {
                    // Colour numbers 1 to 7 map to COLORS[0] to COLORS[6].
                    drawCell(canvas, size, c, r, COLORS[board[r][c] - 1]);
                }
            }
        }
        // The phantom is drawn before the piece, so the piece covers it where they overlap.
        if (phantom) {
            for (int[] cell : state.getPieceCells(true)) {
                drawCell(canvas, size, cell[0], cell[1], R.color.blocker_phantom);
            }
        }
        for (int[] cell : state.getPieceCells(false)) {
            drawCell(canvas, size, cell[0], cell[1], COLORS[state.getColor() - 1]);
        }
        holder.unlockCanvasAndPost(canvas);
    }

    private void drawCell(Canvas canvas, float size, int col, int row, int color) {
        paint.setColor(ContextCompat.getColor(this, color));
        // Each cell is inset by one pixel on every side, which leaves a gap between cells.
        canvas.drawRect(col * size + 1, row * size + 1, (col + 1) * size - 1, (row + 1) * size - 1, paint);
    }

    /**
     * Lets the piece fall one row per level delay and draws the board, until stopped or game over.
     */
    private class WorkThread extends Thread {
        private final SurfaceHolder holder;
        /**
         * Volatile, so the loop sees the main thread's write in destroyWorkThread.
         */
        private volatile boolean running = true;

        WorkThread(SurfaceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // The first fall comes one level delay after start, not at once.
            long next = System.currentTimeMillis() + state.getDelay();
            // The loop also ends at game over, and drawing stops with it.
            while (running && !state.isOver()) {
                if (System.currentTimeMillis() >= next) {
                    // step is synchronized on the state, so it cannot interleave with button moves
                    // on the main thread.
                    final int cleared = state.step();
                    // The delay is read again after each fall, because a level-up inside step
                    // shortens it.
                    next = System.currentTimeMillis() + state.getDelay();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showState(cleared);
                        }
                    });
                }
                // Drawn on every pass, about every 30 ms, not only when the piece falls, so button
                // moves show promptly.
                draw(holder);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt from destroyWorkThread ends the thread at once.
                    return;
                }
            }
        }
    }
}

/*
 * Card-matching game with three sizes. clickMemory starts newGame for a level or brings the level
 * chooser back. newGame deals a shuffled deck of numbered pairs into the grid. clickCell then
 * plays the turns, using first and second as the state of the open cards, while up and faces
 * decide what showCard draws.
 */
package com.synezo.game.memory;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.game.CoinGameActivity;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Memory: choose one of three levels, then turn the face-down cards two at a time. A matching pair
 * stays up; another pair turns back at the next tap. Matching every pair credits the level's coins
 * (GAME_POINT_MEMORY: "level1,level2,level3", or one value for all).
 */
public class MemoryGameActivity extends CoinGameActivity {
    /**
     * Per level: 3 pairs on 3 columns (2 rows), 6 pairs on 4 columns (3 rows), and 8 pairs on 4
     * columns (4 rows).
     */
    private static final int[] COLUMNS = {3, 4, 4};
    private static final int[] PAIRS = {3, 6, 8};
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ll_level_memory)
    LinearLayout llLevelMemory;
    @BindView(R.id.tools_bar_memory)
    Toolbar toolsBarMemory;
    @BindView(R.id.txt_coin_level_1)
    TextView txtCoinLevel1;
    @BindView(R.id.txt_coin_level_2)
    TextView txtCoinLevel2;
    @BindView(R.id.txt_coin_level_3)
    TextView txtCoinLevel3;
    private GridLayout gridMemory;
    private final String[] coins = new String[3];
    private int level;
    int[] faces;
    private boolean[] up;
    private Button[] cards;
    /**
     * first is the face-up card still waiting for its partner, and second is the non-matching card
     * shown until the next tap; -1 means none. matched counts the pairs found in this game.
     */
    private int first = -1, second = -1, matched;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_memory_game;
    }

    @Override
    public void initLayout() {
        initToolBar(toolsBarMemory, R.string.menu_game_memory);
        gridMemory = findViewById(R.id.grid_memory);
        // one value for every level, or one per level
        String[] config = gameConfig().getGAME_POINT_MEMORY().split(",");
        for (int i = 0; i < coins.length; i++) {
            // An index past the last value reuses it: "5,10" gives 5, 10, 10 and "7" gives 7 for
            // all three.
            coins[i] = config[Math.min(i, config.length - 1)].trim();
        }
        txtCoinLevel1.setText(getString(R.string.memory_coin_level, coins[0]));
        txtCoinLevel2.setText(getString(R.string.memory_coin_level, coins[1]));
        txtCoinLevel3.setText(getString(R.string.memory_coin_level, coins[2]));
    }

    @OnClick({R.id.rl_level_1, R.id.rl_level_2, R.id.rl_level_3, R.id.txt_chose_level})
    public void clickMemory(View v) {
        switch (v.getId()) {
            case R.id.rl_level_1:
                newGame(0);
                break;
            case R.id.rl_level_2:
                newGame(1);
                break;
            case R.id.rl_level_3:
                newGame(2);
                break;
            case R.id.txt_chose_level:
                gridMemory.setVisibility(View.GONE);
                // Only the views change here; the current deck stays as it is until a level is
                // picked.
                llLevelMemory.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void newGame(int level) {
        this.level = level;
        List<Integer> deck = new ArrayList<>();
        for (int i = 1; i <= PAIRS[level]; i++) {
            deck.add(i);
            // Each number goes in twice before the shuffle, so level 0 deals 1 to 3 twice over six
            // cards.
            deck.add(i);
        }
        Collections.shuffle(deck);
        faces = new int[deck.size()];
        up = new boolean[faces.length];
        cards = new Button[faces.length];
        first = second = -1;
        matched = 0;
        // Removing the old cards lets a new level use a different column count and deck size.
        gridMemory.removeAllViews();
        gridMemory.setColumnCount(COLUMNS[level]);
        for (int i = 0; i < faces.length; i++) {
            faces[i] = deck.get(i);
            cards[i] = addCell(gridMemory, i / COLUMNS[level], i % COLUMNS[level], 64, i);
            showCard(i);
        }
        llLevelMemory.setVisibility(View.GONE);
        gridMemory.setVisibility(View.VISIBLE);
    }

    private void showCard(int i) {
        cards[i].setText(up[i] ? String.valueOf(faces[i]) : "?");
        cards[i].setBackgroundResource(up[i] ? R.color.cl_game_card_up : R.color.cl_game_card);
    }

    /**
     * Turns the card up; the second card of a pair either matches the first or waits to turn back.
     */
    @Override
    protected void clickCell(int i) {
        if (second >= 0) {
            // A shown mismatch is turned down before the new tap is handled, so the same tap also
            // turns the next card. Tapping one of those two cards turns it back up as the new
            // first.
            up[first] = up[second] = false;
            showCard(first);
            showCard(second);
            first = second = -1;
        }
        // Cards already up, and any tap after the last pair, are ignored.
        if (up[i] || matched == PAIRS[level]) {
            return;
        }
        up[i] = true;
        showCard(i);
        if (first < 0) {
            first = i;
        } else if (faces[first] == faces[i]) {
            // A match leaves both cards up and clears first, so the next tap starts a new pair.
            first = -1;
            matched++;
            if (matched == PAIRS[level]) {
                plusCoin("MEMORY", coins[level]);
            }
        } else {
            second = i;
        }
    }
}

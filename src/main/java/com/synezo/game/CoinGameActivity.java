/*
 * A base for mini-game screens that builds the toolbar and grid buttons and credits coins.
 * plusCoin remembers its game id and coin amount, so that after an invalid session errorByUser
 * signs in again and reLoginSuccess repeats the same credit. The presenter is created on first use
 * and reused after that.
 */
package com.synezo.game;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.core.game.PlusCoinGameModel;
import com.synezo.core.game.PlusCoinGamePresenter;
import com.synezo.core.game.PlusCoinGameView;
import com.synezo.core.game.entity.GameMiniConfig;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.apppromoney5.R;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A mini game that credits its coins through PlusCoinGamePresenter as GameOverActivity does: the
 * reply's balance is shown in the coin dialog, and an invalid session signs in again and retries.
 */
public abstract class CoinGameActivity extends BaseActivity implements PlusCoinGameView, ReLoginView {
    private PlusCoinGamePresenter presenter;
    /**
     * The last values passed to plusCoin, kept only for the retry after re-login.
     */
    private String gameId, coin;

    /**
     * The game config that sign-in stored.
     */
    protected GameMiniConfig gameConfig() {
        // Parsed afresh on each call, so every call costs one Gson parse.
        return new Gson().fromJson(shared.getGameConfig(), GameMiniConfig.class);
    }

    protected void initToolBar(Toolbar toolbar, int title) {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Adds a square button at row, col of the grid; a tap on it calls clickCell(index).
     */
    protected Button addCell(GridLayout grid, int row, int col, int sizeDp, final int index) {
        Button cell = new Button(this);
        float density = getResources().getDisplayMetrics().density;
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(col));
        // The size is in dp and is converted to pixels by the display density; 40 dp at density
        // 2.0 gives an 80 px square.
        params.width = params.height = (int) (sizeDp * density);
        // A one-dp margin on every side puts neighbouring cells two dp apart.
        params.setMargins((int) density, (int) density, (int) density, (int) density);
        cell.setLayoutParams(params);
        cell.setPadding(0, 0, 0, 0);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured per button, so each cell reports its own position.
                clickCell(index);
            }
        });
        grid.addView(cell);
        return cell;
    }

    /**
     * Does nothing here, and screens that use addCell override it to react to taps.
     */
    protected void clickCell(int index) {
    }

    protected void plusCoin(String gameId, String coin) {
        this.gameId = gameId;
        this.coin = coin;
        if (presenter == null) {
            presenter = new PlusCoinGamePresenter(new PlusCoinGameModel());
            presenter.attachView(this);
        }
        // Sends the credit along with the shared preferences object from BaseActivity.
        presenter.plusCoinGame(shared, gameId, coin);
    }

    @Override
    public void onPlusCoinGameSuccess(JSONObject account) {
        // The presenter shows the coin dialog built from the account in the reply.
        presenter.dialogPlusCoinGame(this, account, shared);
    }

    @Override
    public void errorLoading(String error) {
        EMManager.getInstance().showToastError(this, error);
    }

    @Override
    public void errorByUser(String error) {
        // A fresh ReLoginPresenter is made for each session error, and success comes back through
        // reLoginSuccess.
        ReLoginPresenter reLoginPresenter = new ReLoginPresenter(new ReLoginModel(), shared);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(this);
    }

    @Override
    public void reLoginSuccess(String result) {
        // Retries with the values stored by the call that failed.
        plusCoin(gameId, coin);
    }
}

/*
 * View contract for receiving the credited account after a game-play reward.
 */
package com.synezo.core.game;

import com.synezo.base.BaseView;

import org.json.JSONObject;

public interface PlusCoinGameView extends BaseView {
    void onPlusCoinGameSuccess(JSONObject account);
}

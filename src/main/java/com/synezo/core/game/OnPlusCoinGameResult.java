/*
 * Result callback that receives the account JSON after coins for playing a game are credited.
 */
package com.synezo.core.game;

import com.synezo.base.BaseResult;

import org.json.JSONObject;

public interface OnPlusCoinGameResult extends BaseResult {
    void onPlusCoinGameResult(JSONObject account);
}

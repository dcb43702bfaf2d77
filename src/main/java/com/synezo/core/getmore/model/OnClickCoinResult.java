/*
 * Callback through which ClickCoinModel delivers the account object from a successful click
 * update.
 */
package com.synezo.core.getmore.model;

import com.synezo.base.BaseResult;

import org.json.JSONObject;

public interface OnClickCoinResult extends BaseResult {
    void updateCoinClickResult(JSONObject object);
}

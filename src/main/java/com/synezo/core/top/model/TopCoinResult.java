/*
 * Callback through which a model hands back the top-coin JSON response.
 */
package com.synezo.core.top.model;

import com.synezo.base.BaseResult;

import org.json.JSONObject;

public interface TopCoinResult extends BaseResult {
    void topCoinResult(JSONObject json);
}

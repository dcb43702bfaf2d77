/*
 * View contract that adds a callback for a successful top-coin JSON result.
 */
package com.synezo.core.top.view;

import com.synezo.base.BaseView;

import org.json.JSONObject;

public interface TopCoinView extends BaseView {
    void topCoinSuccess(JSONObject jsonObject);
}

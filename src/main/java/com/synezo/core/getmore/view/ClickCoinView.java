/*
 * Callback for a coin click; the JSON reply is passed on unparsed.
 */
package com.synezo.core.getmore.view;

import com.synezo.base.BaseView;

import org.json.JSONObject;

public interface ClickCoinView extends BaseView {
    void updateCoinClickSuccess(JSONObject coinResponse);
}

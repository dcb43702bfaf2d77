/*
 * View contract for the lucky wheel, receiving the account object after the server accepts a coin
 * request.
 */
package com.synezo.core.lucky.view;

import com.synezo.base.BaseView;

import org.json.JSONObject;

public interface LuckyWheelView extends BaseView {

    void luckyWheelSuccess(JSONObject jsonObject);
}

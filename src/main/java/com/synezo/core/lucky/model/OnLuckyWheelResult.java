/*
 * Callback for a successful lucky-wheel reply, receiving the server's account object.
 */
package com.synezo.core.lucky.model;

import com.synezo.base.BaseResult;

import org.json.JSONObject;

public interface OnLuckyWheelResult extends BaseResult {

    void resultLuckyWheel(JSONObject jsonObject);
}

/*
 * Listener for ReLoginModel; on success it receives the raw reply body as a String.
 */
package com.synezo.core.login.model;

import com.synezo.base.BaseResult;

public interface OnReLoginResult extends BaseResult {
    void reLoginResult(String response);
}

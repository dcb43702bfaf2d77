/*
 * Callbacks for the three GetMoreModel requests, each receiving the account field of a successful
 * reply as a string.
 */
package com.synezo.core.getmore.model;

import com.synezo.base.BaseResult;

public interface OnGetMoreResult extends BaseResult{
    void addMoreCoinResult(String message);
    void adCoinOpenAppResult(String message);
    void addCoinDailyLoginResult(String message);
}

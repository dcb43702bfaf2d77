/*
 * Success callbacks for three coin-granting actions, each receiving only a message string.
 */
package com.synezo.core.getmore.view;

import com.synezo.base.BaseView;

public interface GetMoreView extends BaseView {
    void addMoreCoinSuccess(String message);

    void adCoinOpenAppSuccess(String message);

    void addCoinDailyLoginSuccess(String message);
}

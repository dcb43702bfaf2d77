/*
 * Screen callbacks that receive each reward request's raw result string, one per OnRewardResult
 * callback.
 */
package com.synezo.core.payment.view;

import com.synezo.base.BaseView;

public interface RewardView extends BaseView {

    void checkNumberSuccess(String result);

    void checkNumberChosePackageSuccess(String result);

    void payRechargeSuccess(String result);

    void payPaypalSuccess(String result);
}

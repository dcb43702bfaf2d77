/*
 * Callbacks through which the model returns each request's raw response string; RewardPresenter
 * implements them.
 */
package com.synezo.core.payment.model;

import com.synezo.base.BaseResult;

public interface OnRewardResult extends BaseResult {
    void checkNumberResult(String result);

    void checkNumberChosePackageResult(String result);

    void payRechargeResult(String result);

    void payPaypalResult(String result);

}

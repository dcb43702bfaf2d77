/*
 * Success callbacks, one for each HistoryModel request, next to the error callbacks that the model
 * calls through BaseResult.
 */
package com.synezo.core.history.model;

import com.synezo.base.BaseResult;
import com.synezo.core.history.entity.PendingPayment;

import java.util.ArrayList;

public interface OnHistoryResult extends BaseResult {
    void onGetPaymentHistoryResult(String data);

    void onGetCoinHistoryResult(String data);

    void reportErrorResult();

    void resultPendingPayment(ArrayList<PendingPayment> pendingList);
}

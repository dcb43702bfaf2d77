/*
 * Declares the callbacks through which history results reach a view: lists of coin entries,
 * payment entries and pending payments, plus a success signal after an error report.
 */
package com.synezo.core.history.view;

import com.synezo.base.BaseView;
import com.synezo.core.history.entity.GetCoinEntity;
import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.core.history.entity.PendingPayment;

import java.util.ArrayList;

public interface HistoryView extends BaseView {
    void getCoinHistorySuccess(ArrayList<GetCoinEntity> coinEntityArrayList);

    void reportErrorSuccess();

    void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list);

    void pendingPaymentSuccess(ArrayList<PendingPayment> pendingPaymentArrayList);
}

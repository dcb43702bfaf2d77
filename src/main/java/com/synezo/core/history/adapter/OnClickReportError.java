/*
 * Callback for a tap that reports a problem with one payment record, receiving that PaymentEntity.
 */
package com.synezo.core.history.adapter;

import com.synezo.core.history.entity.PaymentEntity;

public interface OnClickReportError {
    void clickPaymentError(PaymentEntity paymentEntity);
}

/*
 * Mutable holder for one payment-history row: seven String fields, each with a getter and a
 * setter. amount, minus_coin and date stay text, so formatting and arithmetic happen in callers,
 * which must cope with null for any value never set.
 */
package com.synezo.core.history.entity;

/**
 * One payment_history row; trans_id identifies it when reporting an error.
 */
public class PaymentEntity {
    private String date;
    private String amount;
    private String currency;
    private String minus_coin;
    private String received_acc;
    private String payment_type;
    /**
     * HistoryFragment passes the whole entity, this field included, to presenter.reportError.
     */
    private String trans_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMinus_coin() {
        return minus_coin;
    }

    public void setMinus_coin(String minus_coin) {
        this.minus_coin = minus_coin;
    }

    public String getReceived_acc() {
        return received_acc;
    }

    public void setReceived_acc(String received_acc) {
        this.received_acc = received_acc;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }
}

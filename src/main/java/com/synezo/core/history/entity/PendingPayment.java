/*
 * Mutable holder for one pending-payment row: seven String fields with getters and setters and no
 * logic, so any unset value stays null. Because minus_coin is text, arithmetic needs
 * Integer.parseInt, which throws NumberFormatException for null or non-integer text such as
 * "12.5".
 */
package com.synezo.core.history.entity;

/**
 * One pending_payment row. minus_coin is integer text.
 */
public class PendingPayment {
    private String date;
    private String payment_type;
    private String currency;
    private String amount;
    private String received_acc;
    private String minus_coin;
    private String valuePackage;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceived_acc() {
        return received_acc;
    }

    public void setReceived_acc(String received_acc) {
        this.received_acc = received_acc;
    }

    public String getMinus_coin() {
        return minus_coin;
    }

    public void setMinus_coin(String minus_coin) {
        this.minus_coin = minus_coin;
    }

    public String getValuePackage() {
        return valuePackage;
    }

    public void setValuePackage(String valuePackage) {
        this.valuePackage = valuePackage;
    }
}

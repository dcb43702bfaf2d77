/*
 * Mutable holder for one purchasable package: a value string, its price in euros, satoshis and US
 * dollars, and a flag for whether it is the chosen one. The payment request reads the value and
 * the satoshi price.
 */
package com.synezo.core.payment.entity;

public class Package {
    String value;
    float eurPrice;
    /**
     * Whole satoshis; the payment request divides this by 1E08 to get bitcoin.
     */
    long satoshiPrice;
    float usdPrice;
    /**
     * Neither constructor sets this, so it starts false.
     */
    boolean isChoose;

    public Package(){

    }
    public Package(String value, float eurPrice, long satoshiPrice, float usdPrice) {
        this.value = value;
        this.eurPrice = eurPrice;
        this.satoshiPrice = satoshiPrice;
        this.usdPrice = usdPrice;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getEurPrice() {
        return eurPrice;
    }

    public void setEurPrice(float eurPrice) {
        this.eurPrice = eurPrice;
    }

    public long getSatoshiPrice() {
        return satoshiPrice;
    }

    public void setSatoshiPrice(long satoshiPrice) {
        this.satoshiPrice = satoshiPrice;
    }

    public float getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(float usdPrice) {
        this.usdPrice = usdPrice;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}

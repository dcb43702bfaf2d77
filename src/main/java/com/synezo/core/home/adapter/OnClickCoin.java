/*
 * Callback through which the adapter reports the list position of a tapped drop-down row.
 */
package com.synezo.core.home.adapter;

public interface OnClickCoin {
    void clickCoinHistory(int index);
}

/*
 * The loading row, type 2, carries no data.
 */
package com.synezo.core.getcoin.entity;

public class LoadingEntity implements GetCoinCommon {
    @Override
    public int getTypeShow() {
        return 2;
    }
}

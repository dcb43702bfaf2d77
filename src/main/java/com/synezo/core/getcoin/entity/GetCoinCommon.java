/*
 * App rows and the loading row share one list and are told apart only by getTypeShow.
 */
package com.synezo.core.getcoin.entity;

/**
 * A row of the install list: getTypeShow() 1 is an app (AppCoin), 2 the loading row (LoadingEntity).
 */
public interface GetCoinCommon {
    int getTypeShow();
}

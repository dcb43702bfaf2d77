/*
 * Success callbacks of GetCoinModel, one per request, all run on the main thread. AppNext offers
 * arrive as the raw body, and an install finish arrives as the reply's account string.
 */
package com.synezo.core.getcoin.model;

import com.synezo.base.BaseResult;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.ShareAppEntity;

import java.util.ArrayList;

public interface OnGetCoinResult extends BaseResult {
    void getSystemAppResult(ArrayList<AppCoin> apps);

    void getAppNextAdsResult(String response);

    void addCoinInstallFinishResult(String account);

    void getSystemAppShareResult(ArrayList<ShareAppEntity> apps);
}

/*
 * Callbacks a get-coin screen implements so its presenter can hand back coin app lists, filtered
 * lists, share-app entries, raw server responses and an errorPVN signal.
 */
package com.synezo.core.getcoin.view;

import com.synezo.base.BaseView;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.ShareAppEntity;

import java.util.ArrayList;

public interface GetCoinView extends BaseView {
    void getCoinDataSuccess(ArrayList<AppCoin> list);

    void onGetAppNextSuccess(String response);

    void addCoinInstallAppSuccess(String response);

    void filterAppSuccess(ArrayList<AppCoin> list);

    void errorPVN();

    void takeShareAppSuccess(ArrayList<ShareAppEntity>appEntities);
}

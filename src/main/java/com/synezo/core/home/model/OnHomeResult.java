/*
 * Callbacks from HomeModel: a referral success carrying its account, and a positive URL check.
 */
package com.synezo.core.home.model;

import com.synezo.base.BaseResult;
import com.synezo.core.home.entity.AccountReferral;

public interface OnHomeResult extends BaseResult {
    void referralCodeResult(AccountReferral data);

    void useProxyResult();
}

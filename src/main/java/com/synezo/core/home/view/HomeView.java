/*
 * Extends BaseView with two result callbacks: one takes an AccountReferral, the other takes no
 * data.
 */
package com.synezo.core.home.view;

import com.synezo.base.BaseView;
import com.synezo.core.home.entity.AccountReferral;

public interface HomeView extends BaseView {

    void referralCodeSuccess(AccountReferral referral);

    void useProxyResult();
}

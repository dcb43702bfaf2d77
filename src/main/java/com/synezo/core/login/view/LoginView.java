/*
 * Callbacks for a login screen, each receiving the parsed result of a successful account-creation
 * or device-info request.
 */
package com.synezo.core.login.view;

import com.synezo.base.BaseView;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;

public interface LoginView extends BaseView {
    void createAccountSuccess(ResCreateAccount resCreateAccount);

    void onGetMoreInfoSuccess(ResInfoDevice ret);
}

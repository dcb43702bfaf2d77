/*
 * Listener that LoginModel reports to: one success method per request, with failures sent through
 * resultError inherited from BaseResult.
 */
package com.synezo.core.login.model;

import com.synezo.base.BaseResult;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;

public interface OnLoginResult extends BaseResult {
    void getInfoDeviceResult(ResInfoDevice info);

    void createAccountResult(ResCreateAccount account);
}

/*
 * Callback for a screen that triggers a fresh login, receiving the result string when it succeeds.
 */
package com.synezo.core.login.view;

import com.synezo.base.BaseView;

public interface ReLoginView extends BaseView {
    void reLoginSuccess(String result);
}

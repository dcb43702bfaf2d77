/*
 * Callback a view gets with the server's raw reply after an installed app's coins are credited.
 */
package com.synezo.core.finish.view;

import com.synezo.base.BaseView;

public interface AddCoinView extends BaseView {
    void addCoinInstallAppSuccess(String response);
}

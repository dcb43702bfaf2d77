/*
 * Callback through which a model returns server notification data as text.
 */
package com.synezo.core.notify.model;

import com.synezo.base.BaseResult;

public interface NotifyResult extends BaseResult {
    void resultNotifyFromServer(String data);
}

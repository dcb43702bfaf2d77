/*
 * View callback that receives raw notification data after a successful server request.
 */
package com.synezo.core.notify.view;

import com.synezo.base.BaseView;

public interface NotifyView extends BaseView {
    void notifyFromServerSuccess(String data);
}

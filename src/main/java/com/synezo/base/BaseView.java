/*
 * GetCoinPresenter forwards resultError to errorLoading and resultErrorByUser to errorByUser
 * unchanged.
 */
package com.synezo.base;

/**
 * Callbacks every screen answers: errorLoading for a failed request or a server message, and
 * errorByUser for a message that starts with "SESSION_INVALID", after which the screen signs in
 * again.
 */
public interface BaseView {
    void errorLoading(String message);

    void errorByUser(String error);
}

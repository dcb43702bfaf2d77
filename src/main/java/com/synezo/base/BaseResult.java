/*
 * resultError gets a connection message; resultErrorByUser gets the server's whole reply.
 */
package com.synezo.base;

/**
 * What a model reports back to its presenter when a request fails.
 */
public interface BaseResult {
    void resultError(String error);

    void resultErrorByUser(String error);
}

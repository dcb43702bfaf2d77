/*
 * Models overwrite code with each reply's status and send errorConnect to resultError.
 */
package com.synezo.base;

/**
 * code holds the HTTP status of the last reply; errorConnect is the message reported when the
 * server cannot be reached or answers with an error code.
 */
public class BaseModel {
    protected int code;
    protected String errorConnect = "server error: could not connect to the server";
}

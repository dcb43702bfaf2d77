/*
 * Holds a server reply's status and message; only the message has a getter.
 */
package com.synezo.network.entity;

/**
 * A reply with status "1": the message is for the user.
 */
public class ErrorCommon {
    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}

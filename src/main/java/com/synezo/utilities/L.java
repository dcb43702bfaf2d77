/*
 * Wraps android.util.Log so that each call is dropped unless ENABLE_LOG is true. The flag is
 * private, false and has no setter, so every log made through L, including the error logs in the
 * notification classes, produces no output.
 */
package com.synezo.utilities;

import android.util.Log;

public class L {
    private static boolean ENABLE_LOG = false;
    private static final String TAG = "EARN_MONEY";

    /**
     * The one-argument forms log under the fixed tag EARN_MONEY, while the two-argument forms take
     * the caller's tag.
     */
    public static void e(String message) {
        if (ENABLE_LOG) {
            Log.e(TAG, message);
        }
    }

    public static void i(String message) {
        if (ENABLE_LOG) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        if (ENABLE_LOG) {
            Log.w(TAG, message);
        }
    }

    public static void d(String message) {
        if (ENABLE_LOG) {
            Log.d(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (ENABLE_LOG) {
            Log.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (ENABLE_LOG) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (ENABLE_LOG) {
            Log.w(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (ENABLE_LOG) {
            Log.d(tag, message);
        }
    }
}

package com.synezo.utilities;

import android.util.Log;

public class L {
    /**
     * While this is false every method is a no-op. Arguments are still evaluated, so string
     * building in calls still costs.
     */
    private static boolean ENABLE_LOG = false;
    private static final String TAG = "EARN_MONEY";

    /**
     * The single-argument variants always log under the EARN_MONEY tag.
     */
    public static void e(String context) {
        if (ENABLE_LOG) {
            Log.e(TAG, context);
        }
    }

    public static void i(String context) {
        if (ENABLE_LOG) {
            Log.i(TAG, context);
        }
    }

    public static void w(String context) {
        if (ENABLE_LOG) {
            Log.w(TAG, context);
        }
    }

    public static void d(String context) {
        if (ENABLE_LOG) {
            Log.d(TAG, context);
        }
    }

    public static void e(String tag, String context) {
        if (ENABLE_LOG) {
            Log.e(tag, context);
        }
    }

    public static void i(String tag, String context) {
        if (ENABLE_LOG) {
            Log.i(tag, context);
        }
    }

    public static void w(String tag, String context) {
        if (ENABLE_LOG) {
            Log.w(tag, context);
        }
    }

    public static void d(String tag, String context) {
        if (ENABLE_LOG) {
            Log.d(tag, context);
        }
    }
}

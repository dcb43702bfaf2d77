// Stand-in for the Zopim chat SDK (only the members this app calls). No network, no chat.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

/** Keeps the visitor that ZopimChatActivity shows. */
public final class ZopimChat {
    private static VisitorInfo visitorInfo;

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    /** Read by ZopimChatActivity. */
    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}

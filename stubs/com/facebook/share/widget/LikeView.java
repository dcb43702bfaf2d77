// Stand-in for the Facebook Android SDK's Like button: a plain, empty view. No network.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
    /**
     * Draws nothing here, while the SDK view shows a Like button.
     */
    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

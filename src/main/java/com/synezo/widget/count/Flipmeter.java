/*
 * A bold, centred monospace text view. Its setValue changes the number and can rotate the view
 * about its horizontal axis, from edge-on back to flat.
 */
package com.synezo.widget.count;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A counter that shows a whole number in a fixed-width face and flips its face over when the
 * number changes.
 */
public class Flipmeter extends AppCompatTextView {

    public Flipmeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows value; with animate the face flips in, downward (as when counting down) or upward.
     */
    public void setValue(int value, boolean animate, boolean downward) {
        setText(String.valueOf(value));
        if (animate) {
            // Cancelling first stops a flip that is still running, so a quick second change
            // restarts from 90 degrees rather than midway.
            animate().cancel();
            setRotationX(downward ? -90f : 90f);
            animate().rotationX(0f).setDuration(150).start();
        }
    }
}

/*
 * Read-only data for one slice, which LuckyWheel reads on every draw.
 */
package com.synezo.widget.wheel;

import android.graphics.Bitmap;

/**
 * One slice of the LuckyWheel: its colour, icon and the coins it is worth.
 */
public class WheelItem {
    private int color;
    /**
     * May be null; the wheel then draws no icon for this slice.
     */
    private Bitmap bitmap;
    /**
     * Drawn as it stands as the slice's label.
     */
    private String valueCoin;

    public WheelItem(int color, Bitmap bitmap, String valueCoin) {
        this.color = color;
        this.bitmap = bitmap;
        this.valueCoin = valueCoin;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getValueCoin() {
        return valueCoin;
    }
}

/*
 * LuckyWheel calls this when a spin ends, passing the slice that the requested number chose.
 */
package com.synezo.widget.wheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget(WheelItem wheelItem);
}

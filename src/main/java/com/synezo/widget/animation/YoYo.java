/*
 * A fluent builder: with picks the technique, the setters store options, and playOn builds,
 * configures and starts the animator.
 */
package com.synezo.widget.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Plays a Techniques animation on a view: YoYo.with(technique).duration(ms).playOn(view).
 */
public class YoYo {
    private final Techniques technique;
    /**
     * Used when duration is never called.
     */
    private long duration = 1000;
    /**
     * Null leaves the animator's default interpolator in place.
     */
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Animator playOn(View target) {
        // Each call makes a new animator, so one YoYo can play on several views; options changed
        // after playOn do not reach an animator already started.
        Animator animator = technique.animator(target);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        // Returned so the caller can cancel or end it.
        return animator;
    }
}

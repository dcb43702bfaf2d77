/*
 * Each constant builds a new, unstarted Animator for the given view from ObjectAnimators played
 * together; YoYo then sets its duration and starts it.
 */
package com.synezo.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view animations YoYo plays.
 */
public enum Techniques {
    SlideInDown {
        @Override
        Animator animator(View target) {
            // Starts the view far enough up to clear its parent's top: top 100 and height 50 give
            // -150, which puts its bottom edge at the parent's top.
            float distance = -(target.getTop() + target.getHeight());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationY", distance, 0));
            return set;
        }
    },
    SlideOutDown {
        @Override
        Animator animator(View target) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // Moves the view down until its top meets the parent's bottom: parent height 800 and
            // top 600 give 200. Without a parent it moves by its own height.
            float distance = parent == null ? target.getHeight() : parent.getHeight() - target.getTop();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", 0, distance));
            return set;
        }
    },
    Pulse {
        @Override
        Animator animator(View target) {
            AnimatorSet set = new AnimatorSet();
            // Scales both axes to 110% and back, so the view ends at its normal size.
            set.playTogether(ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
                    ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1));
            return set;
        }
    };

    abstract Animator animator(View target);
}

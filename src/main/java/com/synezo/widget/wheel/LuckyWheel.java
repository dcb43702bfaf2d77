/*
 * The spin and the drawing share one field, angle. rotateWheelTo animates it and invalidates on
 * every frame, and onDraw rotates the whole canvas by it before painting the slices, then paints
 * the pointer unrotated on top.
 */
package com.synezo.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of WheelItem slices under a fixed pointer at the top. rotateWheelTo spins it a few turns
 * until the chosen slice (numbered from 1) stops under the pointer, then tells the listener.
 */
public class LuckyWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect icon = new Rect();
    private final Path pointer = new Path();
    private List<WheelItem> items = new ArrayList<>();
    private OnLuckyWheelReachTheTarget listener;
    /**
     * Current rotation in degrees, clockwise; it keeps its value after a spin, and the next spin
     * starts from it modulo 360.
     */
    private float angle;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        // Keeps the caller's list itself and redraws.
        items = wheelItems;
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    public void rotateWheelTo(int number) {
        final int index = number - 1;
        float sweep = 360f / items.size();
        // Taking the start modulo 360 shows the same position, so the wheel does not jump, and
        // each spin starts below one turn.
        float from = angle % 360;
        // Slice i sits i*sweep clockwise of the top, so it reaches the pointer when angle is 360 -
        // i*sweep modulo 360, and five extra turns are added. With 4 items, number 2 gives index
        // 1, sweep 90 and a target of 1800 + 270 = 2070.
        float to = 5 * 360 + (360 - index * sweep) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Reports the slice that number chose, read from items when the spin ends.
                    listener.onReachTarget(items.get(index));
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Taking 0.9 of half the shorter side leaves room for the pointer, whose base reaches 1.1
        // r, which is 0.99 of that half side. A 400 by 600 view gives r = 180.
        float r = Math.min(cx, cy) * 0.9f;
        float sweep = 360f / items.size();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 8);
        int side = (int) (r / 6);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (WheelItem item : items) {
            paint.setColor(item.getColor());
            // Android measures arc angles clockwise from three o'clock, so -90 is the top, and the
            // slice is centred on it.
            canvas.drawArc(oval, -90 - sweep / 2, sweep, true, paint);
            int c = item.getColor();
            // Weighted brightness, with weights summing to 1000, compared against 150 of 255:
            // yellow (255, 255, 0) gives 225930, so its label is black.
            boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 150000;
            paint.setColor(light ? Color.BLACK : Color.WHITE);
            canvas.drawText(item.getValueCoin(), cx, cy - r * 0.75f, paint);
            if (item.getBitmap() != null) {
                icon.set((int) cx - side / 2, (int) (cy - r * 0.6f), (int) cx + side / 2, (int) (cy - r * 0.6f) + side);
                canvas.drawBitmap(item.getBitmap(), null, icon, null);
            }
            canvas.rotate(sweep, cx, cy);
        }
        // Restoring before the pointer keeps the pointer fixed while the slices spin.
        canvas.restore();
        pointer.reset();
        pointer.moveTo(cx - r / 12, cy - r - r / 10);
        pointer.lineTo(cx + r / 12, cy - r - r / 10);
        // A downward triangle r/6 wide, with its base r/10 above the rim and its tip r/8 inside
        // it.
        pointer.lineTo(cx, cy - r + r / 8);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}

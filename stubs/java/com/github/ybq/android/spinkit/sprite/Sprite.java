/*
 * Stand-in for the Sprite of the Android-SpinKit library (com.github.ybq:Android-SpinKit), which no
 * registry here serves. Written from LoadingButton's calls: a Drawable that animates itself in one
 * colour, with start(), reset() and setColor(int).
 */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable {

    private static final long CYCLE_MILLIS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    protected Sprite() {
        animator.setDuration(CYCLE_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /**
     * Draws one frame; fraction runs from 0 to 1 over each cycle.
     */
    protected abstract void draw(Canvas canvas, Paint paint, float fraction);

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Back to the first frame; a running animation goes on from there.
     */
    public void reset() {
        fraction = 0f;
        if (animator.isStarted()) {
            animator.setCurrentPlayTime(0);
        }
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint, fraction);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Stand-in for the DoubleBounce spinner of the Android-SpinKit library (com.github.ybq:Android-SpinKit),
 * which no registry here serves: two half-transparent circles in the sprite's colour that grow and
 * shrink in turn.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {

    @Override
    protected void draw(Canvas canvas, Paint paint, float fraction) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        // 0 -> 1 -> 0 over one cycle for the first circle, the other way round for the second.
        float scale = (float) (1 - Math.cos(2 * Math.PI * fraction)) / 2f;

        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 2);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * scale, paint);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * (1 - scale), paint);
        paint.setAlpha(alpha);
    }
}

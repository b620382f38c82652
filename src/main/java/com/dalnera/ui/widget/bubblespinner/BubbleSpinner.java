/*
 * Draws eight white bubbles round the centre, each more opaque than the last, but only when no
 * drawable is set. With a drawable, drawing is left to the superclass.
 */
package com.dalnera.ui.widget.bubblespinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dalnera.ui.widget.spinner.SpinnerImageView;

// A loading spinner drawn as a ring of small bubbles that turns while loading.
public class BubbleSpinner extends SpinnerImageView {
    private static final int BUBBLE_COUNT = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSpinner(Context context) {
        super(context);
        this.paint.setColor(0xFFFFFFFF);
    }

    public BubbleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // Example: a 100 px square gives bubbles of radius 10 on a ring of radius 40, so the outer
        // bubble edges reach the view's edge.
        float bubble = Math.min(cx, cy) / 5.0f;
        float ring = Math.min(cx, cy) - bubble;
        for (int i = 0; i < BUBBLE_COUNT; i++) {
            double angle = 2 * Math.PI * i / BUBBLE_COUNT;
            // Alpha climbs from 31 for the first bubble to 255 for the eighth.
            this.paint.setAlpha(255 * (i + 1) / BUBBLE_COUNT);
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)), bubble, this.paint);
        }
    }
}

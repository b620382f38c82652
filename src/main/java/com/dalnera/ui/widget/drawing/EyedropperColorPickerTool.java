/*
 * Draws a disc in the last colour given to setColor, white until then, inside a white ring. It
 * scales itself from selectionSpring's value, and whoever drives that spring decides when it
 * grows.
 */
package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.Spring;
import app.ui.SpringListener;
import app.ui.SpringSystem;

/** Round eyedropper button that shows the picked color and grows while it is selected. */
public class EyedropperColorPickerTool extends View {
    public Spring selectionSpring;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EyedropperColorPickerTool(Context context) {
        this(context, null);
    }

    public EyedropperColorPickerTool(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fill.setColor(Color.WHITE);
        this.ring.setStyle(Paint.Style.STROKE);
        this.ring.setColor(Color.WHITE);
        this.ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // 0 at rest, 1 while the eyedropper is picking: the button grows by a fifth.
        this.selectionSpring = SpringSystem.getInstance().createSpring().addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The value is not clamped, so a value above 1 scales past 1.2.
                float scale = 1.0f + 0.2f * (float) spring.getCurrentValue();
                setScaleX(scale);
                setScaleY(scale);
            }
        });
    }

    public void setColor(int color) {
        this.fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half of the ring's stroke lies outside the circle, so subtracting the full width keeps a
        // margin. Example: 48 px at density 2 gives a 6 px ring and a radius of 24 − 6 = 18.
        float radius = Math.min(cx, cy) - this.ring.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, this.fill);
        canvas.drawCircle(cx, cy, radius, this.ring);
    }
}

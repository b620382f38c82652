/*
 * Draws a translucent white track across the whole view and an opaque white bar from the left edge
 * whose width is the volume's share of its maximum. setVolume clamps both numbers, makes the view
 * visible and redraws.
 */
package com.dalnera.ui.widget.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// A thin bar that shows the media volume as a share of its maximum.
public class VolumeIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    /**
     * Starts at 1 and is never set below 1, so onDraw never divides by zero.
     */
    private int maxVolume = 1;

    public VolumeIndicator(Context context) {
        this(context, null);
    }

    public VolumeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.trackPaint.setColor(Color.argb(77, 255, 255, 255));
        this.levelPaint.setColor(Color.WHITE);
    }

    public void setVolume(int volume, int maxVolume) {
        this.maxVolume = Math.max(1, maxVolume);
        // Example: setVolume(12, 10) stores 10 of 10 and fills the whole width, and setVolume(-3,
        // 0) stores 0 of 1.
        this.volume = Math.max(0, Math.min(volume, this.maxVolume));
        // Every update shows the bar; nothing in this class hides it again.
        setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0.0f, 0.0f, width, height, this.trackPaint);
        // Example: 4 of 16 on a 200 px wide view gives a 50 px bar.
        canvas.drawRect(0.0f, 0.0f, width * this.volume / this.maxVolume, height, this.levelPaint);
    }
}

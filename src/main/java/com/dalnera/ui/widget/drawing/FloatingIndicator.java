/*
 * Each show stores a centre, size and colour, and the dot is drawn there only while the showing
 * flag is set. show raises the flag at once or after a delay, and hide drops any pending raise and
 * lowers the flag.
 */
package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A dot that shows the stroke width being chosen, in the brush colour, between two points. */
public class FloatingIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centreX;
    private float centreY;
    private float diameter;
    private boolean showing;
    // A delayed show; hide drops it while it waits.
    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            setShowing(true);
        }
    };

    public FloatingIndicator(Context context) {
        this(context, null);
    }

    public FloatingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(float startX, float startY, float endX, float endY, float diameter, int colour, int yOffset, long delayMs) {
        this.centreX = (startX + endX) / 2f;
        // Example: points (0, 0) and (100, 40) with yOffset 20 give a centre of (50, 40).
        this.centreY = (startY + endY) / 2f + yOffset;
        this.diameter = diameter;
        this.paint.setColor(colour);
        // Position and colour are stored at once, even when the dot appears later.
        if (delayMs > 0) {
            postDelayed(this.delayedShow, delayMs);
        } else {
            setShowing(true);
        }
    }

    public void hide() {
        // Removes every pending post of the runnable, so several delayed shows are all dropped.
        removeCallbacks(this.delayedShow);
        setShowing(false);
    }

    private void setShowing(boolean showing) {
        this.showing = showing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.showing) {
            canvas.drawCircle(this.centreX, this.centreY, this.diameter / 2f, this.paint);
        }
    }
}

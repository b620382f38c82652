package com.dalnera.arlink.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The tutorial's layer: dims the screen and draws the snapshot of the step's view at its place, under the step's text. */
public final class CoachMarkOverlay extends FrameLayout {
    private static final int DIM_COLOR = 0xCC000000;
    public Bitmap highlightBitmap;
    public final Paint highlightPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The highlighted view's bounds in window coordinates. */
    public final RectF highlightBounds = new RectF();
    private final int[] location = new int[2];

    public CoachMarkOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        if (this.highlightBitmap != null) {
            getLocationInWindow(this.location);
            canvas.drawBitmap(this.highlightBitmap, this.highlightBounds.left - this.location[0], this.highlightBounds.top - this.location[1], this.highlightPaint);
        }
    }
}

/*
 * Clips an IgImageView's drawing to the largest circle that fits its bounds and can draw a ring on
 * top. The picture is center-cropped so it fills the circle. clear, clearUrl and clearImage here
 * only empty the drawable.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

// An image view that shows its picture cut to a circle, with an optional ring around it.
public class CircularImageView extends IgImageView {
    private final Path clipPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;

    public CircularImageView(Context context) {
        super(context);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * A width of 0 or less turns the ring off, since onDraw skips it then.
     */
    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokePaint.setStrokeWidth(width);
        this.strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Shows the given drawable at once, unlike the int overload from IgImageView, which only
     * stores the color for the next placeholder.
     */
    public void setPlaceHolderColor(ColorDrawable placeholder) {
        setImageDrawable(placeholder);
    }

    public void clearImage() {
        setImageDrawable(null);
    }

    public void clear() {
        clearImage();
    }

    public void clearUrl() {
        clearImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The shorter half-side sets the radius, e.g. 120×80 gives centre (60, 40) and radius 40.
        float radius = Math.min(cx, cy);
        this.clipPath.reset();
        this.clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is undone before the ring is drawn, so the ring is not confined to the
        // picture's circle.
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (this.strokeWidth > 0) {
            // A stroke straddles its path, so insetting by half the width keeps the ring inside
            // the circle: radius 40 and width 4 draw at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - this.strokeWidth / 2f, this.strokePaint);
        }
    }
}

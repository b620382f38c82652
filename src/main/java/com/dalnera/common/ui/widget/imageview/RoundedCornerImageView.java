/*
 * Clips the inherited image drawing to a rounded rectangle covering the whole view and can draw a
 * thin outline along that shape. Clicks go through the public clickListener field, and a fixed
 * internal listener forwards to it. The view becomes clickable only once a touch arrives while
 * that field is set.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.ImageScaleType;

// Image view clipped to rounded corners, with an optional outline stroke.
public class RoundedCornerImageView extends IgImageView {
    public ImageScaleType scaleType;
    public View.OnClickListener clickListener;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private boolean strokeEnabled;

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to 4dp corners and a 1dp outline, both turned into pixels by screen density.
        this.cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        this.strokePaint.setColor(0x1A000000);
        // setOnClickListener makes a view clickable, so clickability is turned back off right
        // after. Otherwise the view would take taps meant for its parent even with no
        // clickListener.
        setOnClickListener(view -> {
            if (this.clickListener != null) {
                this.clickListener.onClick(view);
            }
        });
        setClickable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked on every touch because clickListener is a plain field with no setter; once
        // clickable, the view stays so.
        setClickable(isClickable() || this.clickListener != null);
        return super.onTouchEvent(event);
    }

    /**
     * Radius in pixels; only the constructor's default is scaled by density.
     */
    public void setRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public void setStrokeEnabled(boolean enabled) {
        this.strokeEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ImageScaleType type = this.scaleType;
        // The scaleType field only forces center-crop; any other value leaves ImageView's own
        // scale type as it is.
        if (type == ImageScaleType.CENTER_CROP && getScaleType() != ScaleType.CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        this.bounds.set(0, 0, getWidth(), getHeight());
        this.clipPath.reset();
        // Rebuilt on each draw from the current size, so a resize needs no extra call.
        this.clipPath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (this.strokeEnabled) {
            // Drawn after restore, on top of the picture and outside the clip.
            canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.strokePaint);
        }
    }
}

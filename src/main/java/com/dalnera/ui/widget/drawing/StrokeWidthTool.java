/*
 * A vertical drag sets strokeWidth between minWidth and maxWidth, widest at the top, and reports
 * each change and an indicator point to the listener. Releasing schedules a collapse one second
 * later. After that, only the collapsed icon is drawn until the next touch restores the full
 * slider.
 */
package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.DrawingPanelListener;
import app.ui.Spring;
import app.ui.StrokeMode;
import app.ui.ViewerComponent;

/** The drawing tools' stroke width slider: a tapered bar dragged up and down, or a collapsed button. */
public class StrokeWidthTool extends View {
    /**
     * Held in dp; getStrokeWidthPx multiplies by density, so 10 at density 3 is 30 px.
     */
    public float strokeWidth = 10;
    public float minWidth = 2;
    public float maxWidth = 40;
    public DrawingPanelListener listener;
    public StrokeMode mode = StrokeMode.FULL;
    /**
     * Set from DOWN until UP or CANCEL; a pending collapse that finds it set does nothing.
     */
    public boolean dragging;
    public float dragOffset;
    public final Spring scaleSpring = ViewerComponent.getInstance().createSpring();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * While true, the tool ignores touches and draws only the collapsed icon.
     */
    private boolean buttonShowing;
    private Drawable collapsedIcon;

    public StrokeWidthTool(Context context) {
        this(context, null);
    }

    public StrokeWidthTool(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void refresh(StrokeWidthTool tool) {
        // Example: with a range of 2 to 40, 55 becomes 40 and 1 becomes 2.
        tool.strokeWidth = Math.max(tool.minWidth, Math.min(tool.maxWidth, tool.strokeWidth));
        tool.invalidate();
    }

    public static void collapseAfter(final StrokeWidthTool tool, long delayMs) {
        tool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, not when it is posted. Nothing here removes posted
                // collapses, so each release leaves one pending.
                if (!tool.dragging) {
                    tool.mode = StrokeMode.COLLAPSED;
                    tool.invalidate();
                }
            }
        }, delayMs);
    }

    public void setColour(int colour) {
        this.paint.setColor(colour);
        invalidate();
    }

    public void setStrokeWidthDp(float widthDp) {
        this.strokeWidth = widthDp;
        refresh(this);
    }

    public float getStrokeWidthPx() {
        return this.strokeWidth * getResources().getDisplayMetrics().density;
    }

    public void setStrokeWidthButtonShowing(boolean showing) {
        this.buttonShowing = showing;
        invalidate();
    }

    public void setCollapsedIcon(Drawable icon) {
        this.collapsedIcon = icon;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would divide by zero in the fraction below; returning false also lets
        // touches through while the button shows.
        if (this.buttonShowing || getHeight() == 0) {
            return false;
        }
        // Any touch expands a collapsed tool back to the full slider.
        this.mode = StrokeMode.FULL;
        float fraction = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragging = true;
                if (this.listener != null) {
                    this.listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only MOVE changes the width. Example: at height 200, y = 50 gives fraction 0.75
                // and a width of 2 + 0.75 × 38 = 30.5 with the default range.
                this.strokeWidth = this.minWidth + fraction * (this.maxWidth - this.minWidth);
                invalidate();
                if (this.listener != null) {
                    this.listener.onStrokeWidthChanged(fraction, getStrokeWidthPx());
                    // Sent in parent coordinates: the view's right edge and the finger's height
                    // within the parent.
                    this.listener.onShowStrokeIndicator(getRight(), getTop() + event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                collapseAfter(this, 1000);
                if (this.listener != null) {
                    this.listener.onHideStrokeIndicator();
                    this.listener.onTouchUp();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.buttonShowing || this.mode == StrokeMode.COLLAPSED) {
            if (this.collapsedIcon != null) {
                this.collapsedIcon.setBounds(0, 0, getWidth(), getWidth());
                this.collapsedIcon.draw(canvas);
            }
            return;
        }
        float centre = getWidth() / 2f;
        float top = getWidth() / 2f;
        this.path.reset();
        // The bar is a triangle, full width along the top and narrowing to a point at the bottom
        // centre.
        this.path.moveTo(centre - top, 0);
        this.path.lineTo(centre + top, 0);
        this.path.lineTo(centre, getHeight());
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        float range = this.maxWidth - this.minWidth;
        // An empty range puts the knob at the bottom instead of dividing by zero. Example: width
        // 21 in a range of 2 to 40 gives 0.5, with the knob at mid height.
        float fraction = range == 0 ? 0 : (this.strokeWidth - this.minWidth) / range;
        canvas.drawCircle(centre, (1f - fraction) * getHeight(), top, this.paint);
    }
}

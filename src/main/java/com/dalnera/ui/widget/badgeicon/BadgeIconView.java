/*
 * Paints a white disc across the view's smaller side, then lets ImageView draw the icon over it
 * inside equal padding on every side. The padding is recomputed from iconSizeFactor whenever the
 * size or the factor changes.
 */
package com.dalnera.ui.widget.badgeicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

// A small round badge on an avatar: a white disc with a tinted icon sized as a share of the disc.
public class BadgeIconView extends ImageView {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float iconSizeFactor = 1.0f;

    public BadgeIconView(Context context) {
        this(context, null);
    }

    public BadgeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.discPaint.setColor(0xFFFFFFFF);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setIconSizeFactor(float factor) {
        this.iconSizeFactor = factor;
        // Before the first layout the size is 0, so the inset stays 0 until onSizeChanged applies
        // the real one.
        applyInset(getWidth(), getHeight());
        requestLayout();
    }

    public void setIconDrawable(int drawableRes) {
        setImageResource(drawableRes);
    }

    public void setIconTintColorResource(int colorRes) {
        // Resource 0 drops the tint so the icon keeps its own colours.
        if (colorRes == 0) {
            clearColorFilter();
        } else {
            setColorFilter(getResources().getColor(colorRes), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyInset(w, h);
    }

    private void applyInset(int w, int h) {
        // Example: a 40 px smaller side and factor 0.5 give round(40 × 0.5 / 2) = 10 px per side,
        // leaving a 20 px icon box.
        int inset = Math.round(Math.min(w, h) * (1.0f - this.iconSizeFactor) / 2);
        setPadding(inset, inset, inset, inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, this.discPaint);
        super.onDraw(canvas);
    }
}

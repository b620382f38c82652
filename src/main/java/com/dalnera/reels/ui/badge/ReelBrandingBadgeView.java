/*
 * Paints a circle filled with a linear gradient between two colours, and an optional white stroke,
 * beneath the ImageView's icon, which CENTER_INSIDE centres and never upscales. The icon is chosen
 * from the owner's hashtag type. A vertical offset is kept as a fraction of the height and
 * reapplied whenever the size changes.
 */
package com.dalnera.reels.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.ReelHashtagType;
import app.ui.ReelOwner;

import info.greensoft.igplus.R;

// Round badge on a hashtag or location reel's avatar: a gradient disc with a border and an icon.
public class ReelBrandingBadgeView extends ImageView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the first and last colours are drawn, so a one-colour array gives a flat fill.
     */
    private int[] gradient = {0xFF8A3AB9, 0xFFE95950};
    /**
     * Kept so the offset can follow the height, because setTranslationY takes pixels, which depend
     * on the measured size.
     */
    private float translationYFactor;

    public ReelBrandingBadgeView(Context context) {
        this(context, null);
    }

    public ReelBrandingBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(0xFFFFFFFF);
        // 2dp border by default.
        this.borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public static boolean hasBranding(ReelOwner owner) {
        // A null owner or a user-owned reel gets no badge; every other owner type does.
        return owner != null && owner.getOwnerType() != ReelHashtagType.USER;
    }

    public void setBrandingType(ReelHashtagType type) {
        // Location reels get the location icon; every other type gets the large hashtag icon.
        setIconDrawable(type == ReelHashtagType.LOCATION ? R.drawable.reel_location_branding_icon : R.drawable.reel_hash_branding_icon_large);
    }

    public void setBackgroundColorGradient(int[] colors) {
        this.gradient = colors;
        invalidate();
    }

    public void setTranslationYFactor(float factor) {
        this.translationYFactor = factor;
        // Before layout getHeight() is 0, so this sets no offset yet; onSizeChanged applies the
        // factor once the height is known. For example, factor 0.25 on a 40 px view moves it down
        // 10 px.
        setTranslationY(getHeight() * factor);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setTranslationY(height * this.translationYFactor);
    }

    public void setBorderWidth(float width) {
        // Takes dp: width 1.5 at density 2.0 strokes 3 px; 0 turns the border off in onDraw.
        this.borderPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setIconDrawable(int drawableRes) {
        setImageResource(drawableRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the border, which is centred on the circle's edge, stays
        // inside the view; a 40 px view with a 4 px stroke gets radius 18.
        float radius = Math.min(cx, cy) - this.borderPaint.getStrokeWidth() / 2f;
        // Rebuilt on every draw so a new size or gradient is picked up; the gradient runs from
        // bottom-left to top-right.
        this.fillPaint.setShader(new LinearGradient(0, getHeight(), getWidth(), 0,
                this.gradient[0], this.gradient[this.gradient.length - 1], Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
        if (this.borderPaint.getStrokeWidth() > 0) {
            canvas.drawCircle(cx, cy, radius, this.borderPaint);
        }
        // Called last so the icon is drawn over the disc.
        super.onDraw(canvas);
    }
}

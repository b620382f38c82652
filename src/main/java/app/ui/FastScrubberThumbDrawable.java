/*
 * Draws the fast scrubber's thumb as a white pill of fixed size centered in its bounds, with a
 * shadow drawable behind it. onBoundsChange places both pieces, and draw paints the shadow first,
 * then the thumb. Alpha and color filter changes go to both the paint and the shadow, followed by
 * an invalidate.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class FastScrubberThumbDrawable extends Drawable {
    private final RoundedBackgroundFactory shadowDrawable;
    private final RectF thumbRect = new RectF();
    private final int thumbWidth;
    private final int thumbHeight;
    private final float cornerRadius;
    private final Paint thumbPaint;
    private final float shadowWidth;

    public FastScrubberThumbDrawable(Context context) {
        Resources resources = context.getResources();
        this.thumbWidth = resources.getDimensionPixelSize(R.dimen.music_editor_fast_scrubber_thumb_width);
        this.thumbHeight = resources.getDimensionPixelSize(R.dimen.music_editor_fast_scrubber_thumb_height);
        // A radius of half the height rounds the short ends fully.
        this.cornerRadius = this.thumbHeight / 2.0f;
        this.shadowWidth = resources.getDimension(R.dimen.music_editor_fast_scrubber_thumb_shadow_width);
        this.thumbPaint = new Paint();
        this.thumbPaint.setColor(ColorResolver.getColor(context, R.color.white));
        this.thumbPaint.setAntiAlias(true);
        this.shadowDrawable = RoundedBackgroundFactory.create(context, resources.getDimension(R.dimen.music_editor_fast_scrubber_thumb_shadow_width), this.cornerRadius);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.shadowDrawable.draw(canvas);
        canvas.drawRoundRect(this.thumbRect, this.cornerRadius, this.cornerRadius, this.thumbPaint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The size comes from resources rather than from the bounds, so only the center moves with
        // the bounds. For example, center (50, 20), width 24 and height 16 give a rect from (38,
        // 12) to (62, 28).
        this.thumbRect.set(rect.centerX() - (this.thumbWidth / 2.0f), rect.centerY() - (this.thumbHeight / 2.0f), rect.centerX() + (this.thumbWidth / 2.0f), rect.centerY() + (this.thumbHeight / 2.0f));
        // The shadow grows the thumb rect by shadowWidth on each side, rounded to whole pixels.
        this.shadowDrawable.setBounds(Math.round(this.thumbRect.left - this.shadowWidth), Math.round(this.thumbRect.top - this.shadowWidth), Math.round(this.thumbRect.right + this.shadowWidth), Math.round(this.thumbRect.bottom + this.shadowWidth));
    }

    @Override
    public final void setAlpha(int i) {
        this.thumbPaint.setAlpha(i);
        this.shadowDrawable.mutate().setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.thumbPaint.setColorFilter(colorFilter);
        this.shadowDrawable.mutate().setColorFilter(colorFilter);
        invalidateSelf();
    }
}

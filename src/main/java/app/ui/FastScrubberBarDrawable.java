/*
 * Draws the fast scrubber's track as a pill-shaped, translucent white bar with a shadow drawable
 * behind it. The bar takes a fixed height from resources and is centered vertically in the bounds
 * the SeekBar gives it. The shadow is placed around the bar, grown by the shadow width on every
 * side. draw paints the shadow first so the bar sits on top.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class FastScrubberBarDrawable extends Drawable {
    private final RectF barRect = new RectF();
    private final RoundedBackgroundFactory shadowDrawable;
    private final float shadowWidth;
    private final Paint barPaint;
    private final int barHeight;
    private final float cornerRadius;

    public FastScrubberBarDrawable(Context context) {
        this.barHeight = context.getResources().getDimensionPixelSize(R.dimen.music_editor_fast_scrubber_bar_height);
        // A radius of half the height gives fully round ends.
        this.cornerRadius = this.barHeight / 2.0f;
        this.shadowWidth = context.getResources().getDimension(R.dimen.music_editor_fast_scrubber_bar_shadow_width);
        this.barPaint = new Paint();
        this.barPaint.setColor(ColorResolver.getColor(context, R.color.white_30_transparent));
        this.barPaint.setAntiAlias(true);
        this.shadowDrawable = RoundedBackgroundFactory.create(context, this.shadowWidth, this.cornerRadius);
    }

    @Override
    public final void draw(Canvas canvas) {
        this.shadowDrawable.draw(canvas);
        canvas.drawRoundRect(this.barRect, this.cornerRadius, this.cornerRadius, this.barPaint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The bar spans the full bounds width but keeps its own height. For example, bounds
        // centerY 50 with a 4 px bar give a top of 48 and a bottom of 52. A shadow width of 3 then
        // makes the shadow span 45 to 55 vertically.
        this.barRect.set(rect.left, rect.centerY() - (this.barHeight / 2.0f), rect.right, rect.centerY() + (this.barHeight / 2.0f));
        this.shadowDrawable.setBounds(Math.round(this.barRect.left - this.shadowWidth), Math.round(this.barRect.top - this.shadowWidth), Math.round(this.barRect.right + this.shadowWidth), Math.round(this.barRect.bottom + this.shadowWidth));
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.barPaint.setColorFilter(colorFilter);
        this.shadowDrawable.mutate().setColorFilter(colorFilter);
        invalidateSelf();
    }
}

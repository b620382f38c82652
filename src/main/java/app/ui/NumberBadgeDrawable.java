/*
 * Draws a round selection badge for gallery grid items: a shadow, a filled circle, an optional
 * centred white label and a white outline. The fill uses the selected colour when label is set and
 * the default colour otherwise. Sizes and colours are read from resources once in the constructor.
 * Alpha and colour filter go to both the paint and the shadow drawable, and the shadow's
 * invalidate and schedule requests are relayed through this drawable's own callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class NumberBadgeDrawable extends Drawable implements Drawable.Callback {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ShadowDrawable shadowDrawable;
    private final int selectedColor;
    private final int defaultColor;
    private final int textSize;
    private final int strokeWidth;
    /**
     * Null means unselected: no text is drawn and the circle takes the default colour.
     */
    public String label;

    public NumberBadgeDrawable(Context context) {
        Resources resources = context.getResources();
        this.strokeWidth = resources.getDimensionPixelSize(
                R.dimen.quick_capture_gallery_grid_item_selection_circle_stroke_width);
        this.textSize = resources.getDimensionPixelSize(
                R.dimen.quick_capture_gallery_grid_item_selection_circle_text_size);
        this.selectedColor = ResourceCompat.getColor(context,
                R.color.gallery_item_selection_circle_selected_color);
        this.defaultColor = ResourceCompat.getColor(context,
                R.color.gallery_item_selection_circle_default_color);
        this.shadowDrawable = new ShadowDrawable(
                ResourceCompat.getColor(context, R.color.gallery_item_selection_circle_shadow_color),
                resources.getDimensionPixelSize(
                        R.dimen.quick_capture_gallery_grid_item_selection_circle_shadow_width));
        // With this drawable as the shadow's callback, the shadow's invalidate and schedule
        // requests arrive here and are passed on to this drawable's own callback.
        this.shadowDrawable.setCallback(this);
        this.paint.setTextSize(this.textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int translateX = bounds.left;
        int translateY = bounds.top;
        canvas.save();
        // Drawing happens in a local frame whose origin is the bounds' top-left corner, which
        // matches the origin-based bounds given to the shadow in onBoundsChange.
        canvas.translate(translateX, translateY);
        this.shadowDrawable.draw(canvas);
        int width = bounds.width();
        // Only the width sets the circle. Bounds 60 px wide give radius 30 and centre (30, 30),
        // whatever the height.
        float radius = (float) width / 2.0F;
        float centerX = radius;
        float centerY = radius;
        this.paint.setStyle(Paint.Style.FILL);
        // At this point the paint's alpha is the one last set through setAlpha. It is saved so it
        // can be restored after the fill.
        int alpha = this.paint.getAlpha();
        int fillColor = this.label != null ? this.selectedColor : this.defaultColor;
        this.paint.setColor(fillColor);
        // Combines the fill colour's own alpha with the drawable alpha in integer arithmetic. For
        // example, colour alpha 128 with drawable alpha 128 gives 128 * 128 / 255 = 64.
        this.paint.setAlpha(Color.alpha(fillColor) * alpha / 255);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        // White is used for both the label and the outline.
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(alpha);
        if (this.label != null) {
            // The baseline sits a third of the text size below the centre so the text appears
            // roughly vertically centred. A 30 px text size puts it 10 px below the centre.
            canvas.drawText(this.label, centerX, centerY + (float) this.textSize / 3.0F, this.paint);
        }

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        // Leaves the shared paint in fill style for the next draw.
        this.paint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void invalidateDrawable(Drawable d) {
        this.invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // The shadow gets origin-based bounds of the same size because draw translates the canvas
        // to the bounds' corner before drawing it.
        this.shadowDrawable.setBounds(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public final void scheduleDrawable(Drawable d, Runnable what, long when) {
        this.scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.shadowDrawable.setAlpha(alpha);
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.shadowDrawable.setColorFilter(colorFilter);
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final void unscheduleDrawable(Drawable d, Runnable what) {
        this.unscheduleSelf(what);
    }
}

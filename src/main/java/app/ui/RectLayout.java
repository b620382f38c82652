/*
 * Scales a rectangle uniformly to the largest size that fits inside the bounds and centres it
 * there, writing the result into out.
 */
package app.ui;

import android.graphics.RectF;

// Fits one rectangle's shape into another, centred.
public final class RectLayout {
    /**
     * The smaller of the two ratios keeps the whole source inside the bounds. A source of 200x100
     * in bounds (0,0,400,400) gives scale min(2,4)=2, size 400x200, left 200-200=0 and top
     * 200-100=100, so out is (0,100,400,300). The scale may be above 1, so small sources are
     * enlarged.
     */
    public static void fit(ScaleMode mode, RectF source, RectF bounds, RectF out) {
        float scale = Math.min(bounds.width() / source.width(), bounds.height() / source.height());
        float width = source.width() * scale;
        float height = source.height() * scale;
        float left = bounds.centerX() - width / 2.0f;
        float top = bounds.centerY() - height / 2.0f;
        out.set(left, top, left + width, top + height);
    }
}

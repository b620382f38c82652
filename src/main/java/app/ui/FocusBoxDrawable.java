/*
 * Draws two nested rounded-rectangle outlines: a white outer ring and an inner ring that is grey
 * or, when showGradient is set, a diagonal five-stop gradient whose colors are loaded from a
 * style. onBoundsChange recomputes both rectangles and the inner shader, and draw only strokes
 * them. Alpha and the color filter apply to both paints.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class FocusBoxDrawable extends Drawable {
    private final RectF outerBounds;
    private final RectF innerBounds;
    private final Paint outerPaint;
    private final Paint innerPaint;
    private final int outerRingWidth;
    private final int outerCornerRadius;
    private final int innerRingWidth;
    private final int innerCornerRadius;
    private final int[] gradientColors;
    private final float[] gradientStops;
    /**
     * Read only in applyGradient, so after changing it call applyGradient, or change the bounds,
     * for it to take effect.
     */
    public boolean showGradient;

    public FocusBoxDrawable(Context context) {
        outerBounds = new RectF();
        innerBounds = new RectF();
        Resources res = context.getResources();
        outerRingWidth = res.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_outer_ring_width);
        outerCornerRadius = res.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_outer_ring_corner_radius);
        innerRingWidth = res.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_inner_ring_width);
        innerCornerRadius = res.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_inner_ring_corner_radius);
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setColor(ColorResources.getColor(context, R.color.white));
        outerPaint.setStrokeWidth(outerRingWidth);
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setColor(ColorResources.getColor(context, R.color.grey_2));
        innerPaint.setStrokeWidth(innerRingWidth);
        // Stop positions; the color array gets one slot per stop so the LinearGradient gets arrays
        // of equal length.
        gradientStops = new float[] {0, 0.27f, 0.51f, 0.75f, 1};
        gradientColors = new int[gradientStops.length];
        GradientPatterns.loadColors(context, null, R.style.GradientPatternStyle, gradientColors);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(outerBounds, outerCornerRadius, outerCornerRadius, outerPaint);
        canvas.drawRoundRect(innerBounds, innerCornerRadius, innerCornerRadius, innerPaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Strokes are centered on the path, so insetting by half the stroke width keeps the ring
        // inside the bounds; a 4px ring gives a 2px inset.
        float outerInset = ((float) outerRingWidth)/2;
        outerBounds.set(bounds.left + outerInset, bounds.top + outerInset, bounds.right - outerInset, bounds.bottom - outerInset);
        float innerInset = ((float) innerRingWidth)/2;
        // The inner ring sits just inside the outer one: outer width plus half its own width; with
        // a 4px outer and 2px inner ring each edge moves in 5px.
        innerBounds.set(bounds.left + outerRingWidth + innerInset, bounds.top + outerRingWidth + innerInset, bounds.right - outerRingWidth - innerInset, bounds.bottom - outerRingWidth - innerInset);
        applyGradient(this);
    }

    @Override
    public void setAlpha(int alpha) {
        outerPaint.setAlpha(alpha);
        innerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        outerPaint.setColorFilter(cf);
        innerPaint.setColorFilter(cf);
        invalidateSelf();
    }

    public static void applyGradient(FocusBoxDrawable drawable) {
        if (drawable.showGradient) {
            // The gradient runs from the bottom-left to the top-right corner of the inner
            // rectangle, and CLAMP holds the end colors beyond it.
            Shader shader = new LinearGradient(drawable.innerBounds.left, drawable.innerBounds.bottom, drawable.innerBounds.right, drawable.innerBounds.top, drawable.gradientColors, drawable.gradientStops, Shader.TileMode.CLAMP);
            drawable.innerPaint.setShader(shader);
        } else {
            // Without a shader the inner ring falls back to innerPaint's solid grey.
            drawable.innerPaint.setShader(null);
        }
        drawable.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the outlines are painted, so the rest of the bounds shows through.
        return PixelFormat.TRANSLUCENT;
    }
}

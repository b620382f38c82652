/*
 * Draws a progress bar: a solid white rectangle over its bounds with a horizontally clipped
 * gradient rectangle on top whose visible width follows the progress fraction. The clip is
 * anchored left, or right in right-to-left layouts. onBoundsChange sizes both layers and rebuilds
 * the gradient across the full bounds, so the colors stay fixed in place while more of them is
 * revealed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

import info.greensoft.igplus.R;

public final class GradientProgressDrawable extends Drawable {
    private final ClipDrawable clipDrawable;
    /** The full bounds, filled with solid white beneath the gradient */
    private final RectF bounds;
    private final boolean isRtl;
    private final Paint paint;
    private final ShapeDrawable shape;
    private final float[] gradientStops;
    private final int[] gradientColors;


    public GradientProgressDrawable(Context context) {
        bounds = new RectF();
        paint = new Paint();
        isRtl = AccessibilityUtil.isRtl(context);
        paint.setColor(ColorResources.getColor(context, R.color.white));

        gradientStops = new float[] {0, 0.27f, 0.51f, 0.75f, 1};
        gradientColors = new int[gradientStops.length];
        GradientPatterns.loadColors(context, null, R.style.GradientPatternStyle, gradientColors);

        shape = new ShapeDrawable(new RectShape());
        // The gravity picks the edge that the visible part grows from.
        clipDrawable = new ClipDrawable(shape, isRtl ? Gravity.RIGHT : Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // Starts empty: level 0 shows none of the gradient.
        setProgress(0);
    }

    /**
     * progress is a fraction from 0 to 1; 0.25 becomes level 2500 and shows a quarter of the
     * width. The cast truncates, so 0.99999 gives 9999.
     */
    public final void setProgress(float progress) {
        Drawable mutated = clipDrawable.mutate();
        // The level for the ClipDrawable is an integer from 0-10000
        mutated.setLevel((int)(progress * 10000));
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
        clipDrawable.draw(canvas);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        clipDrawable.setBounds(bounds);
        // The gradient spans the whole bounds, not only the visible part, so it is not squeezed at
        // low progress.
        shape.getPaint().setShader(new LinearGradient(this.bounds.left, this.bounds.bottom, this.bounds.right, this.bounds.top, gradientColors, gradientStops, Shader.TileMode.CLAMP));
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and the color filter reach only the white base paint, not the gradient shape.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // The white base rectangle fills the whole bounds.
        return PixelFormat.OPAQUE;
    }
}

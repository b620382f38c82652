/*
 * Draws a single equalizer bar as a rounded rectangle centered vertically in its bounds. Three
 * inputs shape it: the height type, the tall flag and the gradient flag. Each setter returns early
 * when its value is unchanged and otherwise calls setBar, which rebuilds the rect, shader and
 * alpha and then invalidates. Bounds changes go through the same setBar path, so the cached rect
 * follows both the bounds and the flags.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class EqualizerScrubberDrawable extends Drawable {
    private final Rect barBounds = new Rect();
    private final RectF barRect = new RectF();
    private final Paint barPaint = new Paint();
    private EqualizerBarHeight barHeight = EqualizerBarHeight.SHORT;
    /**
     * When true, the bar uses the 1.5x scaled height of its type.
     */
    private boolean animatedTall;
    private boolean gradientEnabled;
    /**
     * Five colors loaded from a style, used in step with gradientPositions.
     */
    private final int[] gradientColors;
    private final int intrinsicHeight;
    private final int intrinsicWidth;
    private final float[] gradientPositions;
    private final Context context;
    private final int barRadius;

    public EqualizerScrubberDrawable(Context context) {
        this.context = context;
        this.intrinsicHeight = context.getResources().getDimensionPixelSize(R.dimen.music_editor_scrubber_recycler_view_height);
        this.intrinsicWidth = context.getResources().getDimensionPixelSize(R.dimen.music_editor_scrubber_equalizer_bar_width);
        this.barRadius = this.context.getResources().getDimensionPixelSize(R.dimen.music_editor_scrubber_equalizer_bar_corner_radius);
        // Stops for the five gradient colors, running from the bar's bottom to its top.
        this.gradientPositions = new float[]{0.0f, 0.27f, 0.51f, 0.75f, 1.0f};
        this.gradientColors = new int[5];
        GradientPatterns.loadColors(this.context, null, R.style.GradientPatternStyle, this.gradientColors);
        this.barPaint.setColor(ColorResolver.getColor(this.context, R.color.grey_2));
    }

    public final void setBarHeightType(EqualizerBarHeight equalizerBarHeight) {
        if (this.barHeight == equalizerBarHeight) {
            return;
        }
        this.barHeight = equalizerBarHeight;
        setBar(this);
    }

    /**
     * Rebuilds barRect at the full width of barBounds, with its height centered on the middle of
     * the bounds. For example, bounds from top 0 to bottom 100 with a 40 px height give a rect
     * from 30 to 70.
     */
    private static void setBar(EqualizerScrubberDrawable equalizerScrubberDrawable) {
        if (equalizerScrubberDrawable.barBounds == null) {
            return;
        }
        float height = equalizerScrubberDrawable.animatedTall ? equalizerScrubberDrawable.barHeight.getScaledHeight(equalizerScrubberDrawable.context) : equalizerScrubberDrawable.barHeight.getHeight(equalizerScrubberDrawable.context);
        float left = equalizerScrubberDrawable.barBounds.left;
        float right = equalizerScrubberDrawable.barBounds.right;
        float exactCenterY = equalizerScrubberDrawable.barBounds.exactCenterY() - (height / 2.0f);
        float exactCenterY2 = equalizerScrubberDrawable.barBounds.exactCenterY() + (height / 2.0f);
        equalizerScrubberDrawable.barRect.set(left, exactCenterY, right, exactCenterY2);
        // The gradient runs from the bar's bottom edge up to its top, so the first color sits at
        // the bottom. Its ends depend on the bar height, which is why it is rebuilt here each
        // time.
        equalizerScrubberDrawable.barPaint.setShader(equalizerScrubberDrawable.gradientEnabled ? new LinearGradient(equalizerScrubberDrawable.barBounds.exactCenterX(), exactCenterY2, equalizerScrubberDrawable.barBounds.exactCenterX(), exactCenterY, equalizerScrubberDrawable.gradientColors, equalizerScrubberDrawable.gradientPositions, Shader.TileMode.CLAMP) : null);
        // Full opacity when tall or highlighted, otherwise 30 percent: 0.3 * 255 is 76.5, and the
        // int cast gives 76.
        equalizerScrubberDrawable.barPaint.setAlpha((int) ((equalizerScrubberDrawable.animatedTall || equalizerScrubberDrawable.gradientEnabled ? 1.0f : 0.3f) * 255.0f));
        equalizerScrubberDrawable.invalidateSelf();
    }

    public final void setTall(boolean tall) {
        if (this.animatedTall == tall) {
            return;
        }
        this.animatedTall = tall;
        setBar(this);
    }

    public final void setGradientEnabled(boolean enabled) {
        if (this.gradientEnabled == enabled) {
            return;
        }
        this.gradientEnabled = enabled;
        setBar(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(this.barRect, this.barRadius, this.barRadius, this.barPaint);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent, since the bar covers only part of its bounds and can be
        // semi-transparent.
        return -3;
    }

    /**
     * barRect stays empty until bounds first arrive here, so draw shows nothing before then.
     */
    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.barBounds.set(rect);
        setBar(this);
    }

    /**
     * The next setBar call resets the alpha from the flags, replacing the value set here.
     */
    @Override
    public final void setAlpha(int alpha) {
        this.barPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.barPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}

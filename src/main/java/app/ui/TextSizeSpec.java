/*
 * Describes how text is sized and spaced: a SizeMode, resource ids for size, minimum width, margin
 * and inset, and ratios applied to the screen. Each method resolves its values against the given
 * Context when called. The spacing methods scale the inset dimension in DYNAMIC mode and the given
 * text size in every other mode.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class TextSizeSpec {
    public final SizeMode mode;
    public final int minWidthRes;
    public final int marginRes;
    public final float scale;
    private final int sizeRes;
    private final float fraction;
    private final int insetRes;

    public TextSizeSpec(SizeMode mode, int size, int minWidth, int margin, int inset, float safeAreaScale, float textSizeRatio) {
        this.mode = mode;
        this.sizeRes = size;
        this.minWidthRes = minWidth;
        this.marginRes = margin;
        this.insetRes = inset;
        this.scale = safeAreaScale;
        this.fraction = textSizeRatio;
    }

    public final int getSizePixels(Context context) {
        return context.getResources().getDimensionPixelSize(this.sizeRes);
    }

    public final int getContentWidth(Context context) {
        // Example: a fraction of 0.8 on a 1080px screen gives 864px, and getSideOffset gives (0.2
        // × 1080) / 2 = 108px, which centers that width.
        return (int) (this.fraction * ViewUtils.getScreenWidth(context));
    }

    public final int getSideOffset(Context context) {
        return (int) (((1.0f - this.fraction) * ViewUtils.getScreenWidth(context)) / 2.0f);
    }

    public final float getLineTopPadding(Context context, float textSize) {
        return getLargeSpacing(context, textSize);
    }

    public final float getLineBottomPadding(Context context, float textSize) {
        return getSmallSpacing(context, textSize);
    }

    /**
     * Example outside DYNAMIC mode: a text size of 50 gives 6 here and 15 from getSmallSpacing.
     */
    public final float getLargeSpacing(Context context, float textSize) {
        switch (this.mode) {
            case DYNAMIC:
                return getInsetPixels(context) * 0.12f;
            default:
                return textSize * 0.12f;
        }
    }

    public final float getSmallSpacing(Context context, float textSize) {
        switch (this.mode) {
            case DYNAMIC:
                return getInsetPixels(context) * 0.3f;
            default:
                return textSize * 0.3f;
        }
    }

    public static final int getSafeAreaHeight(Context context) {
        Resources resources = context.getResources();
        // The safe-area margin is subtracted twice, once above and once below.
        return ViewUtils.getScreenHeight(context) - (resources.getDimensionPixelSize(R.dimen.text_format_safe_area_margin_height) * 2);
    }

    public final int getInsetPixels(Context context) {
        return context.getResources().getDimensionPixelSize(this.insetRes);
    }
}

/*
 * Static lookups of sticker sizes and gradient colours from resources.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public abstract class StickerDimens {
    public static int getCornerRadius(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);
    }

    /**
     * A two-colour gradient of green_6 then green_4. Each call returns a new array, so callers may
     * change it.
     */
    public static int[] getGradientColors(Context context) {
        return new int[]{ColorResolver.getColor(context, R.color.green_6), ColorResolver.getColor(context, R.color.green_4)};
    }

    /**
     * These stops pair with getGradientColors: the first colour at the start and the second at the
     * end.
     */
    public static float[] getGradientPositions() {
        return new float[]{0.0f, 1.0f};
    }

    public static int getMaxTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.friend_list_selector_max_text_size);
    }

    public static int getPadding(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding);
    }

    public static int getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_text_size);
    }
}

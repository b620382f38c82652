/*
 * Fixed color sets for stickers: each constant pairs a background color resource with the gradient
 * colors passed as varargs.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;

import info.greensoft.igplus.R;

public enum StickerGradientStyle{
    VIBRANT(R.color.white, Color.rgb(190, 1, 185), Color.rgb(23, 5, 228)),
    SUBTLE(R.color.sticker_subtle_light_background, Color.WHITE, Color.WHITE),
    RAINBOW(R.color.white, ColorPalette.RAINBOW_COLORS);

    private final int colorRes;
    private int resolvedColor = 0;
    private final int[] colors;
    private boolean resolved;

    StickerGradientStyle(int colorRes, int... colors) {
        this.colorRes = colorRes;
        this.colors = colors;
    }

    /**
     * The result is cached in the shared enum constant, so the Resources from the first call fix
     * the color for every later caller.
     */
    public int resolveColor(Resources res) {
        // only resolve the color the very first time this is called.
        if (!resolved) {
            resolved = true;
            //noinspection ResourceType
            resolvedColor = res.getColor(colorRes);
        }
        return resolvedColor;
    }

    public int[] getColors() {
        // Returns the stored array itself, so a caller that changes it changes the style for all
        // users.
        return colors;
    }
}

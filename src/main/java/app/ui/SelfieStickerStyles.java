/*
 * Maps each selfie sticker style to its frame colour and ring colour, read through ColorResolver.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// Each selfie sticker style's frame (primary) and ring (secondary) colours.
public final class SelfieStickerStyles {
    private SelfieStickerStyles() {
    }

    public static int getPrimaryColor(Context context, SelfieStickerStyle style) {
        switch (style) {
            case PINK:
                return ColorResolver.getColor(context, R.color.selfie_sticker_pink);
            case BLUE:
                return ColorResolver.getColor(context, R.color.selfie_sticker_blue);
            // WHITE has no case of its own and falls to the white colour here.
            default:
                return ColorResolver.getColor(context, R.color.white);
        }
    }

    public static int getSecondaryColor(Context context, SelfieStickerStyle style) {
        // A white frame gets a grey_9 ring, while pink and blue frames get a white ring.
        return style == SelfieStickerStyle.WHITE ? ColorResolver.getColor(context, R.color.grey_9) : ColorResolver.getColor(context, R.color.white);
    }
}

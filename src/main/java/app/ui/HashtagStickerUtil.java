/*
 * Builds hashtag sticker drawables and decides which variants are offered, based on two experiment
 * flags. createStickerStack renders the same text three times, each copy with a different
 * background span, and wraps them in a CyclingDrawable. getStickerNames returns names in the same
 * positions for the same flag state. The rainbow flag only counts when the sticker flag is also
 * on, which leaves three cases: both flags on, sticker flag only, or neither.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.List;

public abstract class HashtagStickerUtil {

    /**
     * Each variant gets a fresh SpannableString of text.toString(). That copy drops the caller's
     * spans and keeps one variant's background span off the others.
     */
    public static CyclingDrawable createStickerStack(final Context context, final Spannable text, final Paint paint, final int textColor) {
        // Render each variant into a drawable.
        final int padding = context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding);
        final SpannableString vibrantHashtag = new SpannableString(text.toString());
        StickerSpans.applyGradientBackground(vibrantHashtag, context.getResources(), padding, GradientColors.colors);
        final StickerTextDrawable vibrant = createStickerDrawable(context, textColor, padding, paint.getTextSize(), vibrantHashtag);
        final SpannableString subtleHashtag = new SpannableString(text.toString());
        StickerSpans.applySubtleBackground(subtleHashtag, context.getResources(), padding);
        final StickerTextDrawable subtle = createStickerDrawable(context, textColor, padding, paint.getTextSize(), subtleHashtag);
        final SpannableString stickerHashtag = new SpannableString(text.toString());
        StickerSpans.applyCornerBackground(stickerHashtag, context.getResources(), padding);
        final StickerTextDrawable sticker = createStickerDrawable(context, textColor, padding, paint.getTextSize(), stickerHashtag);
        // With both flags on, the corner-background drawable comes first. With only the sticker
        // flag it comes last, and with neither it is left out. getStickerNames labels the corner
        // drawable "hashtag_sticker_rainbow" in both of the cases where it is present.
        if (isRainbowVariantEnabled()) {
            return new CyclingDrawable(context, sticker, vibrant, subtle);
        } else if (isStickerVariantEnabled()) {
            return new CyclingDrawable(context, vibrant, subtle, sticker);
        } else {
            return new CyclingDrawable(context, vibrant, subtle);
        }
    }

    /**
     * Sets the text only after TextStyles.applyBodyStyle has applied the size and the padding,
     * which is passed as the same float for both padding arguments.
     */
    public static StickerTextDrawable createStickerDrawable(final Context context, final int textColor, final int padding, final float textSize, final Spannable text) {
        final StickerTextDrawable stickerDrawable = new StickerTextDrawable(context, textColor);
        final float paddingPx = padding;
        TextStyles.applyBodyStyle(context, stickerDrawable, textSize, paddingPx, paddingPx);
        stickerDrawable.setText(text);
        return stickerDrawable;
    }

    /**
     * The rainbow case passes ColorPalette colours with null positions. The other case passes
     * GradientColors with its own stop positions.
     */
    public static SpannedString createDefaultText(final Resources resources, final Paint paint, final int textColor) {
        if (isRainbowVariantEnabled()) {
            return StickerSpans.buildTextSpan(resources, resources.getString(R.string.hashtag_sticker_default_text), ColorPalette.colors, null, textColor);
        } else {
            return StickerSpans.buildTextSpan(resources, resources.getString(R.string.hashtag_sticker_default_text), GradientColors.colors, GradientColors.positions, textColor);
        }
    }

    /**
     * The order must match the drawable order in createStickerStack, so that position i names
     * drawable i.
     */
    public static List getStickerNames() {
        if (isRainbowVariantEnabled()) {
            return Arrays.asList(
                    "hashtag_sticker_rainbow",
                    "hashtag_sticker_vibrant",
                    "hashtag_sticker_subtle");
        } else if (isStickerVariantEnabled()) {
            return Arrays.asList(
                    "hashtag_sticker_vibrant",
                    "hashtag_sticker_subtle",
                    "hashtag_sticker_rainbow");
        }
        return Arrays.asList(
                "hashtag_sticker_vibrant",
                "hashtag_sticker_subtle");
    }

    // The hashtag editor's field shows the sticker variant's corner background when that variant is on.
    public static boolean useCornerBackground() {
        return isStickerVariantEnabled();
    }

    public static boolean isStickerVariantEnabled() {
        return ExperimentFlags.stickerVariant.get();
    }

    /**
     * Requires both flags. For example, sticker flag off and rainbow flag on gives false.
     */
    public static boolean isRainbowVariantEnabled() {
        return isStickerVariantEnabled() && ExperimentFlags.rainbowVariant.get();
    }

    // The hashtag sticker's tray label is drawn in the gradient, as the mention sticker's is.
    public static boolean isGradientEnabled() {
        return true;
    }
}

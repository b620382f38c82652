package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text styling helpers for direct message rows.
 * Handles emoji-only and regular text messages.
 */
public final class DirectTextStyler {

    /**
     * Returns the first capture group of the first match without its leading character,
     * or null if nothing matches.
     */
    public static String extractMention(String text) {
        Matcher m = StringFormatter.mentionMatcher(text);
        if (m.find()) {
            String group = m.group(1);
            // Drops the first character of the captured group, so the group is assumed non-empty;
            // an empty group would throw here.
            return group.substring(1);
        }
        return null;
    }

    /**
     * Styles a message TextView based on whether it is emoji-only or regular text, then sets the text.
     * - emoji-only messages get the emoji text size and line spacing; their background and
     *   bubble padding are shown only when shouldBoldText is set
     * - regular messages get the comment text size, a mostly opaque background and bubble padding
     */
    public static void applyMessageText(Context context, TextView tv, String text, boolean shouldBoldText) {
        Pattern emojiPattern = StringFormatter.emojiPattern();
        // matches() requires the whole text to fit the emoji pattern, so any trailing plain
        // character makes the message regular text.
        boolean isEmojiOnly = emojiPattern.matcher(text).matches();

        if (isEmojiOnly) {

            Drawable bg = tv.getBackground();
            if (bg != null) {
                // Emoji-only bubbles keep the drawable but hide it fully (alpha 0) unless bold
                // styling is requested, in which case it is fully opaque.
                bg.setAlpha(shouldBoldText ? 255 : 0);
            }

            Resources res = context.getResources();
            // Pixels, matching the pixel size read from the
            // dimension resource.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(
                    R.dimen.direct_row_message_emoji_text_size));
            tv.setLineSpacing(res.getDimensionPixelSize(
                    R.dimen.direct_row_message_emoji_text_spacing), 1.0f);
            applyTextPadding(context, tv, shouldBoldText);

        } else {

            Drawable bg = tv.getBackground();
            if (bg != null) {
                // 225 of 255 leaves the regular bubble background slightly translucent.
                bg.setAlpha(225);
            }

            Resources res = context.getResources();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(
                    R.dimen.direct_row_message_comment_text_size));
            // Resets extra spacing to zero, since a recycled view may still carry the emoji
            // spacing.
            tv.setLineSpacing(0.0f, 1.0f);
            applyTextPadding(context, tv, true);
        }

        // Text is set last, after size, spacing and padding are in place.
        tv.setText(text);
    }

    /**
     * Either applies the bubble content padding on all four sides or clears padding entirely;
     * there is no partial state.
     */
    public static void applyTextPadding(Context ctx, TextView tv, boolean show) {
        if (show) {
            Resources res = ctx.getResources();
            int h = res.getDimensionPixelSize(R.dimen.direct_row_message_content_horizontal_padding);
            int v = res.getDimensionPixelSize(R.dimen.direct_row_message_content_vertical_padding);
            tv.setPadding(h, v, h, v);
        } else {
            tv.setPadding(0, 0, 0, 0);
        }
    }
}

package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** The colours of the icons and hints around a message, after the side that sent it. */
public final class MessageColorHelper {
    private MessageColorHelper() {
    }

    public static ColorStateList getIconColors(BubbleColors colors, DirectMessage message, User viewer) {
        return colors == null ? ColorStateList.valueOf(Color.GRAY) : schemeOf(colors, message, viewer).darkTextColors;
    }

    public static ColorStateList getTextColors(BubbleColors colors, DirectMessage message, User viewer) {
        return colors == null ? ColorStateList.valueOf(Color.GRAY) : schemeOf(colors, message, viewer).greyTextColors;
    }

    // The mask over a shared item's bubble, and the bubble itself, of the side that sent it.
    public static Drawable getForeground(BubbleColors colors, DirectMessage message, User viewer) {
        return schemeOf(colors, message, viewer).getForeground();
    }

    public static Drawable getBackground(BubbleColors colors, DirectMessage message, User viewer) {
        return schemeOf(colors, message, viewer).getBackground();
    }

    public static int getTextColor(BubbleColors colors, DirectMessage message, User viewer) {
        return schemeOf(colors, message, viewer).textColor;
    }

    public static int getSecondaryTextColor(BubbleColors colors, DirectMessage message, User viewer) {
        return schemeOf(colors, message, viewer).greyTextColors.getDefaultColor();
    }

    private static ColorScheme schemeOf(BubbleColors colors, DirectMessage message, User viewer) {
        return message.isSentBy(viewer) ? colors.outgoing : colors.incoming;
    }
}

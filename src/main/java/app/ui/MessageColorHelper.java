package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;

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

    private static ColorScheme schemeOf(BubbleColors colors, DirectMessage message, User viewer) {
        return message.isSentBy(viewer) ? colors.outgoing : colors.incoming;
    }
}

/*
 * Holds one conversation side's colors and drawables, with textColor taken from the message text
 * list's default color. The drawable getters hand out copies made through the constant state and
 * mutated, so each result can be tinted or resized without changing the stored original.
 * makeBackground tints such a copy of the expired-tombstone drawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

// The colours and bubble drawables of one side of a Direct conversation.
public final class ColorScheme {
    public final Context context;
    public final ColorStateList messageTextColors;
    public final ColorStateList darkTextColors;
    public final ColorStateList greyTextColors;
    public final int textColor;
    public final int linkColor;
    public final int pressedLinkColor;
    public final int separatorColor;
    public final int dashedEdgeColor;
    public final int backgroundColor;
    public final int clickableColor;
    public final Drawable messageBubbleBackground;
    public final Drawable emojiBackground;
    public final Drawable expiredTombstone;

    public ColorScheme(Context context, ColorStateList messageTextColors, ColorStateList darkTextColors,
            ColorStateList greyTextColors, int linkColor, int pressedLinkColor, int separatorColor, int dashedEdgeColor,
            int backgroundColor, int clickableColor, Drawable messageBubbleBackground, Drawable emojiBackground,
            Drawable expiredTombstone) {
        this.context = context;
        this.messageTextColors = messageTextColors;
        this.darkTextColors = darkTextColors;
        this.greyTextColors = greyTextColors;
        // messageTextColors must not be null; its default color, used when no state matches,
        // becomes the plain text color.
        this.textColor = messageTextColors.getDefaultColor();
        this.linkColor = linkColor;
        this.pressedLinkColor = pressedLinkColor;
        this.separatorColor = separatorColor;
        this.dashedEdgeColor = dashedEdgeColor;
        this.backgroundColor = backgroundColor;
        this.clickableColor = clickableColor;
        this.messageBubbleBackground = messageBubbleBackground;
        this.emojiBackground = emojiBackground;
        this.expiredTombstone = expiredTombstone;
    }

    /**
     * A drawable without constant state cannot be cloned, so it is returned as is and stays shared
     * with the scheme; null stays null.
     */
    private static Drawable copy(Drawable drawable) {
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        // newDrawable makes a fresh instance and mutate detaches its state, so setTint on the copy
        // leaves the scheme's field untouched.
        return drawable.getConstantState().newDrawable().mutate();
    }

    public static Drawable makeBackground(ColorScheme scheme, int color) {
        // The base shape is the expired-tombstone drawable, not the message bubble.
        Drawable background = copy(scheme.expiredTombstone);
        // A null tombstone yields null instead of failing on setTint.
        if (background != null) {
            background.setTint(color);
        }
        return background;
    }

    public Drawable createBackground() {
        return copy(this.messageBubbleBackground);
    }

    public Drawable createForeground() {
        return copy(this.emojiBackground);
    }

    /**
     * getBackground and getForeground return a new copy on every call, so callers should keep the
     * result rather than call again per frame.
     */
    public Drawable getBackground() {
        return createBackground();
    }

    public Drawable getForeground() {
        return createForeground();
    }
}

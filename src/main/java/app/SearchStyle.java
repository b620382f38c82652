/*
 * Holds a search bar's ten style values, nine colours as ints and the back icon as a Drawable, set
 * once in the constructor and never changed afterwards. The constructor takes them in field order.
 * Because nine ints run in a row, a swapped argument still compiles, so callers must keep that
 * order.
 */
package app;

import android.graphics.drawable.Drawable;

// The colours of a search bar and its results: background, field, cursor, icons, highlight, border, back icon, hint,
// placeholder and text.
public final class SearchStyle {
    public final int backgroundColor;
    public final int inputBackgroundColor;
    public final int cursorColor;
    public final int iconColor;
    public final int highlightColor;
    public final int borderColor;
    /**
     * The only value that is not a colour; it is held by reference.
     */
    public final Drawable backIcon;
    public final int hintColor;
    public final int placeholderColor;
    public final int textColor;

    public SearchStyle(int backgroundColor, int inputBackgroundColor, int cursorColor, int iconColor, int highlightColor, int borderColor,
                       Drawable backIcon, int hintColor, int placeholderColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.inputBackgroundColor = inputBackgroundColor;
        this.cursorColor = cursorColor;
        this.iconColor = iconColor;
        this.highlightColor = highlightColor;
        this.borderColor = borderColor;
        this.backIcon = backIcon;
        this.hintColor = hintColor;
        this.placeholderColor = placeholderColor;
        this.textColor = textColor;
    }
}

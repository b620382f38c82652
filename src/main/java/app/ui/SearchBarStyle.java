package app.ui;

import android.graphics.drawable.Drawable;

// A search bar's colours (-1 keeps the layout's own): field, results, list and bar backgrounds, the back arrow's picture
// and background, the glyph and the text.
public final class SearchBarStyle {
    public int fieldContainerColor = -1;
    public int resultsBackgroundColor = -1;
    public int listBackgroundColor = -1;
    public int searchBackgroundColor = -1;
    public Drawable backArrowDrawable;
    public int backArrowBackgroundColor = -1;
    public int glyphColor = -1;
    public int textColor = -1;
}

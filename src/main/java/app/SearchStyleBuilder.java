package app;

import android.graphics.drawable.Drawable;

// Collects a search bar's colours before its SearchStyle is made.
public final class SearchStyleBuilder {
    public int backgroundColor;
    public int inputBackgroundColor;
    public int cursorColor;
    public int iconColor;
    public int highlightColor;
    public int borderColor;
    public Drawable backIcon;
    public int hintColor;
    public int placeholderColor;
    public int textColor;
}

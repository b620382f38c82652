package app.ui;

import android.graphics.drawable.Drawable;

// A section header of a list: its text and the background (a divider, or none) it is drawn on.
public final class TitleItem {
    public final CharSequence text;
    public final Drawable background;

    public TitleItem(CharSequence text, Drawable background) {
        this.text = text;
        this.background = background;
    }
}

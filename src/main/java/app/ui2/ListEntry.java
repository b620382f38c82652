package app.ui2;

import android.graphics.drawable.Drawable;

/** One intro slide: its texts, its image, the dots' colours and the background colour. */
public class ListEntry {
    public final String title;
    public final String subtitle;
    public final Drawable icon;
    public final int padding;
    public final int textColor;
    public final int sortOrder;

    public ListEntry(String title, String subtitle, Drawable icon, int padding, int textColor, int sortOrder) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.padding = padding;
        this.textColor = textColor;
        this.sortOrder = sortOrder;
    }
}

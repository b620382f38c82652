package app.ui;

// Packs how a feed post's text area is laid out into flag bits: 1 expanded, 2 caption shown, 4 translated.
public final class FeedFlagsResolver {
    public static final int EXPANDED = 1;
    public static final int CAPTION = 2;
    public static final int TRANSLATED = 4;

    public static int resolve(boolean expanded, boolean caption, boolean translated) {
        return (expanded ? EXPANDED : 0) | (caption ? CAPTION : 0) | (translated ? TRANSLATED : 0);
    }
}

package app.ui;

// How the spans of a feed post's texts look and act: links in bold, and whether they take taps.
public final class SpanStyles {
    public final boolean boldLinks;
    public final boolean clickable;

    public SpanStyles(boolean boldLinks, boolean clickable) {
        this.boldLinks = boldLinks;
        this.clickable = clickable;
    }

    public static SpanStyles forItem(FeedItem item) {
        return new SpanStyles(true, !item.isGated());
    }
}

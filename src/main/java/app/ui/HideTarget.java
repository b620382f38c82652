package app.ui;

// What a feed unit's options menu hides: the handler of the feed's rows (row), the unit (media) and its position.
public final class HideTarget {
    public final FeedActionHandler row;
    public final FacepileModel media;
    public final int position;

    public HideTarget(FeedActionHandler row, FacepileModel media, int position) {
        this.row = row;
        this.media = media;
        this.position = position;
    }
}

package app.ui;

// One cell of an explore grid: the model it shows (a post's FeedItem, a channel, ...) and what kind of cell it is.
public final class SpotlightItem {
    public final Object header;
    public final SpotlightKind spotlightKind;

    public SpotlightItem(Object header, SpotlightKind spotlightKind) {
        this.header = header;
        this.spotlightKind = spotlightKind;
    }
}

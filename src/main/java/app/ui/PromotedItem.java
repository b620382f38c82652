package app.ui;

/** A row of the promotions list: one promoted post. */
public final class PromotedItem {
    public final PromotedMedia media;

    public PromotedItem(PromotedMedia media) {
        this.media = media;
    }

    public PromotedMedia getMedia() {
        return this.media;
    }
}

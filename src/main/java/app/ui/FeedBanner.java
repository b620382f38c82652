package app.ui;

// A promotion that a feed's header or interstitial placement shows: its id and the placement's surface.
public final class FeedBanner {
    public final String promotionId;
    public final String surface;

    public FeedBanner(String promotionId, String surface) {
        this.promotionId = promotionId;
        this.surface = surface;
    }
}

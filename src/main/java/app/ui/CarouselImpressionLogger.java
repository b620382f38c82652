/*
 * Sends one impression event per call, under the given analytics module, carrying the carousel's
 * tracking token, the item id and its position.
 */
package app.ui;

// Logs the impressions of a suggestion carousel's items under the carousel's tracking token.
public final class CarouselImpressionLogger {
    public final UserSession session;
    public final AnalyticsModule module;
    public final String trackingToken;

    public CarouselImpressionLogger(UserSession session, AnalyticsModule module, String trackingToken) {
        this.session = session;
        this.module = module;
        this.trackingToken = trackingToken;
    }

    /**
     * Each call sends its own event, so repeated calls for the same item log repeated impressions.
     */
    public void logImpression(String itemId, int position) {
        AnalyticsEvent.create("netego_carousel_item_impression", this.module).addProperty("tracking_token", this.trackingToken).addProperty("item_id", itemId).addInt("position", position).log();
    }
}

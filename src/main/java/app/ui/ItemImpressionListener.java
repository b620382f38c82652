/*
 * Logs one instagram_organic_impression event for each feed item, with its id, its position and
 * the current session id. The first onSaveState call for an item marks it and logs, and later
 * calls for the same item log nothing.
 */
package app.ui;

// Logs each feed post's impression once, with the analytics session it was seen in.
public final class ItemImpressionListener implements FeedCallbacks {
    private final AnalyticsModule analyticsModule;
    private final AnalyticsSession analyticsSession;
    private final ModeListener adapter;

    public ItemImpressionListener(AnalyticsModule analyticsModule, AnalyticsSession analyticsSession, ModeListener adapter) {
        this.analyticsModule = analyticsModule;
        this.analyticsSession = analyticsSession;
        this.adapter = adapter;
    }

    @Override
    public Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        FeedItem feedItem = (FeedItem) item;
        // The item is marked before the event is built, so a repeated call cannot send a second
        // event.
        if (!feedItem.wasLogged()) {
            feedItem.markLogged();
            AnalyticsEvent.create("instagram_organic_impression", this.analyticsModule)
                    .put("m_pk", feedItem.getId())
                    .put("position", position)
                    .put("session_id", this.analyticsSession.getSessionId())
                    .log();
        }
    }
}

package app.ui;

import java.util.Set;

// Logs the first sighting of the feed's suggested accounts unit; its seen ids are the ones the feed's other impressions share.
public final class SuggestionsImpressionListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final Set seenIds;
    private final AnalyticsModule analyticsModule;

    public SuggestionsImpressionListener(ModeListener adapter, Set seenIds, AnalyticsModule analyticsModule) {
        this.adapter = adapter;
        this.seenIds = seenIds;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public Class getItemClass() {
        return MediaItemSource.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        String id = ((MediaItemSource) item).getId();
        boolean first;
        synchronized (this.seenIds) {
            first = id != null && this.seenIds.add(id);
        }
        if (first) {
            AnalyticsEvent.create("suggested_users_unit_impression", this.analyticsModule).put("id", id).put("position", position).log();
        }
    }
}

/*
 * Logs a start event with a random session id and the parent media id. It then logs an end event
 * with the elapsed time, the helper's item count and the last visible list position. start must
 * run before stop, because both the time and the media id come from start.
 */
package app.ui;

import android.widget.ListView;

import java.util.UUID;

// One visit to a chained feed: its session id, started on the opened post and ended when the screen stops, with how far the viewer got.
public final class FeedAdapterController {
    private final AnalyticsModule module;
    private final FeedAdapterHelper adapterHelper;
    /**
     * A new id for each controller, sent with both the start and the end event so the two can be
     * paired.
     */
    public final String sessionId = UUID.randomUUID().toString();
    public ListView listView;
    private String mediaId;
    private long startTime;

    public FeedAdapterController(AnalyticsModule module, FeedAdapterHelper adapterHelper, FeedAdapterHelper positions) {
        this.module = module;
        this.adapterHelper = adapterHelper;
    }

    public void start(String mediaId) {
        this.mediaId = mediaId;
        this.startTime = System.currentTimeMillis();
        AnalyticsEvent.create("explore_chaining_session_start", this.module)
                .addString("chaining_session_id", this.sessionId).addString("parent_m_pk", mediaId).log();
    }

    public void stop() {
        // -1 when no list view has been set.
        int deepest = this.listView != null ? this.listView.getLastVisiblePosition() : -1;
        AnalyticsEvent.create("explore_chaining_session_end", this.module)
                .addString("chaining_session_id", this.sessionId).addString("parent_m_pk", this.mediaId)
                .addInt("time_spent_ms", System.currentTimeMillis() - this.startTime)
                .addInt("items_count", this.adapterHelper.getCount()).addInt("deepest_position", deepest).log();
    }
}
